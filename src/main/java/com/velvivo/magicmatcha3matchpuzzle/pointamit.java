/*
 * Holds a grid row and column pair in public mutable fields.
 */
package com.velvivo.magicmatcha3matchpuzzle;

public class pointamit {

	public int row, col;
	
	public pointamit(int row,int col)
	{
		this.row=row;
		this.col=col;
	}
}
