/*
 * Runs the game as a scripted session from the command line. play() seeds AnimatedView.random when
 * -Dseed is given, starts the activity with refuseExit on, sets the music volume to 5 and hands
 * over to steps(). steps() splits the step list on ';', parses each step's arguments and maps it
 * to a GameTest action, a frame capture or a printout. state() prints the screen flags, sound,
 * progress and the current board so the next taps can be planned.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: launches the game under Robolectric and follows the steps in -Dsteps,
 * separated by ';': tap x y, swipe x1 y1 x2 y2, back, volup, voldown, pause, resume, frames n,
 * shot file.png, state, intent, restart. -Dseed=n makes the boards repeat from run to run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play extends GameTest {
	@Test
	public void play() throws Exception {
		// The seed is parsed as a long, so a value that is not a whole number throws before the
		// game starts.
		if (System.getProperty("seed") != null) {
			AnimatedView.random = new Random(Long.parseLong(System.getProperty("seed")));
		}
		// The finally block turns refuseExit off even when a step throws.
		refuseExit(true);
		try {
			start();
			MainActivity.audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0); // the device's volume
			steps();
		} finally {
			refuseExit(false);
		}
	}

	private void steps() throws Exception {
		// Without -Dsteps, one frame is drawn and saved as home.png.
		for (String step : System.getProperty("steps", "frames 1; shot home.png").split(";")) {
			// Whitespace around and inside a step is ignored: " swipe 10 20 10 85" gives a =
			// [swipe, 10, 20, 10, 85].
			String[] a = step.trim().split("\\s+");
			float[] v = new float[a.length];
			// Only tap, swipe and frames have numeric arguments; shot keeps its file name as text,
			// and v[0] stays unused.
			for (int i = 1; i < a.length && a[0].matches("tap|swipe|frames"); i++) {
				v[i] = Float.parseFloat(a[i]);
			}
			System.out.println("> " + step.trim());
			switch (a[0]) {
			case "tap": tap(v[1], v[2]); break;
			case "swipe": swipe(v[1], v[2], v[3], v[4]); break;
			case "back": key(KeyEvent.KEYCODE_BACK); break;
			case "volup": key(KeyEvent.KEYCODE_VOLUME_UP); break;
			case "voldown": key(KeyEvent.KEYCODE_VOLUME_DOWN); break;
			case "pause": controller.pause(); break;
			case "resume": controller.resume(); break;
			// The frame count is cut to an int, so "frames 2.7" draws 2 frames.
			case "frames": frames((int) v[1]); break;
			case "shot":
				try (FileOutputStream out = new FileOutputStream(a[1])) {
					// The shot draws one more frame and writes the returned bitmap as a PNG to the
					// given path.
					frames(1).compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				break;
			case "intent":
				// Each call takes the next intent started by the activity, so repeated intent
				// steps print successive launches and then none.
				Intent intent = shadowOf(activity).getNextStartedActivity();
				System.out.println(intent == null ? "none" : intent.getAction() + " " + intent.getDataString());
				break;
			// The old activity goes through pause, stop and destroy before start() launches a new
			// one.
			case "restart": controller.pause().stop().destroy(); start(); break;
			case "state": state(); break;
			// An unknown step is only reported; the remaining steps still run.
			default: System.out.println("unknown step " + a[0]);
			}
		}
	}

	private void state() {
		System.out.println("home=" + AnimatedView.ishomepage + " help=" + HomePage.helppage + " about=" + HomePage.aboutpage
				+ " settings=" + AnimatedView.settingpage + " exit=" + AnimatedView.isexitpage + " levelpage=" + AnimatedView.isPageLevel
				+ " map=" + (AnimatedView.mapPage + 1) + " playing=" + AnimatedView.isPlayingMode + " paused=" + AnimatedView.backbuttonpress
				+ " complete=" + AnimatedView.islevelCompleted + " failed=" + AnimatedView.isLevelFailed + " finishing=" + activity.isFinishing());
		System.out.println("music=" + (MainActivity.mPlayer != null && MainActivity.mPlayer.isPlaying()) + " musicoff=" + AnimatedView.musicoff
				+ " effectsoff=" + AnimatedView.soundoff + " volume=" + MainActivity.audio.getStreamVolume(AudioManager.STREAM_MUSIC)
				+ " gameLevel=" + MainActivity.gameLevel + " totalscore=" + AnimatedView.totalscore
				+ " stars=" + Arrays.toString(Arrays.copyOf(MainActivity.starArray, 20)));
		System.out.println("level=" + AnimatedView.levelno + " score=" + AnimatedView.score + " target=" + AnimatedView.target
				+ " moves=" + AnimatedView.moves + " stars=" + AnimatedView.stars + " (cell x = " + AnimatedView.leftgap
				+ " + 64 col, y = " + AnimatedView.topgap + " + 65 row)");
		// Each board row prints on its own line.
		for (int[] row : AnimatedView.virtualmatrix) {
			System.out.println("  " + Arrays.toString(row));
		}
	}
}
