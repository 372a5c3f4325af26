/*
 * Runs the whole game from one custom view. Static fields hold the page flags, the 9 x 7 board and
 * the lists of moving items, and HomePage and the tests read and write them directly. onDraw
 * paints the bottom page and then any overlays above it. While a level is played, drawLevel paints
 * the board and every moving list, and once busy() is false it calls settle, which collects
 * apples, clears runs or refills and so starts new movement, until the board rests and the target
 * or the moves left decide the end. Touches go only to the topmost page. startLevel resets all
 * level state, and nothing is drawn or touched until AnimateLogo.Bmp_Load_Complete is set.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * The one game view. It draws every page on a Canvas and advances the level one step a frame in
 * onDraw; onTouchEvent routes a touch to the page on top. Page order, top first: exit dialog,
 * settings, help/about, home, level page, level.
 */
public class AnimatedView extends View {
	/**
	 * Set by the constructor; levelComplete casts it to MainActivity, so the view must live in a
	 * MainActivity.
	 */
	public static Context ctx;
	/** The view's pixel size. */
	public static float screenW, screenH;
	/**
	 * totalscore sums the score of every completed level, added in levelComplete; levelno is the
	 * level being played, counted from 1.
	 */
	public static int totalscore, levelno;
	/** soundoff silences the effects, musicoff the music. */
	public static boolean soundoff, musicoff;
	/**
	 * Page flags read by onDraw and onTouchEvent; more than one can be true at once, since
	 * settings, help and about are drawn over a home page that stays set.
	 */
	public static boolean settingpage, ishomepage = true, isexitpage, isPageLevel, isPlayingMode;
	/**
	 * Any of these makes drawLevel show drawDialog instead of the animations and stop calling
	 * settle; startLevel and goLevelPage clear all three.
	 */
	public static boolean islevelCompleted, isLevelFailed, backbuttonpress;

	/**
	 * APPLE is 7, outside the ball range 1 to 5, so isBall is false for it and apples never form
	 * or join a run; each apple collected from the bottom row adds APPLE_BONUS.
	 */
	static final int ROWS = 9, COLS = 7, APPLE = 7, APPLE_BONUS = 50;
	/** Cells: 0 empty, 1 to 5 balls, 7 apple. */
	public static int[][] virtualmatrix = new int[ROWS][COLS];
	/**
	 * Set in startLevel: leftgap centres the seven columns, and topgap is where row lowerRow is
	 * drawn.
	 */
	public static float leftgap, topgap;
	/**
	 * celly subtracts it and levelTouch adds it back, so screen position and board row stay in
	 * step; startLevel sets it to 0.
	 */
	public static int lowerRow;
	/**
	 * Non-empty keeps busy() true, so input and settling wait until every lock and flying ball has
	 * gone.
	 */
	public static ArrayList<TreasureMove> treasureList = new ArrayList<TreasureMove>();
	/**
	 * Not part of busy(): each LockCrackAnimation removes itself after 12 frames while play goes
	 * on.
	 */
	public static ArrayList<LockCrackAnimation> applelocklist = new ArrayList<LockCrackAnimation>();
	/**
	 * One entry per run of four or more; busy() watches the verticalblast flag, not this list.
	 */
	public static ArrayList<Verticalblast> verticalblastlist = new ArrayList<Verticalblast>();
	/**
	 * Set true by startLevel, fly and clearRuns, and reset by clearLists.
	 */
	public static boolean jellyfly, verticalblast;
	/**
	 * Non-empty keeps busy() true; drawLevel drops an entry once its delete flag is set.
	 */
	static ArrayList<TempTwoVector> fallList = new ArrayList<TempTwoVector>();
	/**
	 * Score labels; drawLevel removes each one once it is no longer visible.
	 */
	static ArrayList<Points> pointsList = new ArrayList<Points>();
	/**
	 * mapPage is the index into Images.Map shown on the level page; stars holds the result of the
	 * last completed level.
	 */
	static int moves, score, target, stars, mapPage;
	/** The tick flying onto the target once the score reaches it. */
	static TreasureMove tick;
	/**
	 * Not final: LevelTest swaps in a seeded Random so that a level's board and lock cells repeat.
	 */
	static Random random = new Random();

