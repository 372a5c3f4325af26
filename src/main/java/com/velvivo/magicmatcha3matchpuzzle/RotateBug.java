package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Makes rotated copies of a bitmap.
 */
public class RotateBug {
	/**
	 * Returns a copy of bitmap rotated by degrees; at 90 and 270 width and height swap.
	 */
	public Bitmap getOrientedPhoto(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
