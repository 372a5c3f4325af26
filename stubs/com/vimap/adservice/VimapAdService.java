/*
 * Stand-in for the outside ad service com.vimap.adservice, which no registry serves. It puts a
 * plain labelled banner at the top and/or bottom of the layout and shows or hides it; it never
 * loads or shows an ad.
 */
package com.vimap.adservice;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VimapAdService {
	private TextView top, bottom;

	public void addView(Activity activity, RelativeLayout layout, boolean withTop, boolean withBottom,
			int cid, int placementId, boolean testMode) {
		top = withTop ? banner(activity, layout, RelativeLayout.ALIGN_PARENT_TOP) : null;
		bottom = withBottom ? banner(activity, layout, RelativeLayout.ALIGN_PARENT_BOTTOM) : null;
	}

	private static TextView banner(Activity activity, RelativeLayout layout, int rule) {
		TextView view = new TextView(activity);
		view.setText("Ad");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.LTGRAY);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (50 * activity.getResources().getDisplayMetrics().density));
		params.addRule(rule);
		layout.addView(view, params);
		return view;
	}

	public void isTopAdVisible(boolean visible) {
		show(top, visible);
	}

	public void isBottomAdVisible(boolean visible) {
		show(bottom, visible);
	}

	private static void show(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