	static HomePage homePage = new HomePage();
	static SettingPage settingPage = new SettingPage();
	static dialogexit exitDialog = new dialogexit();
	private static Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG), fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	static {
		// The stroke colour comes from resources in the constructor, since no Context exists here.
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(3);
		fill.setColor(Color.WHITE);
	}
	/**
	 * At most one thread: startup shuts the old one down first.
	 */
	private GameThread gthread;
	/**
	 * The cell under the last ACTION_DOWN, used as the first cell of the swap on ACTION_UP.
	 */
	private int downRow, downCol;

	public AnimatedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		// F scales every design coordinate against these full display sizes, so they are set
		// before any drawing.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenW = metrics.widthPixels;
		screenH = metrics.heightPixels;
		stroke.setColor(context.getResources().getColor(R.color.strokeColor));
		new Images(ctx);
		Images.Load();
	}

	/**
	 * Calling shutdown first means repeated calls never leave two threads posting redraws.
	 */
	public void startup() {
		shutdown();
		gthread = new GameThread(this);
		gthread.start();
	}

	/**
	 * Clearing running alone could wait out a 33 ms sleep; the interrupt ends the sleep at once,
	 * and GameThread returns on InterruptedException.
	 */
	public void shutdown() {
		if (gthread != null) {
			gthread.running = false;
			gthread.interrupt();
			gthread = null;
		}
	}

	/**
	 * Stops the redraw thread and drops all animations; the board and page flags stay as they are.
	 */
	public void cleanUp() {
		shutdown();
		clearLists();
	}

	/**
	 * Empties every moving list and clears the flags and the tick, so busy() is false afterwards.
	 */
	static void clearLists() {
		treasureList.clear();
		applelocklist.clear();
		verticalblastlist.clear();
		fallList.clear();
		pointsList.clear();
		jellyfly = verticalblast = false;
		tick = null;
	}

	@Override
	protected void onDraw(Canvas can) {
		// Until the loader finishes, only a black screen with the Loading text is drawn, so no
		// page code touches a bitmap that is not yet loaded.
		if (!AnimateLogo.Bmp_Load_Complete) {
			can.drawColor(Color.BLACK);
			text(can, ctx.getString(R.string.Loading), screenW / 2, screenH / 2, F.h_f(40));
			return;
		}
		// The level or the level page is the bottom layer; home, settings and the exit dialog
		// follow in that order, so each later one appears on top.
		if (isPlayingMode) {
			drawLevel(can);
		} else if (isPageLevel) {
			drawLevelPage(can);
		}
		if (ishomepage) {
			homePage.draw(can);
		}
		if (settingpage) {
			settingPage.settingpageDraw(can);
		}
		if (isexitpage) {
			exitDialog.dialog_Canvas(can);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored while loading; returning true keeps the rest of the gesture coming
		// to this view.
		if (!AnimateLogo.Bmp_Load_Complete) {
			return true;
		}
		// Checked top layer first, so only the topmost page acts; help and about swallow every
		// touch here and are closed by Back.
		if (isexitpage) {
			return exitDialog.onTouchEvent(event);
		}
		if (settingpage) {
			return settingPage.settingtouch(event);
		}
		if (HomePage.helppage || HomePage.aboutpage) {
			return true;
		}
		if (ishomepage) {
			return homePage.touch(event);
		}
		// startLevel and goLevelPage never leave isPageLevel and isPlayingMode both true.
		if (isPageLevel) {
			levelPageTouch(event);
		} else if (isPlayingMode) {
			levelTouch(event);
		}
		return true;
	}

	/** Outlined text centred on cx: the dark stroke first, then the white fill on top. */
	static void text(Canvas can, String s, float cx, float y, float size) {
		// Both paints are shared by every call at any size, so typeface and size are set again on
		// each call.
		stroke.setTypeface(MainActivity.chelaOneFont);
		stroke.setTextSize(size);
		fill.setTypeface(MainActivity.chelaOneFont);
		fill.setTextSize(size);
		// drawText takes the left edge, so half the measured width is subtracted: a 100 px string
		// at cx 240 starts at x 190.
		can.drawText(s, cx - stroke.measureText(s) / 2, y, stroke);
		can.drawText(s, cx - fill.measureText(s) / 2, y, fill);
	}

	/** The dialog panel with its title, under help, about, settings and the level dialogs. */
	static void panel(Canvas can, String title) {
		// Both bitmaps are centred horizontally, with levelcomplete drawn over homedialog.
		can.drawBitmap(Images.homedialog, (screenW - Images.homedialog.getWidth()) / 2, F.h_f(120), null);
		can.drawBitmap(Images.levelcomplete, (screenW - Images.levelcomplete.getWidth()) / 2, F.h_f(130), null);
		text(can, title, screenW / 2, F.h_f(210), F.h_f(44));
	}

	/**
	 * The bitmap supplies only the size; the test is inclusive on all four edges of the box at (x,
	 * y).
	 */
	static boolean hit(MotionEvent event, float x, float y, Bitmap button) {
		return event.getX() >= x && event.getX() <= x + button.getWidth() && event.getY() >= y
				&& event.getY() <= y + button.getHeight();
	}

	static void click() {
		sound(14);
	}

	/**
	 * Stopping first restarts an effect that is still playing instead of layering a second copy.
	 */
	static void sound(int index) {
		if (!soundoff) {
			Sound.stopSound(index);
			Sound.playSound(index);
		}
	}

	// ---- level page: twenty levels on each of the four maps ----

	private static float levelx(int i) {
		// Four columns 100 design px apart: level slot i = 5 sits in column 1, at w_f(162).
		return F.w_f(62 + (i % 4) * 100);
	}

	private static float levely(int i) {
		// Rows are i / 4, so twenty slots fill five rows: i = 5 is row 1, at h_f(230).
		return F.h_f(130 + (i / 4) * 100);
	}

	private static float navx(int next) {
		// next 0 (Previous) sits 30 design px from the left edge; next 1 (Next) ends 30 px from
		// the right edge.
		return next == 0 ? F.w_f(30) : screenW - F.w_f(30) - Images.menubar.getWidth();
	}

	private void drawLevelPage(Canvas can) {
		can.drawBitmap(Images.Map[mapPage], 0, 0, null);
		// The highest open level; the max makes level 1 open on a fresh save, where gameLevel is
		// 0.
		int open = Math.max(1, MainActivity.gameLevel);
		Bitmap button = Images.unlock_level;
		for (int i = 0; i < 20; i++) {
			// Levels are numbered across maps from 1: slot 0 on map 2 is level 41.
			int n = mapPage * 20 + i + 1;
			float x = levelx(i), y = levely(i);
			can.drawBitmap(n <= open ? button : Images.levellock, x, y, null);
			if (n <= open) {
				text(can, "" + n, x + button.getWidth() / 2, y + button.getHeight() * 0.75f, F.h_f(26));
			}
			// Each star is a third of the button wide, so up to three fit under it; starArray is
			// indexed from 0, hence n - 1.
			float size = button.getWidth() / 3f;
			for (int s = 0; s < MainActivity.starArray[n - 1]; s++) {
				can.drawBitmap(Images.star, null, new RectF(x + s * size, y + button.getHeight(),
						x + (s + 1) * size, y + button.getHeight() + size), null);
			}
		}
		int[] labels = { R.string.Previous, R.string.Next };
		for (int next = 0; next < 2; next++) {
			// Previous shows only after the first map, Next only before the last one.
			if (next == 0 ? mapPage > 0 : mapPage < Images.Map.length - 1) {
				can.drawBitmap(Images.menubar, navx(next), F.h_f(640), null);
				text(can, ctx.getString(labels[next]), navx(next) + Images.menubar.getWidth() / 2,
						F.h_f(640) + Images.menubar.getHeight() * 0.68f, F.h_f(30));
			}
		}
	}

	private void levelPageTouch(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return;
		}
		for (int i = 0; i < 20; i++) {
			int n = mapPage * 20 + i + 1;
			// Locked slots pass the hit test too (levellock is tested by unlock_level's size), but
			// the level-number check keeps them closed.
			if (hit(event, levelx(i), levely(i), Images.unlock_level) && n <= Math.max(1, MainActivity.gameLevel)) {
				click();
				startLevel(n);
				return;
			}
		}
		// The else makes one release change the map by one page at most.
		if (mapPage > 0 && hit(event, navx(0), F.h_f(640), Images.menubar)) {
			click();
			mapPage--;
		} else if (mapPage < Images.Map.length - 1 && hit(event, navx(1), F.h_f(640), Images.menubar)) {
			click();
			mapPage++;
		}
	}

	// ---- level play ----

	/** Moves for level n: the count grows by one every five levels. */
	static int movesFor(int n) {
		// Integer division: levels 1 to 4 get 15 moves, 5 to 9 get 16, 10 gets 17.
		return 15 + n / 5;
	}

	static float cellx(int col) {
		return leftgap + col * Images.matblockwith;
	}

	static float celly(int row) {
		// Rows above lowerRow give positions above the board: new balls start at rows -1, -2 and
		// so on.
		return topgap + (row - lowerRow) * Images.matblockheight;
	}

	/** A new board with no run made, and two locks flying in that crack into apples. */
	static void startLevel(int n) {
		levelno = n;
		isPageLevel = false;
		isPlayingMode = true;
		islevelCompleted = isLevelFailed = backbuttonpress = false;
		clearLists();
		moves = movesFor(n);
		// Level 1 needs 1100 points, level 2 needs 1200.
		target = 1000 + 100 * n;
		score = 0;
		leftgap = (screenW - COLS * Images.matblockwith) / 2;
		topgap = F.h_f(115);
		lowerRow = 0;
		// Zeroing first matters: while filling, runAt compares with cells not yet filled, and
		// leftover values from the last level there could count toward a run.
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				virtualmatrix[row][col] = 0;
			}
		}
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				// Only the left and upper neighbours are filled yet, so at most two colours of
				// five are ruled out and the loop ends quickly.
				do {
					virtualmatrix[row][col] = 1 + random.nextInt(5);
				} while (runAt(row, col));
			}
		}
		for (int i = 0; i < 2; i++) {
			// Rows 0 to 6 only, never the bottom two; lock 0 lands in columns 0 to 2 and lock 1 in
			// columns 4 to 6, so the two never share a cell.
			int row = random.nextInt(ROWS - 2), col = i * 4 + random.nextInt(3);
			treasureList.add(new TreasureMove(new Vector2(screenW / 2, 0), new Vector2(0, screenH / 3),
					new Vector2(screenW, screenH / 3), new Vector2(cellx(col), celly(row)), 6, row, col));
		}
		jellyfly = true;
	}

	private static boolean inside(int row, int col) {
		return row >= 0 && row < ROWS && col >= 0 && col < COLS;
	}

	private static boolean isBall(int row, int col) {
		// Empty cells (0) and apples (7) are not balls, so they never swap or match.
		return inside(row, col) && virtualmatrix[row][col] >= 1 && virtualmatrix[row][col] <= 5;
	}

	/** Equal cells next to (row, col) going one way. */
	private static int same(int row, int col, int dr, int dc) {
		// Steps away from the cell until the edge or a different value; on an empty cell it would
		// count neighbouring empties, so runAt checks isBall first.
		int n = 0;
		while (inside(row + (n + 1) * dr, col + (n + 1) * dc)
				&& virtualmatrix[row + (n + 1) * dr][col + (n + 1) * dc] == virtualmatrix[row][col]) {
			n++;
		}
		return n;
	}

	/** Whether the ball at (row, col) stands in a run of three or more. */
	static boolean runAt(int row, int col) {
		// Both directions on one line are added: the middle ball of three has 1 + 1 = 2.
		return isBall(row, col) && (same(row, col, 0, 1) + same(row, col, 0, -1) >= 2
				|| same(row, col, 1, 0) + same(row, col, -1, 0) >= 2);
	}

	/** Balls, items, a blast or a lock still moving: input and settling wait. */
	static boolean busy() {
		// Lock cracks and score labels are left out, so they keep animating while the player
		// moves.
		return !fallList.isEmpty() || !treasureList.isEmpty() || verticalblast || tick != null;
	}

	/** Swaps two neighbouring balls; a swap that makes no run is undone and costs nothing. */
	static void swap(int r1, int c1, int r2, int c2) {
		// Off-board cells, empty cells, apples and diagonal or distant pairs are ignored, so a
		// release outside the board does nothing.
		if (!isBall(r1, c1) || !isBall(r2, c2) || Math.abs(r1 - r2) + Math.abs(c1 - c2) != 1) {
			return;
		}
		int v = virtualmatrix[r1][c1];
		virtualmatrix[r1][c1] = virtualmatrix[r2][c2];
		virtualmatrix[r2][c2] = v;
		// Kept only if either moved ball now stands in a run; only then is a move spent.
		if (runAt(r1, c1) || runAt(r2, c2)) {
			moves--;
		} else {
			// Puts both values back, leaving the board exactly as before.
			virtualmatrix[r2][c2] = virtualmatrix[r1][c1];
			virtualmatrix[r1][c1] = v;
		}
	}

	/** Sends the item in a cell flying to the score in the header. */
	private static void fly(int row, int col, int index) {
		// The path runs from the cell up past it and ends at the score in the header, (60, 30) on
		// the design screen; index is the cell's value.
		treasureList.add(new TreasureMove(new Vector2(cellx(col), celly(row)),
				new Vector2(cellx(col), celly(row) - F.h_f(150)), new Vector2(F.w_f(90), F.h_f(300)),
				new Vector2(F.w_f(60), F.h_f(30)), index));
		jellyfly = true;
	}

	/**
	 * Clears every run of three or more equal balls; a run of four or more fires a blast that
	 * clears the column of its first ball. Returns whether anything cleared.
	 */
	static boolean clearRuns() {
		// Cells are marked first and cleared afterwards, so crossing runs such as L or T shapes
		// share cells that are counted once.
		boolean[][] cleared = new boolean[ROWS][COLS];
		// firstRow -1 means no run found yet; the first run in row-major order decides where the
		// points label appears.
		int count = 0, firstRow = -1, firstCol = 0;
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				// d = 0 scans rightwards along a row, d = 1 downwards along a column.
				for (int d = 0; d < 2; d++) {
					int dr = d, dc = 1 - d;
					// a run is counted from its first ball only
					if (!isBall(row, col) || (inside(row - dr, col - dc)
							&& virtualmatrix[row - dr][col - dc] == virtualmatrix[row][col])) {
						continue;
					}
					// Only the run's first ball reaches this line, so n is the full length of the
					// run.
					int n = 1 + same(row, col, dr, dc);
					if (n < 3) {
						continue;
					}
					if (firstRow < 0) {
						firstRow = row;
						firstCol = col;
					}
					for (int k = 0; k < n; k++) {
						cleared[row + k * dr][col + k * dc] = true;
					}
					// The blasted column is that of the run's first ball: a row-8 run over columns
					// 0 to 3 clears all of column 0, twelve cells in all with the run, 120 points.
					if (n >= 4) {
						for (int r = 0; r < ROWS; r++) {
							// The OR marks only balls, so apples in a blasted column stay.
							cleared[r][col] |= isBall(r, col);
						}
						verticalblastlist.add(new Verticalblast(row, col));
						verticalblast = true;
					}
				}
			}
		}
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				if (cleared[row][col]) {
					fly(row, col, virtualmatrix[row][col]);
					virtualmatrix[row][col] = 0;
					count++;
				}
			}
		}
		if (count == 0) {
			return false;
		}
		// Ten points per cleared cell: a run of three scores 30.
		score += count * 10;
		Points points = new Points();
		points.setPoints((int) cellx(firstCol), (int) celly(firstRow), new int[] { count * 10 }, true);
		pointsList.add(points);
		// settle runs only when busy() is false, so verticalblast is true here only if this call
		// fired a blast, picking sound 10 over 5.
		sound(verticalblast ? 10 : 5);
		return true;
	}

	/**
	 * Balls and apples above empty cells fall, and new balls drop in from above the board, each as
	 * a TempTwoVector that fills its cell when it lands. Returns whether anything falls.
	 */
	static boolean refill() {
		boolean any = false;
		// Each column is packed from the bottom; to is the lowest row still free.
		for (int col = 0; col < COLS; col++) {
			int to = ROWS - 1;
			for (int row = ROWS - 1; row >= 0; row--) {
				int v = virtualmatrix[row][col];
				if (v == 0) {
					continue;
				}
				// The value is taken out now and reaches its new row through the fall entry;
				// apples fall like balls.
				if (row != to) {
					virtualmatrix[row][col] = 0;
					fall(row, to, col, v);
					any = true;
				}
				// to moves up for every filled cell, moved or not.
				to--;
			}
			// Free rows left at the top are fed from above the board: with two free rows, row 1
			// gets a ball from row -1 and row 0 one from row -2, so they arrive stacked.
			for (int above = -1; to >= 0; to--, above--) {
				// New colours are random and may form runs; a later settle clears them.
				fall(above, to, col, 1 + random.nextInt(5));
				any = true;
			}
		}
		return any;
	}

	private static void fall(int from, int row, int col, int v) {
		// Only the animation is queued; the matrix cell stays 0 until the entry lands.
		fallList.add(new TempTwoVector(row, col, v, new Vector2(cellx(col), celly(from)),
				new Vector2(cellx(col), celly(row))));
	}

	/** One settling step once nothing moves: collect apples, clear runs, refill, then the end. */
	static void settle() {
		// Bottom-row apples are collected first, one per column, each for APPLE_BONUS points.
		for (int col = 0; col < COLS; col++) {
			if (virtualmatrix[ROWS - 1][col] == APPLE) {
				virtualmatrix[ROWS - 1][col] = 0;
				fly(ROWS - 1, col, APPLE);
				score += APPLE_BONUS;
			}
		}
		// The OR short-circuits: refill runs only when nothing cleared, and either way the new
		// movement makes busy() true, so the next step waits until it ends.
		if (clearRuns() || refill()) {
			return;
		}
		// Reached only when the board is full and still; the target is checked before the moves,
		// so reaching it on the last move still wins.
		if (score >= target) {
			// The tick flies from the score to the target text; drawLevel calls levelComplete when
			// its t reaches 1.
			tick = new TreasureMove(new Vector2(F.w_f(90), F.h_f(40)), new Vector2(F.w_f(150), F.h_f(250)),
					new Vector2(F.w_f(300), F.h_f(250)), new Vector2(F.w_f(330), F.h_f(30)));
		} else if (moves == 0) {
			isLevelFailed = true;
			sound(2);
		}
	}

	/** Stars by moves left, the best kept; the score counts, the next level opens and is saved. */
	static void levelComplete() {
		// Clearing tick first stops drawLevel from calling this again on the next frame.
		tick = null;
		islevelCompleted = true;
		int all = movesFor(levelno);
		// With all = 15: 8 left gives 16 >= 15, three stars; 4 left gives 8 < 15 but 16 >= 15, two
		// stars; 3 left gives 12 < 15, one star.
		stars = moves * 2 >= all ? 3 : moves * 4 >= all ? 2 : 1;
		// Keeps the best stars ever earned on this level.
		MainActivity.starArray[levelno - 1] = Math.max(MainActivity.starArray[levelno - 1], stars);
		totalscore += score;
		// The max never lowers the unlocked level when an old level is replayed.
		MainActivity.gameLevel = Math.max(MainActivity.gameLevel, levelno + 1);
		((MainActivity) ctx).saveState();
		sound(0);
		sound(3);
	}

	static void goLevelPage() {
		clearLists();
		isPlayingMode = islevelCompleted = isLevelFailed = backbuttonpress = false;
		isPageLevel = true;
	}

	private static float pausex() {
		// Pause button, 10 design px in from the right edge.
		return screenW - Images.pausebtn.getWidth() - F.w_f(10);
	}

	private void drawLevel(Canvas can) {
		can.drawBitmap(Images.gamebg, 0, 0, null);
		can.drawBitmap(Images.header, 0, 0, null);
		can.drawBitmap(Images.footer, 0, screenH - Images.footer.getHeight(), null);
		float size = F.h_f(24);
		text(can, ctx.getString(R.string.Level, levelno), F.w_f(80), F.h_f(32), size);
		text(can, ctx.getString(R.string.Moves, moves), F.w_f(240), F.h_f(32), size);
		text(can, ctx.getString(R.string.Score, score), F.w_f(90), F.h_f(64), size);
		text(can, ctx.getString(R.string.Target, target), F.w_f(330), F.h_f(64), size);
		float barx = F.w_f(69), bary = F.h_f(76);
		can.drawBitmap(Images.progressbarh, barx, bary, null);
		// The bar is cut to score / target of its width, at most full: 550 of 1100 draws half.
		can.drawBitmap(Images.progressbar, null, new RectF(barx, bary,
				barx + Images.progressbarh.getWidth() * Math.min(1f, score / (float) target),
				bary + Images.progressbarh.getHeight()), null);
		can.drawBitmap(Images.pausebtn, pausex(), F.h_f(8), null);
		// A trough is drawn under every cell; cells holding other values, such as 0, show only the
		// trough.
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				int v = virtualmatrix[row][col];
				can.drawBitmap(Images.powertrough, cellx(col), celly(row), null);
				if (v >= 1 && v <= 5 || v == APPLE) {
					// Images.ball is indexed by the ball value, so it needs entries 1 to 5.
					can.drawBitmap(v == APPLE ? Images.apple : Images.ball[v], cellx(col), celly(row), null);
				}
			}
		}
		// A dialog hides the animations and skips settle, so the game stays frozen while paused or
		// ended.
		if (backbuttonpress || islevelCompleted || isLevelFailed) {
			drawDialog(can);
			return;
		}
		can.save();
		// The clip covers the board from its top-left corner to cellx(COLS), celly(ROWS); balls
		// dropping in from rows above stay hidden until they enter.
		can.clipRect(leftgap, topgap, cellx(COLS), celly(ROWS));
		// Each loop walks a copy, since entries are removed during the walk, here and inside
		// paint.
		for (TempTwoVector ball : new ArrayList<TempTwoVector>(fallList)) {
			if (ball.Index == APPLE) {
				can.drawBitmap(Images.apple, ball.current.X, ball.current.Y, null);
			}
			ball.Draw(can);
			if (ball.delete) {
				fallList.remove(ball);
			}
		}
		can.restore();
		for (Verticalblast blast : new ArrayList<Verticalblast>(verticalblastlist)) {
			blast.paint(can);
		}
		for (TreasureMove item : new ArrayList<TreasureMove>(treasureList)) {
			item.Draw(can);
		}
		for (LockCrackAnimation lock : new ArrayList<LockCrackAnimation>(applelocklist)) {
			lock.paint(can);
		}
		for (Points points : new ArrayList<Points>(pointsList)) {
			points.paint(can);
			if (!points.isVisible()) {
				pointsList.remove(points);
			}
		}
		// While the tick flies, settle waits; busy() would also hold it back, since tick is set.
		if (tick != null) {
			tick.paint(can);
			if (tick.t >= 1f) {
				levelComplete();
			}
		} else if (!busy()) {
			settle();
		}
	}

	/** Pause, level complete or level failed: the left button acts, the right one goes home. */
	private void drawDialog(Canvas can) {
		// Complete takes precedence over failed, failed over paused.
		panel(can, ctx.getString(islevelCompleted ? R.string.LevelComplete
				: isLevelFailed ? R.string.LevelFailed : R.string.Paused));
		if (islevelCompleted) {
			// Earned stars are filled and the rest empty; three star widths centred on the screen,
			// the first starting 1.5 widths left of centre.
			for (int s = 0; s < 3; s++) {
				can.drawBitmap(s < stars ? Images.star : Images.star1,
						screenW / 2 + (s - 1.5f) * Images.star.getWidth(), F.h_f(300), null);
			}
		}
		text(can, ctx.getString(R.string.Score, score), screenW / 2, F.h_f(460), F.h_f(36));
		can.drawBitmap(islevelCompleted ? Images.next : isLevelFailed ? Images.retry : Images.resume,
				F.w_f(120), F.h_f(520), null);
		can.drawBitmap(Images.home, F.w_f(276), F.h_f(520), null);
	}

	private void levelTouch(MotionEvent event) {
		boolean up = event.getAction() == MotionEvent.ACTION_UP;
		if (backbuttonpress || islevelCompleted || isLevelFailed) {
			// Next, retry and resume share one spot, so Images.next's size stands for all three.
			if (up && hit(event, F.w_f(120), F.h_f(520), Images.next)) {
				click();
				if (islevelCompleted) {
					// Capped at the last level, Map.length * 20.
					startLevel(Math.min(levelno + 1, Images.Map.length * 20));
				} else if (isLevelFailed) {
					startLevel(levelno);
				} else {
					// Resume: with the flag cleared the board animates and settles again.
					backbuttonpress = false;
				}
			} else if (up && hit(event, F.w_f(276), F.h_f(520), Images.home)) {
				click();
				goLevelPage();
			}
			// While a dialog shows, every other touch is swallowed.
			return;
		}
		if (up && hit(event, pausex(), F.h_f(8), Images.pausebtn)) {
			click();
			backbuttonpress = true;
			return;
		}
		// floor keeps touches above the board negative, where an int cast would turn -0.5 into row
		// 0.
		int row = (int) Math.floor((event.getY() - topgap) / Images.matblockheight) + lowerRow;
		int col = (int) Math.floor((event.getX() - leftgap) / Images.matblockwith);
		// The press only records the cell; the release swaps, and swap ignores a release on the
		// same cell or on one that is not a neighbour.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downRow = row;
			downCol = col;
		} else if (up && !busy()) {
			swap(downRow, downCol, row, col);
		}
	}
}
