/*
 * A float 2D point or vector with in-place direction helpers and static distance and equality
 * tests; row and col can tag it with a grid cell.
 */
package com.velvivo.magicmatcha3matchpuzzle;

public class Vector2 {
	public float X, Y;
	int row,col;int speed;
	public Vector2(float x, float y) {
		X = x;
		Y = y;
	}
	public Vector2(float x, float y,int randomrow, int randomcol)
	{
		X = x;
		Y = y;
		this.row=randomrow;
		this.col=randomcol;
		
	}
	/**
	 * Sets this vector to the direction from curr to fin, scaled to length speed; curr (0,0), fin
	 * (3,4) and speed 10 give (6,8).
	 */
	public void Normalize(Vector2 curr,Vector2 fin,int speed) {
		X=(fin.X-curr.X)/(float) Math.sqrt((fin.X-curr.X)*(fin.X-curr.X)+(fin.Y-curr.Y)*(fin.Y-curr.Y))*speed;
		Y=(fin.Y-curr.Y)/(float) Math.sqrt((fin.X-curr.X)*(fin.X-curr.X)+(fin.Y-curr.Y)*(fin.Y-curr.Y))*speed;
	}
	public void Normalize()
	{
		// length taken before X is overwritten
		float length=(float) Math.sqrt(X*X+Y*Y);
		X=X/length;
		Y=Y/length;
		
	}
	public void ReturnDiff(Vector2 curr,Vector2 fin)
	{
		X=fin.X-curr.X;
		Y=fin.Y-curr.Y;
	}
	
	public static float getDistance(Vector2 curr,Vector2 fin)
	{
		return (float) Math.sqrt((fin.X-curr.X)*(fin.X-curr.X)+(fin.Y-curr.Y)*(fin.Y-curr.Y));
	}

	public static boolean isTargetReached(Vector2 current,Vector2 fin)
	{
		// Exact float comparison, so the target counts as reached only when both coordinates match
		// exactly.
		if(current.X==fin.X&&current.Y==fin.Y)return true;
		return false;
	}
	
}
