/*
 * Moves one piece along a cubic Bézier curve from p0 to p3, with p1 and p2 as control points, one
 * step per frame. Draw moves a ball, locked apple or apple image and shrinks it. When the curve
 * ends, Draw removes the object from AnimatedView.treasureList; a locked apple also queues a
 * LockCrackAnimation and writes 7 into virtualmatrix at its cell. paint instead moves
 * Images.tikimg along the curve with its own size margin. Both advance the same t field.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Canvas;
import android.graphics.Rect;

public class TreasureMove{
	


	
	
	Vector2 p0;

Vector2 p1;
Vector2 p2;
/**
 * Curve parameter, 0 at p0 and about 1 at p3; Draw steps it by 0.1 and paint by 0.05.
 */
float t=0;
Vector2 p3; 
int index;
/**
 * The first paint call only sets this and draws nothing, so drawing starts on the second call.
 */
boolean  canMove;
int flycount,row,col;

/**
 * Pixels added on every side of the image drawn by Draw.
 */
private int scale;
static int Delay;
private int counter;
/**
 * Size margin for paint; only the first constructor sets it, so it stays 0 with the other two.
 */
private int tikscale;

/**
 * Used for the tick animation: index stays 0, so Draw would draw nothing for this object.
 */
public TreasureMove(Vector2 start,Vector2 control1,Vector2 control2,Vector2 end)
{
	this.p0=start;
	this.p1=control1;
	this.p2=control2;
	this.p3=end;
	canMove=false;
	tikscale=Images.tikimg.getWidth()/2;
}
public TreasureMove(Vector2 start,Vector2 control1,Vector2 control2,Vector2 end, int index)
	{
		this.p0=start;
		this.p1=control1;
		this.p2=control2;
		this.p3=end;
		this.index=index;
		canMove=false;
		scale=(int) (2*AnimatedView.screenW*0.020833);
		
	
	}
/**
 * Draw uses row and col when a locked apple (index 6) lands, to place the crack animation and
 * update virtualmatrix.
 */
public TreasureMove(Vector2 start,Vector2 control1,Vector2 control2,Vector2 end, int index,int row,int col)
{
	this.p0=start;
	this.p1=control1;
	this.p2=control2;
	this.p3=end;
	this.index=index;
	canMove=false;
	scale=(int)F.w_f(5);
	this.row=row;
	this.col=col;


}
public void Draw(Canvas c)
	{
	
	counter++;
	if(t<1.0f){t+=0.1f;}
	
	// With scale starting at s = F.w_f(5), every fifth frame it goes s, 0, -s and then stops,
	// leaving the image 2s narrower than a cell.
	if(counter%5==0&&scale>-(int)F.w_f(5)){scale-=(int)F.w_f(5);}

	Vector2 PlotPoint=GetPoint(t, p0,p1,p2,p3);

	if(index>=1&&index<=5)
	c.drawBitmap(Images.ball[index],
		new Rect(0,0,Images.ball[index].getWidth(),Images.ball[index].getHeight()),
		new Rect((int)(PlotPoint.X-scale),(int)(PlotPoint.Y-scale),
		(int)(PlotPoint.X+scale+Images.matblockwith),(int)(PlotPoint.Y+scale+Images.matblockheight)),null);
	if(index==6)
	{
			
		c.drawBitmap(Images.applelock, 
		new Rect(0,0,Images.applelock.getWidth(),Images.applelock.getHeight()),
		new Rect((int)(PlotPoint.X),(int)(PlotPoint.Y),
		(int)(PlotPoint.X+Images.matblockwith),
		(int)(PlotPoint.Y+Images.matblockheight)),null);

	}
	if(index==7)
	{	
		c.drawBitmap(Images.apple, 
		new Rect(0,0,Images.apple.getWidth(),Images.apple.getHeight()),
		new Rect((int)(PlotPoint.X-scale),(int)(PlotPoint.Y-scale),
			(int)(PlotPoint.X+Images.matblockwith+scale),
			(int)(PlotPoint.Y+Images.matblockheight+scale)),null);

	}
	// Removal happens only once t exceeds 1; the crack sits at the cell's screen position, with
	// the row offset by AnimatedView.lowerRow.
	if(t>1)
	{
		
		if(index==6)
		{
			LockCrackAnimation lo=new LockCrackAnimation((int)(AnimatedView.leftgap+col*Images.matblockwith),(int)(AnimatedView.topgap+(row-AnimatedView.lowerRow)*Images.matblockheight));
			AnimatedView.applelocklist.add(lo);

			AnimatedView.virtualmatrix[row][col]=7;
		}
		AnimatedView.treasureList.remove(this);
	
	}
	// When the last flying piece is gone, jellyfly is cleared and scale is reset.
	if(AnimatedView.treasureList.size()==0)
	{
		AnimatedView.jellyfly=false;
		
		scale=(int)F.w_f(5);

	}
	

}
	public void paint(Canvas c)
	{
		if(canMove==false){canMove=true;}
		else{
			counter++;
			if(counter==1&&!AnimatedView.soundoff)
			{Sound.stopSound(17);
			  Sound.playSound(17);
			}
			if(t<1.0f){t+=0.05f;}
			// Every second frame the tick shrinks by half of screenW*0.020833, until the margin is
			// no longer above minus that amount.
			if(counter%2==0&&
					tikscale>-(int)(AnimatedView.screenW*0.020833/2))
			{tikscale-=(int)(AnimatedView.screenW*0.020833/2);}

			Vector2 PlotPoint=GetPoint(t, p0,p1,p2,p3);

			

			c.drawBitmap(Images.tikimg,
				new Rect(0,0,Images.tikimg.getWidth(),Images.tikimg.getHeight()),
				new Rect((int)(PlotPoint.X-tikscale),(int)(PlotPoint.Y-tikscale),
				(int)(PlotPoint.X+tikscale+Images.matblockwith),(int)(PlotPoint.Y+tikscale+Images.matblockheight)),null);
			
			}
		}
		
	
	/**
	 * Evaluates the curve per axis as a·t³+b·t²+c·t+start; at t=1, a+b+c equals end-start, so it
	 * returns end. For X with start 0, controls 30 and 60 and end 90: c=90, b=0, a=0, so t=0.5
	 * gives 45.
	 */
	private Vector2 GetPoint(float t,Vector2 start,Vector2 control1,Vector2 control2,Vector2 end)
	{	
		Vector2 v=new Vector2(0,0);

		float cx = 3 * (control1.X - start.X);
		float cy = 3 * (control1.Y - start.Y);

		float bx = 3 * (control2.X - control1.X) - cx;
		float by = 3 * (control2.Y - control1.Y) - cy;

		float ax = end.X - start.X - cx - bx;
		float ay = end.Y - start.Y - cy - by;

		float Cube = t * t * t;
		float Square = t * t;

		float resX = (ax * Cube) + (bx * Square) + (cx * t) + start.X;
		float resY = (ay * Cube) + (by * Square) + (cy * t) + start.Y;

		v.X=resX;v.Y=resY;
		
		return v;
		}

	
}
