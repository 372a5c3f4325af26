/*
 * Drives the game's menus under Robolectric through the tap, key, start and controller helpers of
 * GameTest, then checks the static flags of AnimatedView, HomePage and MainActivity that each
 * screen, sound switch and save leaves behind. Each test calls start() first. Taps use screen
 * coordinates on a 480 x 800 layout, given as the constants below. One test swaps in the
 * StreamPool shadow to record stopped streams. Saved progress is checked by saving, starting again
 * and reading the statics back.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

public class MenuTest extends GameTest {
	// centres of the home buttons, the level 1 to 3 buttons and the map page buttons on 480 x 800
	static final float X = 240, PLAY = 347, SETTINGS = 457, HELP = 567, ABOUT = 677;
	/**
	 * LEVEL_Y is the row of level buttons that level() gives x for; NAV_Y is the row of the
	 * previous map (x 94) and next map (x 385) buttons.
	 */
	static final float LEVEL_Y = 150, NAV_Y = 670;

	/**
	 * The buttons are 100 apart from x 86, so level(1) is 86 and level(3) is 286.
	 */
	static float level(int n) {
		return 86 + (n - 1) * 100;
	}

	@Test
	public void keysChangeVolumeAndBackClosesPagesAsksToExitAndPauses() throws Exception {
		start();
		// Starting from a known 5 makes each key one step: up gives 6, two downs give 4.
		MainActivity.audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, MainActivity.audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, MainActivity.audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		tap(X, ABOUT);
		assertTrue(HomePage.aboutpage && !HomePage.hometouch);
		// With the about page open, home touches are off, so the play button is ignored.
		tap(X, PLAY);
		assertFalse(AnimatedView.isPageLevel);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(!HomePage.aboutpage && HomePage.hometouch);
		tap(X, HELP);
		assertTrue(HomePage.helppage);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(!HomePage.helppage && HomePage.hometouch);
		tap(X, SETTINGS);
		assertTrue(AnimatedView.settingpage && AnimatedView.ishomepage);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(!AnimatedView.settingpage && HomePage.hometouch);
		// A second back on the bare home page opens the exit dialog rather than closing anything.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(AnimatedView.isexitpage);
		tap(380, 680); // No
		assertTrue(!AnimatedView.isexitpage && AnimatedView.ishomepage);
		tap(X, PLAY);
		assertTrue(AnimatedView.isPageLevel && !AnimatedView.ishomepage);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(AnimatedView.ishomepage && !AnimatedView.isPageLevel);
		tap(X, PLAY);
		tap(level(1), LEVEL_Y);
		// Back during a level pauses it: playing mode stays on and backbuttonpress is set.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(AnimatedView.isPlayingMode && AnimatedView.backbuttonpress);
	}

	@Test
	public void settingsSwitchMusicAndEffects() throws Exception {
		start();
		// mSoundPool is private and static in Sound, so it is read by reflection and get(null)
		// needs no instance.
		Field field = Sound.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		SoundPool pool = (SoundPool) field.get(null);
		tap(X, SETTINGS);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sfx_click));
		tap(66, 562); // music
		assertTrue(AnimatedView.musicoff);
		// Switching music off releases the player rather than pausing it, leaving the field null.
		assertNull(MainActivity.mPlayer);
		tap(66, 562);
		assertFalse(AnimatedView.musicoff);
		assertTrue(MainActivity.mPlayer.isPlaying() && MainActivity.mPlayer.isLooping());
		tap(192, 562); // effects
		assertTrue(AnimatedView.soundoff);
		key(KeyEvent.KEYCODE_BACK);
		// The played list is cleared so the next check sees only the tap made after effects were
		// switched off.
		shadowOf(pool).clearPlayed();
		tap(X, HELP);
		assertTrue(HomePage.helppage);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.sfx_click));
	}

	/** A pool whose streams have their own ids, apart from the sound ids, and whose stops are kept. */
	@Implements(SoundPool.class)
	public static class StreamPool extends ShadowSoundPool {
		/**
		 * Static, so the test can read it without the shadow instance; it outlives a test and must
		 * be cleared after start().
		 */
		static final List<Integer> stopped = new ArrayList<>();
		/**
		 * Stream ids start above the sound ids, so the first play returns 101 and a stop of a
		 * sound id can be told apart.
		 */
		private int streams = 100;

		@Implementation
		protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int player) {
			// The super call keeps the record of played resources that wasResourcePlayed reads.
			super._play(soundID, left, right, priority, loop, rate, player);
			return ++streams;
		}

		@Implementation
		protected void stop(int streamID) {
			stopped.add(streamID);
		}
	}

	@Test
	@Config(shadows = StreamPool.class)
	public void aClickStopsTheStreamOfTheClickBefore() throws Exception {
		start();
		StreamPool.stopped.clear();
		tap(X, HELP);
		key(KeyEvent.KEYCODE_BACK);
		tap(X, ABOUT);
		// The help tap stops stream 0, then its click gets stream 101; back stops nothing; the
		// about tap stops 101.
		assertEquals(List.of(0, 101), StreamPool.stopped);
	}

	@Test
	public void pauseStopsMusicAndResumeStartsItUnlessSwitchedOff() throws Exception {
		start();
		controller.pause();
		assertNull(MainActivity.mPlayer);
		controller.resume();
		assertTrue(MainActivity.mPlayer.isPlaying() && MainActivity.mPlayer.isLooping());
		controller.pause();
		// The switch is set directly between pause and resume, so resume must not create a player.
		AnimatedView.musicoff = true;
		controller.resume();
		assertNull(MainActivity.mPlayer);
	}

	@Test
	public void exitDialogBannerOpensStoreAndRateItOpensRatePageAndExits() throws Exception {
		start();
		key(KeyEvent.KEYCODE_BACK);
		tap(240, 480); // banner
		assertEquals("https://play.google.com/store/apps/details?id=com.velvivo.HundredDoorsandroomsescape",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// refuseExit is turned off in the finally block even if the tap throws, so later tests do
		// not inherit it.
		refuseExit(true);
		try {
			tap(240, 680); // Rate It
		} finally {
			refuseExit(false);
		}
		assertEquals(DefaultData.RateUrl, shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(DefaultData.RateUrl.endsWith("=com.velvivo.magicmatcha3matchpuzzle"));
		assertTrue(activity.isFinishing());
		// Rate It saves progress before finishing, so the currentLevel key exists afterwards.
		assertTrue(activity.getPreferences(Context.MODE_PRIVATE).contains("currentLevel"));
	}

	@Test
	public void levelPageStartsOnlyOpenLevels() throws Exception {
		start();
		// With level 2 reached, level 3 is still closed and its tap leaves the level page open.
		MainActivity.gameLevel = 2;
		tap(X, PLAY);
		tap(level(3), LEVEL_Y);
		assertTrue(AnimatedView.isPageLevel && !AnimatedView.isPlayingMode);
		tap(385, NAV_Y); // next map
		// mapPage counts from 0, so the second map is 1.
		assertEquals(1, AnimatedView.mapPage);
		tap(level(1), LEVEL_Y); // level 21
		assertTrue(AnimatedView.isPageLevel);
		tap(94, NAV_Y); // previous map
		tap(level(2), LEVEL_Y);
		assertTrue(AnimatedView.isPlayingMode && !AnimatedView.isPageLevel);
		assertEquals(2, AnimatedView.levelno);
	}

	@Test
	public void savedLevelScoreAndStarsComeBackAtNextStart() throws Exception {
		start();
		// a level behind the one reached: the level reached and the stars below it are kept
		MainActivity.gameLevel = 5;
		AnimatedView.levelno = 3;
		AnimatedView.totalscore = 700;
		MainActivity.starArray[0] = 3;
		MainActivity.starArray[2] = 1;
		MainActivity.starArray[3] = 2;
		activity.saveState();
		start();
		assertEquals(5, MainActivity.gameLevel);
		assertEquals(700, AnimatedView.totalscore);
		assertEquals(3, MainActivity.starArray[0]);
		assertEquals(1, MainActivity.starArray[2]);
		// Indexes 0 and 2 keep their stars while index 3 comes back as 0.
		assertEquals(0, MainActivity.starArray[3]);
		// otherwise the level played is saved as the level reached
		AnimatedView.levelno = 6;
		activity.saveState();
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		// The level is stored as a string, so "6" is compared rather than the number.
		assertEquals("6", prefs.getString("currentLevel", null));
		start();
		assertEquals(6, MainActivity.gameLevel);
	}
}
