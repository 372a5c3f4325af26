package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Canvas;

/**
 * A lock breaking at a screen point: the four apple particle frames fly apart from the middle of
 * its cell for a few frames, then it leaves applelocklist.
 */
public class LockCrackAnimation {
	int x, y;
	private int frame;

	public LockCrackAnimation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(Canvas c) {
		frame++;
		for (int i = 0; i < Images.applepar.length; i++) {
			// particle i flies left or right by i % 2, up or down by i / 2
			float dx = (i % 2 == 0 ? -1 : 1) * frame * F.w_f(4);
			float dy = (i / 2 == 0 ? -1 : 1) * frame * F.h_f(4);
			c.drawBitmap(Images.applepar[i], x + Images.matblockwith / 2 + dx,
					y + Images.matblockheight / 2 + dy, null);
		}
		if (frame >= 12) {
			AnimatedView.applelocklist.remove(this);
		}
	}
}
