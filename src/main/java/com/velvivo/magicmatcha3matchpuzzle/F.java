package com.velvivo.magicmatcha3matchpuzzle;

/**
 * Scales a size from the 480 x 800 design screen to the real screen.
 */
public class F {
	public static float w_f(float x) {
		return x * AnimatedView.screenW / 480f;
	}

	public static float h_f(float y) {
		return y * AnimatedView.screenH / 800f;
	}
}
