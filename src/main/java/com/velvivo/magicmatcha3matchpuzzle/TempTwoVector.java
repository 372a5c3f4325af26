/*
 * Moves one gem from current toward finalp by a step on each Draw call. Once the gem arrives, Draw
 * writes its index into AnimatedView.virtualmatrix at row and col and sets delete.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Canvas;

public class TempTwoVector {
	public int row;
	public int col;
	public int Index;
	public float speed;
	public Vector2 current = new Vector2(0, 0);
	public Vector2 finalp = new Vector2(0, 0);
	public Vector2 v1 = new Vector2(0, 0);
	boolean delete;

	public TempTwoVector(int row, int col, int index, Vector2 current,
			Vector2 finalp) {
		this.row = row;
		this.col = col;
		this.Index = index;
		this.current = current;
		this.finalp = finalp;
		// A thirtieth of the starting distance, for example 10 for 300 pixels; Draw does not read
		// it.
		this.speed = Vector2.getDistance(current, finalp) / 30f;
		delete = false;
	}

	public void Draw(Canvas c) {
		// Only indices 1 to 5 get a bitmap, drawn at the position from before this frame's step;
		// other values still move and are written to the matrix.
		if (Index == 1 || Index == 2 || Index == 3 || Index == 4 || Index == 5) {
			c.drawBitmap(Images.ball[Index], current.X, current.Y, null);
		}

		// step toward the target; once reached, store the value in the matrix
		v1.Normalize(current, finalp, (int) F.h_f(15));
		if (!Vector2.isTargetReached(current, finalp)) {
			// Each axis adds its step, or snaps to the target when the remaining distance is no
			// more than the step.
			if (Math.abs(finalp.X - current.X) > v1.X) {
				current.X += v1.X;

			} else {
				current.X = finalp.X;

			}

			if (Math.abs(finalp.Y - current.Y) > v1.Y) {
				current.Y += v1.Y;

			} else {
				current.Y = finalp.Y;

			}
		} else {

			AnimatedView.virtualmatrix[row][col] = Index;
			delete = true;

		}
	}
}
