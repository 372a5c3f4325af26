/*
 * Draws a rising score popup. Each value in index is drawn as "+n" along a row, first as a stroke
 * outline and then filled with a vertical gradient. The row climbs a little on every paint call
 * while the game is in playing mode. setPoints must run before paint, since it sets the position
 * and builds both paints. Once the row has risen past a fifth of the screen height, it resets and
 * reports itself hidden through isVisible.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class Points {
	protected int xCord;
	/**
	 * Distance risen so far, in pixels; setPoints does not reset it, only hiding does.
	 */
	protected int y;
	protected int yCord;
	protected int[] index;
	private boolean visible;

	/**
	 * Static, so every instance shares one outline paint, and each setPoints call reconfigures it
	 * for all of them.
	 */
	static Paint pp = new Paint();
	Paint wspp = new Paint();

	public void setPoints(int x, int y, int[] index, boolean visible) {
		this.xCord = x;
		this.yCord = y;
		this.index = index;
		this.visible = visible;
		pp.setTextSize(AnimatedView.screenH / 18.0f);
		pp.setAntiAlias(true);
		pp.setSubpixelText(true);
		pp.setTypeface(MainActivity.chelaOneFont);
		pp.setStyle(Paint.Style.STROKE);
		pp.setStrokeWidth(3);
		pp.setColor(AnimatedView.ctx.getResources().getColor(R.color.strokeColor));

		wspp.setTextSize(AnimatedView.screenH / 18.0f);
		wspp.setTypeface(MainActivity.chelaOneFont);
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);
		int [] color = new int [2];
		color[0] = AnimatedView.ctx.getResources().getColor(R.color.paincolor);

		color[1] = AnimatedView.ctx.getResources().getColor(R.color.yellow);

		float[] position = new float[2];

		position[0] = 0;
		position[1] = 1f;
		// The gradient spans canvas y from 0 to 50 and mirrors, so the fill colour depends on
		// where on screen the text sits.
		wspp.setShader(new LinearGradient(0, 0,0, 50,color,position, Shader.TileMode.MIRROR));
	}


	public boolean isVisible() {
		return visible;
	}



	public void paint(Canvas g) {
		try
		{
			if (AnimatedView.isPlayingMode) 
			{
				for (int i = 0; i < index.length; i++) 
				{
					// Entries are spaced by 6% of the screen width; on a 720-pixel-wide screen the
					// third entry starts 86.4 pixels right of xCord.
					g.drawText("+" + index[i], xCord + (i * AnimatedView.screenW* .06f), (this.yCord - this.y), pp);
					g.drawText("+" + index[i], xCord + (i * AnimatedView.screenW * .06f), (this.yCord - this.y), wspp);

				}
				// On a 1280-pixel-high screen y grows by 8 per frame, so it passes the limit of
				// 256 on the 33rd frame.
				y=y+(int) (AnimatedView.screenH * (.00625f));
			}
			// Checked even outside playing mode, but y only grows in playing mode, so a paused
			// popup stays visible.
			if (y > (int) (AnimatedView.screenH * (0.2f))) 
			{
				y = 0;
				visible=false;
			}
		}catch(Exception e){}
	}
}
