/*
 * Draws a rising score popup, with the same drawing and timing as Points. Each value in index
 * becomes a "+n" label, outlined and then gradient-filled, that climbs while the game is in
 * playing mode. setPoints must precede paint because it places the row and builds both paints.
 * After the climb passes a fifth of the screen height, the popup resets and isVisible turns false.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class Points2 {
	protected int xCord;
	/**
	 * Pixels climbed so far; only hiding resets it to 0.
	 */
	protected int y;
	protected int yCord;
	protected int[] index;
	private boolean visible;

	/**
	 * Shared by all instances, so the latest setPoints call decides its settings.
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
		// A 50-pixel mirrored band in canvas coordinates, so the colour varies with the text's
		// vertical position.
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
					// With a 720-pixel-wide screen each label sits 43.2 pixels to the right of the
					// previous one.
					g.drawText("+" + index[i], xCord + (i * AnimatedView.screenW* .06f), (this.yCord - this.y), pp);
					g.drawText("+" + index[i], xCord + (i * AnimatedView.screenW* .06f), (this.yCord - this.y), wspp);
				}
				// At a screen height of 1280 this adds 8 per frame, so the popup hides after 33
				// frames of play.
				y=y+(int)(AnimatedView.screenH*(.00625f));
			}
			if (y > (int) (AnimatedView.screenH * (0.2f))) 
			{
				y = 0;
				visible=false;
			}
		}catch(Exception e){}
	}
}
