/*
 * Plays a vertical blast from one grid cell. Two sprite pieces start half a cell above and below
 * the cell and move apart by F.h_f(20) on each paint call. When the offset reaches the screen
 * height, the shared verticalblast flag is cleared and the whole AnimatedView.verticalblastlist is
 * emptied, ending every queued blast at once.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Verticalblast
{	
	private int counter;
	int row,col;
	private int framecount1;
	private int soundcount;
	
	Verticalblast(int row,int col)
	{
		this.row=row;
		this.col=col;
		
	}
	public void paint(Canvas c)
	{	
		soundcount++;
		if(soundcount==1&&!AnimatedView.soundoff){
			
		Sound.stopSound(8);
          
          Sound.playSound(8);
          }
		// The source rect picks frame framecount1 from three stacked frames; a 300-pixel-tall
		// sheet gives rows 100 to 200 for frame 1. This piece moves up, the next one down.
		c.drawBitmap(Images.horivertblast[3],
				new Rect(0,framecount1*(Images.horivertblast[3].getHeight()/3),
						Images.horivertblast[3].getWidth(),
						framecount1*(Images.horivertblast[3].getHeight()/3)+Images.horivertblast[3].getHeight()/3),
				new Rect((int)(AnimatedView.leftgap+col*Images.matblockwith),
						(int)(AnimatedView.topgap+((row-AnimatedView.lowerRow)*Images.matblockheight-Images.matblockheight/2f-frameincrease)),
						(int)(AnimatedView.leftgap+col*Images.matblockwith+Images.matblockwith),
				(int)(AnimatedView.topgap+(row-AnimatedView.lowerRow)*Images.matblockheight-Images.matblockheight/2f+Images.matblockheight-frameincrease)),null);

		c.drawBitmap(Images.horivertblast[1],
				new Rect(0,framecount1*(Images.horivertblast[1].getHeight()/3),
						Images.horivertblast[1].getWidth(),
						framecount1*(Images.horivertblast[1].getHeight()/3)+Images.horivertblast[1].getHeight()/3),
				new Rect((int)(AnimatedView.leftgap+col*Images.matblockwith),
						(int)(AnimatedView.topgap+((row-AnimatedView.lowerRow)*Images.matblockheight+Images.matblockheight/2f+frameincrease)),
						(int)(AnimatedView.leftgap+col*Images.matblockwith+Images.matblockwith),
				(int)(AnimatedView.topgap+(row-AnimatedView.lowerRow)*Images.matblockheight+Images.matblockheight/2f+Images.matblockheight+frameincrease)),null);
		counter++;

			// The frame advances every fifth call, cycling 0, 1, 2.
			if(counter%5==0)
			{
				if(framecount1<2)framecount1++;
				else framecount1=0;
			}
		
		if(frameincrease<AnimatedView.screenH){frameincrease+=F.h_f(20);}
		else{soundcount=0;
			frameincrease=0;
			AnimatedView.verticalblast=false;
			AnimatedView.verticalblastlist.clear();
       }
		
		
		
	}
	

	/**
	 * Pixel distance each piece has moved from the cell.
	 */
	int frameincrease;
}
