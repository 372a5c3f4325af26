package com.velvivo.magicmatcha3matchpuzzle;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.security.Permission;
import java.util.Arrays;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game as a launch does, on a 480 x 800 screen, and plays it by touch, key and frame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	private final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	/** A new process: the game's static state as it starts, then the activity until the bitmaps load. */
	MainActivity start() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		AnimateLogo.Bmp_Load_Complete = false;
		MainActivity.mPlayer = null;
		MainActivity.gameLevel = AnimatedView.totalscore = AnimatedView.levelno = AnimatedView.mapPage = 0;
		Arrays.fill(MainActivity.starArray, 0);
		AnimatedView.ishomepage = HomePage.hometouch = true;
		AnimatedView.settingpage = AnimatedView.isexitpage = AnimatedView.isPageLevel = AnimatedView.isPlayingMode = false;
		AnimatedView.soundoff = AnimatedView.musicoff = HomePage.helppage = HomePage.aboutpage = false;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		for (int i = 0; i < 3000 && (MainActivity.mPlayer == null || !MainActivity.mPlayer.isLooping()); i++) {
			Thread.sleep(10);
		}
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	void touch(int action, float x, float y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(getMainLooper()).idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** Draws the screen n times, n game frames, and returns the picture. */
	Bitmap frames(int n) {
		for (int i = 0; i < n; i++) {
			activity.getWindow().getDecorView().draw(new Canvas(screen));
		}
		return screen;
	}

	/** Refuses System.exit, so that the game's exit() goes on to finish() and the JVM stays. */
	static void refuseExit(boolean refuse) {
		System.setSecurityManager(!refuse ? null : new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				System.out.println("exit(" + status + ") refused: the game ends here");
				throw new SecurityException("exit");
			}
		});
	}
}
