/*
 * Plays level 1 through the real touch, key and frame paths and checks the board rules against the
 * game's shared static state. Each test opens the level from the home page, lets the board settle,
 * then writes cells straight into the live matrix and swipes, taps or draws frames. The assertions
 * check moves, score, the flying items, blasts, apples, stars and the saved preferences.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.util.Random;

import org.junit.Test;

public class LevelTest extends GameTest {
	/**
	 * Aliases the live board, so writes here are what the game sees on the next frame.
	 */
	static final int[][] m = AnimatedView.virtualmatrix;
	// centres of the dialog's left and right buttons and of the pause button on 480 x 800
	static final float LEFT = 162, RIGHT = 318, BUTTON_Y = 562;

	/** Level 1 from the level page, as a user opens it. */
	void level() throws Exception {
		// Seeded before start, so the first board and the two lock cells are the same on every
		// run.
		AnimatedView.random = new Random(7);
		start();
		// Play on the home page, then the first level button on the level page.
		tap(240, 347);
		tap(86, 150);
	}

	/** Frames until nothing moves and the board is full with no run left. */
	void settle() {
		// The 3000-frame cap turns a board that never settles into a failed assertion instead of a
		// hang.
		for (int i = 0; i < 3000 && moving(); i++) {
			frames(1);
		}
		assertFalse(moving());
	}

	static boolean moving() {
		boolean moving = AnimatedView.busy();
		for (int row = 0; row < AnimatedView.ROWS; row++) {
			for (int col = 0; col < AnimatedView.COLS; col++) {
				// An empty cell or a run left on the board counts as moving, since settle still
				// has work to do.
				moving |= m[row][col] == 0 || AnimatedView.runAt(row, col);
			}
		}
		return moving;
	}

	/** A board with no run, neighbours differing along rows and columns, then the given cells. */
	static void board(int... cells) {
		for (int row = 0; row < AnimatedView.ROWS; row++) {
			for (int col = 0; col < AnimatedView.COLS; col++) {
				// Along a row values step by 2 mod 5 and down a column by 1, so no two neighbours
				// are equal: row 8 reads 4, 1, 3, 5 from column 0.
				m[row][col] = 1 + (row + 2 * col) % 5;
			}
		}
		// cells come in triples of row, column, value.
		for (int i = 0; i < cells.length; i += 3) {
			m[cells[i]][cells[i + 1]] = cells[i + 2];
		}
	}

	void swipe(int r1, int c1, int r2, int c2) {
		// Half a cell width is used on both axes to hit the cell's centre.
		float half = Images.matblockwith / 2;
		swipe(AnimatedView.cellx(c1) + half, AnimatedView.celly(r1) + half, AnimatedView.cellx(c2) + half,
				AnimatedView.celly(r2) + half);
	}

	@Test
	public void swapMakingRunClearsItScoresAndRefills() throws Exception {
		level();
		settle();
		// Row 8 becomes 4, 4, 3 with a 4 above the 3; swapping them gives 4, 4, 4 in row 8 columns
		// 0 to 2, one move spent and 30 points.
		board(8, 1, 4, 7, 2, 4);
		swipe(7, 2, 8, 2);
		assertEquals(14, AnimatedView.moves);
		frames(1);
		assertEquals(30, AnimatedView.score);
		assertArrayEquals(new int[] { 0, 0, 0, 5 }, java.util.Arrays.copyOf(m[8], 4));
		// Three flying balls, one per cleared cell; the locks landed during the first settle.
		assertEquals(3, AnimatedView.treasureList.size());
		assertTrue(AnimatedView.jellyfly);
		assertEquals(1, AnimatedView.pointsList.size());
		// Still busy, so this swap is ignored and the count stays at 14.
		swipe(0, 0, 0, 1); // input waits while balls fly
		assertEquals(14, AnimatedView.moves);
		settle();
		assertTrue(AnimatedView.score >= 30);
	}

	@Test
	public void swapMakingNoRunIsUndoneAndCostsNothing() throws Exception {
		level();
		settle();
		board();
		int[][] before = new int[AnimatedView.ROWS][];
		for (int row = 0; row < before.length; row++) {
			before[row] = m[row].clone();
		}
		swipe(0, 0, 0, 1);
		frames(1);
		assertArrayEquals(before, m);
		assertEquals(15, AnimatedView.moves);
		assertEquals(0, AnimatedView.score);
	}

	@Test
	public void runOfFourBlastsTheColumnOfItsFirstBall() throws Exception {
		level();
		settle();
		// Row 8 columns 0 to 3 become 4 after the swap, a run of four from column 0: all nine
		// cells of column 0 plus columns 1 to 3 clear, 12 cells for 120 points.
		board(8, 1, 4, 8, 3, 4, 7, 2, 4);
		swipe(7, 2, 8, 2);
		frames(1);
		assertTrue(AnimatedView.verticalblast);
		for (int row = 0; row < AnimatedView.ROWS; row++) {
			assertEquals(0, m[row][0]);
		}
		assertEquals(0, m[8][3]);
		assertEquals(120, AnimatedView.score);
		settle();
		assertFalse(AnimatedView.verticalblast);
		assertTrue(AnimatedView.verticalblastlist.isEmpty());
	}

	@Test
	public void locksCrackIntoApplesAndBottomApplesAreCollected() throws Exception {
		level();
		// startLevel queues exactly two locks.
		assertEquals(2, AnimatedView.treasureList.size());
		TreasureMove first = AnimatedView.treasureList.get(0), second = AnimatedView.treasureList.get(1);
		for (int i = 0; i < 100 && !AnimatedView.treasureList.isEmpty(); i++) {
			frames(1);
		}
		assertEquals(7, m[first.row][first.col]);
		assertEquals(7, m[second.row][second.col]);
		assertFalse(AnimatedView.applelocklist.isEmpty());
		assertFalse(AnimatedView.jellyfly);
		// One apple on the bottom row at column 3 is collected in the next frame for APPLE_BONUS;
		// three apples in a row at row 4 must stay.
		board(8, 3, 7, 4, 0, 7, 4, 1, 7, 4, 2, 7);
		frames(1);
		assertEquals(0, m[8][3]);
		assertEquals(AnimatedView.APPLE_BONUS, AnimatedView.score);
		assertEquals(7, AnimatedView.treasureList.get(0).index);
		settle();
		assertArrayEquals(new int[] { 7, 7, 7 }, java.util.Arrays.copyOf(m[4], 3)); // apples never match
	}

	@Test
	public void reachingTheTargetCompletesTheLevelWithStarsAndSavesIt() throws Exception {
		level();
		settle();
		// Score at the target with 8 of 15 moves left: 16 >= 15 earns three stars.
		AnimatedView.score = AnimatedView.target;
		AnimatedView.moves = 8; // of 15: half or more left
		// A few frames let the tick fly and call levelComplete.
		for (int i = 0; i < 40 && !AnimatedView.islevelCompleted; i++) {
			frames(1);
		}
		assertTrue(AnimatedView.islevelCompleted);
		assertEquals(3, MainActivity.starArray[0]);
		assertEquals(2, MainActivity.gameLevel);
		assertEquals(AnimatedView.target, AnimatedView.totalscore);
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		assertEquals("2", prefs.getString("currentLevel", null));
		assertEquals("3", prefs.getString("0", null));
		tap(LEFT, BUTTON_Y); // Next
		assertTrue(AnimatedView.isPlayingMode && !AnimatedView.islevelCompleted);
		assertEquals(2, AnimatedView.levelno);
		// a quarter or more left gives two stars, less one; the best stays
		AnimatedView.moves = 4;
		AnimatedView.levelComplete();
		assertEquals(2, AnimatedView.stars);
		AnimatedView.moves = 3;
		AnimatedView.levelComplete();
		assertEquals(1, AnimatedView.stars);
		assertEquals(2, MainActivity.starArray[1]);
	}

	@Test
	public void runningOutOfMovesFailsAndRetryRestarts() throws Exception {
		level();
		settle();
		// On a settled board below the target, the next settle sees no moves left and fails the
		// level.
		AnimatedView.moves = 0;
		frames(1);
		assertTrue(AnimatedView.isLevelFailed);
		tap(LEFT, BUTTON_Y); // Retry
		assertFalse(AnimatedView.isLevelFailed);
		// Retry starts the same level again with its full 15 moves.
		assertEquals(15, AnimatedView.moves);
		assertEquals(1, AnimatedView.levelno);
	}

	@Test
	public void pauseResumesOrGoesHome() throws Exception {
		level();
		settle();
		// Back while playing opens the pause dialog.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(AnimatedView.backbuttonpress);
		tap(LEFT, BUTTON_Y); // Resume
		assertFalse(AnimatedView.backbuttonpress);
		// The pause button in the header's top-right corner.
		tap(442, 36); // pause button
		assertTrue(AnimatedView.backbuttonpress);
		tap(RIGHT, BUTTON_Y); // Home
		assertTrue(AnimatedView.isPageLevel && !AnimatedView.isPlayingMode && !AnimatedView.backbuttonpress);
	}
}
