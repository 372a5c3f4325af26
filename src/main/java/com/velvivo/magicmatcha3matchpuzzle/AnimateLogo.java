package com.velvivo.magicmatcha3matchpuzzle;

/**
 * Start-up state: the loader thread sets Bmp_Load_Complete once Images has every bitmap.
 */
public class AnimateLogo {
	public static volatile boolean Bmp_Load_Complete;
}
