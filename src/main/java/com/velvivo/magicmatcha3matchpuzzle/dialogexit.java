/*
 * Draws the exit dialog and handles taps on it. dialog_Canvas lays out the background, a banner,
 * three button bars and their labels as fractions of AnimatedView's screen size. buttonclick tests
 * the same fractions against the tap point, so the two must change together. Each text is drawn
 * twice, a black stroke and then a white fill, to give an outline. Yes exits the app, the rate
 * button opens DefaultData.RateUrl and exits, No returns to the home page, and a tap on the banner
 * opens an external page through an ACTION_VIEW intent.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

public class dialogexit {
	int px;
	int py;
	Paint ppaint=new Paint();
	Paint stpaint=new Paint();
	Paint withoutStroke=new Paint();
	/**
	 * Static, so all dialogs share it; its settings are set again on every draw.
	 */
	private static Paint mpaint =new Paint();

	public void dialog_Canvas(Canvas canvas)
	{
		canvas.drawBitmap(Images.exitdialog, 
							new Rect(0,0,Images.exitdialog.getWidth(),Images.exitdialog.getHeight()), 
							new Rect(0,0,(int)AnimatedView.screenW,(int)(AnimatedView.screenH*0.95)),null);
				
				
				stpaint.setTextSize(AnimatedView.screenH/30);
				stpaint.setAntiAlias(true);
				stpaint.setSubpixelText(true);
				stpaint.setTypeface(MainActivity.perfectPixelFont);
				stpaint.setStyle(Paint.Style.STROKE);
				stpaint.setStrokeWidth(3);
				stpaint.setColor(Color.BLACK);
				
				
				
				
				mpaint.setTextSize(AnimatedView.screenH/30);
				mpaint.setTypeface(MainActivity.perfectPixelFont);
				mpaint.setAntiAlias(true);
				mpaint.setSubpixelText(true);
				mpaint.setColor(Color.WHITE);
				
				// Any exception while drawing the banner is swallowed, so the bars and text still
				// draw.
				try{
				
					Rect src1 =new Rect(0,0,Images.gamebanner.getWidth(),Images.gamebanner.getHeight());
					Rect dst1= new Rect((int)(AnimatedView.screenW*0.1), (int)(AnimatedView.screenH*0.395), (int)(AnimatedView.screenW*0.9), (int)(AnimatedView.screenH*0.8)); 
					canvas.drawBitmap(Images.gamebanner,src1,dst1,MainActivity.clear);	
				}catch(Exception e)
				{}
				
				canvas.drawBitmap(Images.menubar, (float)(AnimatedView.screenW*0.05), (float)(AnimatedView.screenH*0.815),null);
				canvas.drawBitmap(Images.menubar, (float)(AnimatedView.screenW*0.36), (float)(AnimatedView.screenH*0.815),null);
				canvas.drawBitmap(Images.menubar, (float)(AnimatedView.screenW*0.67), (float)(AnimatedView.screenH*0.815),null);
				
				// The message resource uses the character 9 as a line break. Each piece is centred
				// and placed lower by (descent - ascent)/1.3 of the stroke paint.
				String lines1[] = AnimatedView.ctx.getString(R.string.WantExit).split("9");
				
				float yoffset1 =(float)(AnimatedView.screenH*0.018);
				for (int i = 0; i < lines1.length; i++) {
					yoffset1 += -stpaint.ascent() / 1.3 + stpaint.descent() / 1.3;
		            canvas.drawText(lines1[i],(int)( AnimatedView.screenW *0.5 - stpaint.measureText(lines1[i]) / 2),yoffset1, stpaint);
		            canvas.drawText(lines1[i], (int)(AnimatedView.screenW *0.5 - mpaint.measureText(lines1[i]) / 2),yoffset1, mpaint);
				}
				// Labels are centred at 18%, 50% and 82% of the width, over the bars drawn from
				// 5%, 36% and 67%.
				canvas.drawText(AnimatedView.ctx.getString(R.string.Yes),(float)( AnimatedView.screenW*0.18-stpaint.measureText(AnimatedView.ctx.getString(R.string.Yes))/2),(float)(AnimatedView.screenH*0.865), stpaint);
				canvas.drawText(AnimatedView.ctx.getString(R.string.Yes),(float)( AnimatedView.screenW*0.18-mpaint.measureText(AnimatedView.ctx.getString(R.string.Yes))/2),(float)(AnimatedView.screenH*0.865), mpaint);
				
				canvas.drawText(AnimatedView.ctx.getString(R.string.RateIt),(float)( AnimatedView.screenW*0.5-stpaint.measureText(AnimatedView.ctx.getString(R.string.RateIt))/2),(float)(AnimatedView.screenH*0.865), stpaint);        
				canvas.drawText(AnimatedView.ctx.getString(R.string.RateIt),(float)( AnimatedView.screenW*0.5-mpaint.measureText(AnimatedView.ctx.getString(R.string.RateIt))/2),(float)(AnimatedView.screenH*0.865), mpaint);        
				canvas.drawText(AnimatedView.ctx.getString(R.string.No),(float)( AnimatedView.screenW*0.82-stpaint.measureText(AnimatedView.ctx.getString(R.string.No))/2),(float)(AnimatedView.screenH*0.865), stpaint);
				canvas.drawText(AnimatedView.ctx.getString(R.string.No),(float)( AnimatedView.screenW*0.82-mpaint.measureText(AnimatedView.ctx.getString(R.string.No))/2),(float)(AnimatedView.screenH*0.865), mpaint);
	}
	public boolean onTouchEvent(MotionEvent event) {
		float mx;
		float my;
		// Only finger release acts, and true is returned for every event.
		switch (event.getAction()) {
		// when release finger
		case MotionEvent.ACTION_UP: { 
			// Coordinates are cut to whole pixels.
			mx = (int) event.getX();
			my = (int) event.getY();
			buttonclick(mx, my);
			break;
		}
		}
		return true;
	}

	/**
	 * Each hit box is the bar bitmap's size at the origin used in dialog_Canvas, with the left
	 * edge excluded.
	 */
	private static void buttonclick(float x, float y) 
	{
		if ((x > AnimatedView.screenW * 0.05)&& (x <=AnimatedView.screenW * 0.05 + Images.menubar.getWidth())&& (y>=AnimatedView.screenH * 0.815)
				&& (y <= AnimatedView.screenH * 0.815+ Images.menubar.getHeight()))
		 {
			// When sound is on, sound 14 is restarted as the click.
			if(!AnimatedView.soundoff)
			 {
			  Sound.stopSound(14);
			  Sound.playSound(14);
			 }
			AnimatedView.isexitpage = true;
			((MainActivity) AnimatedView.ctx).exit();
					
		  }
		if ((x > AnimatedView.screenW * 0.36)&& (x <=AnimatedView.screenW * 0.36 + Images.menubar.getWidth())&& (y>=AnimatedView.screenH * 0.815)
				&& (y <= AnimatedView.screenH * 0.815+ Images.menubar.getHeight()))
		 {
			if(!AnimatedView.soundoff)
			 {
			  Sound.stopSound(14);
			  Sound.playSound(14);
			 }
			AnimatedView.isexitpage = false;
			AnimatedView.ishomepage = true;
			// The rating page is opened before exit is called.
			AnimatedView.ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DefaultData.RateUrl)));
			((MainActivity) AnimatedView.ctx).exit();
		
		  }
		// The else-if pairs only with this No test. The bars start at 81.5% of the height and the
		// banner area ends at 80%, so one tap cannot match both.
		if ((x > AnimatedView.screenW * 0.67)&& (x <=AnimatedView.screenW * 0.67 + Images.menubar.getWidth())&& (y>=AnimatedView.screenH * 0.815)
				&& (y <= AnimatedView.screenH * 0.815+ Images.menubar.getHeight()))
		 {
			if(!AnimatedView.soundoff)
			 {
			  Sound.stopSound(14);
			  Sound.playSound(14);
			 }
			AnimatedView.isexitpage = false;
			AnimatedView.ishomepage = true;
			
		 } 
		 else if ((x > AnimatedView.screenW * 0.1)&& (x <=AnimatedView.screenW * 0.9)&& (y>=AnimatedView.screenH * 0.4)
				&& (y <= AnimatedView.screenH * 0.8)) 
		 {
			
			
			if(!AnimatedView.soundoff)
			 {
			  Sound.stopSound(14);
			  Sound.playSound(14);
			 }
			
			// Which page the banner opens depends on DefaultData.cid.
			if(DefaultData.cid==10003)
			{
			AnimatedView.ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velvivo.HundredDoorsandroomsescape")));
			}
			else
			{
			AnimatedView.ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DefaultData.defaultUrl)));
			}
			
		 }
	}	
}
