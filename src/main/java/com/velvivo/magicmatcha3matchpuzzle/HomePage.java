/*
 * Draws the home page with four stacked buttons and turns a release on one into a page change.
 * Play leaves home for the level page; each other button sets its own page flag and clears
 * hometouch, so home buttons stay dead beneath it. While settings, help or about is set, draw adds
 * the titled panel, and for help or about it also draws that text line by line.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * The home page: Play, Settings, Help and About buttons. Settings, Help and About open over it
 * (ishomepage stays true) and set hometouch false; the buttons act only while hometouch is true,
 * and Back in MainActivity sets it true again.
 */
public class HomePage {
	static boolean aboutpage;
	static boolean helppage;
	/**
	 * Starts true; cleared when a page opens over home and set again by Back in MainActivity.
	 */
	static boolean hometouch = true;

	private static final int[] labels = { R.string.Play, R.string.Settings, R.string.Help, R.string.About };

	private static float buttonx() {
		return (AnimatedView.screenW - Images.menubar1.getWidth()) / 2;
	}

	private static float buttony(int i) {
		// Buttons 110 design px apart from y 300: Play at h_f(300), About at h_f(630).
		return F.h_f(300 + i * 110);
	}

	public void draw(Canvas can) {
		can.drawBitmap(Images.homebg, 0, 0, null);
		AnimatedView.text(can, AnimatedView.ctx.getString(R.string.app_name), AnimatedView.screenW / 2, F.h_f(180), F.h_f(60));
		for (int i = 0; i < labels.length; i++) {
			can.drawBitmap(Images.menubar1, buttonx(), buttony(i), null);
			AnimatedView.text(can, AnimatedView.ctx.getString(labels[i]), AnimatedView.screenW / 2,
					buttony(i) + Images.menubar1.getHeight() * 0.65f, F.h_f(36));
		}
		if (helppage || aboutpage || AnimatedView.settingpage) {
			int title = helppage ? R.string.Help : aboutpage ? R.string.About : R.string.Settings;
			AnimatedView.panel(can, AnimatedView.ctx.getString(title));
		}
		if (helppage || aboutpage) {
			// Each newline in the string becomes one centred line, 36 design px below the one
			// before.
			String lines[] = AnimatedView.ctx.getString(helppage ? R.string.HelpText : R.string.AboutText).split("\n");
			for (int i = 0; i < lines.length; i++) {
				AnimatedView.text(can, lines[i], AnimatedView.screenW / 2, F.h_f(290 + i * 36), F.h_f(24));
			}
		}
	}

	public boolean touch(MotionEvent event) {
		// Only a release with home active acts; returning true still keeps the gesture.
		if (!hometouch || event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		for (int i = 0; i < labels.length; i++) {
			if (AnimatedView.hit(event, buttonx(), buttony(i), Images.menubar1)) {
				AnimatedView.click();
				if (i == 0) {
					// Play: mapPage is kept, so the level page opens on the last map shown.
					AnimatedView.ishomepage = false;
					AnimatedView.isPageLevel = true;
				} else {
					hometouch = false;
					// Exactly one of the three page flags ends up true.
					AnimatedView.settingpage = i == 1;
					helppage = i == 2;
					aboutpage = i == 3;
				}
			}
		}
		return true;
	}
}
