/*
 * Renders two toggle buttons in the lower part of the screen and flips the shared musicoff and
 * soundoff flags when a touch is released on one of them. The draw and touch code compute the same
 * positions, so both must change together. Turning music on replaces MainActivity's player with a
 * new looping background track. The effects flag only takes effect through Sound's later play
 * calls.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;

/**
 * Draws the music and effects toggles and flips them on touch. musicoff is music and soundoff is
 * effects.
 */
public class SettingPage {
	Paint pp = new Paint();
	/**
	 * Hit areas, rebuilt on every ACTION_DOWN; ACTION_UP tests these, so a down must come before
	 * the first up.
	 */
	static Rect music;
	static Rect sound;

	int px = 0;
	int py = 0;
	boolean isMusicBtnPressed = false;
	boolean isSoundBtnPressed = false;

	public void settingpageDraw(Canvas can) {
		pp.setColor(Color.RED);
		pp.setStyle(Paint.Style.STROKE);
		pp.setStrokeWidth(3);

		// On a 720 by 1280 screen the music button sits at (36, 832); with a 100-pixel-wide
		// bitmap, the effects button starts at x = 186, half a button width to the right of the
		// first.
		int buttonx = (int) (AnimatedView.screenW * 0.05);
		int buttony = (int) (0.65 * AnimatedView.screenH);
		// Both buttons are sized from the soundon bitmap, here and in the hit areas.
		int buttonw = Images.soundon.getWidth();

		if (AnimatedView.musicoff) {
			can.drawBitmap(Images.musicoff, buttonx, buttony, MainActivity.clear);
		} else {
			can.drawBitmap(Images.musicon, buttonx, buttony, MainActivity.clear);
		}
		if (AnimatedView.soundoff) {
			can.drawBitmap(Images.soundoff, (float)(buttonx + buttonw * 1.5), buttony, MainActivity.clear);
		} else {
			can.drawBitmap(Images.soundon, (float)(buttonx + buttonw * 1.5), buttony, MainActivity.clear);
		}

	}

	public boolean settingtouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			px = (int) event.getX();
			py = (int) event.getY();

			int buttonx = (int) (AnimatedView.screenW * 0.05);
			int buttony = (int) (0.65 * AnimatedView.screenH);
			int buttonw = Images.soundon.getWidth();

			// sound is the effects toggle
			music = new Rect(buttonx, buttony, buttonx + buttonw,
					buttony + Images.soundon.getHeight());
			sound = new Rect((int)(buttonx + buttonw * 1.5), buttony, (int)(buttonx
					+ buttonw * 1.5) + buttonw, buttony + Images.soundon.getHeight());
			if (music.contains(px, py)) {
				isMusicBtnPressed = true;
			} else if (sound.contains(px, py)) {
				isSoundBtnPressed = true;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			px = (int) event.getX();
			py = (int) event.getY();

			// The pressed flags are only set and cleared; the toggle depends on where the finger
			// lifts, not where it went down.
			if (isMusicBtnPressed) {
				isMusicBtnPressed = false;
			} else if (isSoundBtnPressed) {
				isSoundBtnPressed = false;
			}

			if (music.contains(px, py)) {
				if (AnimatedView.musicoff) {
					AnimatedView.musicoff = false;
					// Stopping first keeps at most one player alive before the new looping one
					// starts.
					MainActivity.stopPlaying();
					MainActivity.mPlayer = MediaPlayer.create(AnimatedView.ctx, R.raw.bg);
					MainActivity.mPlayer.start();
					MainActivity.mPlayer.setLooping(true);
				} else {
					MainActivity.stopPlaying();
					AnimatedView.musicoff = true;					
				}
			} else if (sound.contains(px, py)) {
				// Only the flag changes; sounds already playing continue, and Sound checks the
				// flag on each later play.
				if (AnimatedView.soundoff) {
					AnimatedView.soundoff = false;
				} else {
					AnimatedView.soundoff = true;
				}

			}

		}
		// Every event is reported as handled.
		return true;
	}
}
