/*
 * Hosts the game: the activity restores saved progress into static fields, builds the full-screen
 * layout that holds the AnimatedView and an ad banner, and routes lifecycle and key events into
 * shared static state. onPause tears down the effects pool and the background music, and onResume
 * rebuilds them, so audio runs only while the activity is in the foreground. Progress lives in
 * private SharedPreferences as strings. getState reads it once at creation, and saveState writes
 * it on destroy or exit. Other classes reach in through the static fields, such as the fonts, the
 * clear paint, the audio manager and mPlayer.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.vimap.adservice.VimapAdService;

public class MainActivity extends Activity {
	AnimatedView anim;
	GameThread gthread;
	static int gameLevel;
	/**
	 * Stars per level, indexed from 0 and persisted under the keys "0" to "149".
	 */
	static int[] starArray = new int[150];
	/**
	 * Anti-aliased, bitmap-filtering paint that other classes pass when they draw bitmaps; it is
	 * configured in onCreate.
	 */
	public static Paint clear = new Paint();

	RelativeLayout rLayout;

	public static AudioManager audio;

	public static Context ctxContext;
	static VimapAdService vimap=new VimapAdService();

	public static Typeface chelaOneFont;
	public static Typeface perfectPixelFont;
	public static Typeface blueHighFont;
	/**
	 * The single background music player; it is null whenever nothing plays, and stopPlaying
	 * relies on that.
	 */
	static MediaPlayer mPlayer;
	private boolean soundpause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs first so that gameLevel, totalscore and starArray hold their saved values before
		// the view is created.
		getState();

		ctxContext = this;
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		setContentView(R.layout.activity_main);
		anim = new AnimatedView(this, null);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		clear.setAntiAlias(true);
		clear.setFilterBitmap(true);
		// The fonts must load before any drawing, since Points and other classes read these
		// statics when they set up their paints.
		chelaOneFont = Typeface.createFromAsset(getAssets(),
				"ChelaOne-Regular.ttf");
		blueHighFont = Typeface.createFromAsset(getAssets(),
				"bluehigh.ttf");
		perfectPixelFont = Typeface.createFromAsset(getAssets(),
				"PerfectPixel.ttf");

		// Only these two cid values set the store links; any other value leaves DefaultData's
		// links as they are.
		if (DefaultData.cid == 10003) {
			DefaultData.defaultUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
			DefaultData.RateUrl = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
		} else if (DefaultData.cid == 10007) {
			DefaultData.defaultUrl = "sam://search?pub:{YOUR_PUBLISHER_ID}";
			DefaultData.RateUrl = "sam://details?id="+getApplicationContext().getPackageName();
		}
		rLayout = findViewById(R.id.rl);
		rLayout.addView(anim);

		// The ad view goes into the same layout after the game view; pid_game must be numeric
		// text, or parseInt throws.
		vimap.addView(this, rLayout, true, true, DefaultData.cid,Integer.parseInt(DefaultData.pid_game), true);

		vimap.isBottomAdVisible(true);
		vimap.isTopAdVisible(false);

		System.out.println("oncreate");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the rebuild in onResume, so no sound pool or music keeps playing while the
		// activity is hidden.
		Sound.cleanup();
		anim.shutdown();
		soundpause = false;
		System.out.println("pause");
		stopPlaying();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Order matters here: initSounds must create the pool before loadSounds fills it.
		Sound.getInstance();
		Sound.initSounds(AnimatedView.ctx);
		Sound.loadSounds();
		soundpause = true;
		anim.startup();
		if (!AnimatedView.musicoff)
		{
			// Music starts only once the logo bitmaps are loaded, and stopPlaying runs first so at
			// most one player exists.
			if(AnimateLogo.Bmp_Load_Complete)
			{
				stopPlaying();
				mPlayer = MediaPlayer.create(AnimatedView.ctx, R.raw.bg);
				mPlayer.start();
				mPlayer.setLooping(true);
			}
		}
		System.out.println("resume");
	}

	public void getState() {
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);

		if (prefs.contains("currentLevel")) {
			// Values are stored as strings, so a stored value that is not an integer makes
			// parseInt throw; a missing key keeps the default of 0.
			gameLevel = Integer.parseInt(prefs.getString("currentLevel", null));
		}

		if (prefs.contains("totalscore")) {
			AnimatedView.totalscore = Integer.parseInt(prefs.getString("totalscore", null));
		}

		// stars of played levels, saved under "0", "1"... by saveState
		for (int i = 0; i < starArray.length; i++) {
			if (prefs.contains("" + i)) {
				starArray[i] = Integer.parseInt(prefs.getString("" + i, null));
			}
		}
	}

	public void saveState() {
		// When the highest reached level is above the current one, it is kept and the stars for
		// levels 0 to levelno-1 are written. For gameLevel 7 and levelno 3 this saves currentLevel
		// "7" and the star keys "0", "1" and "2".
		if (gameLevel > AnimatedView.levelno) {

			SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("currentLevel", String.valueOf(gameLevel));

			// stars of every level below the current one
			for (int i = 0; i <= AnimatedView.levelno - 1; i++) {
				edit.putString("" + i, String.valueOf(starArray[i]));
			}

			edit.putString("totalscore", String.valueOf(AnimatedView.totalscore));
			// commit writes synchronously, so the values are on disk before the method returns.
			edit.commit();

		} else {
			// Otherwise the current level becomes the saved level, and no stars are written.
			SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("currentLevel", String.valueOf(AnimatedView.levelno));
			edit.putString("totalscore", String.valueOf(AnimatedView.totalscore));
			edit.commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saves before the view is cleaned up and dropped.
		saveState();
		if (anim != null) {
			anim.cleanUp();
		}
		anim = null;
		gthread = null;
		System.out.println("Destroy");
	}

	public void exit() {
		// Progress is saved first, since the process ends right after.
		saveState();
		try {
			System.exit(0);
			finalize();
		} catch (Throwable t) {

		}
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press with repeat count 0 clears the topmost screen flag, checked in this
		// priority order; repeats of a held key fall through to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			if (HomePage.aboutpage) {
				HomePage.aboutpage = false;
				HomePage.hometouch = true;
			} else if (HomePage.helppage) {
				HomePage.helppage = false;
				HomePage.hometouch = true;
			} else if (AnimatedView.settingpage) {
				AnimatedView.settingpage = false;
				HomePage.hometouch = true;
			} else if (AnimatedView.ishomepage) {
				// On the home page, back only sets the flag that shows the exit page.
				AnimatedView.isexitpage = true;
			} else if (AnimatedView.isPageLevel) {
				AnimatedView.isPageLevel = false;
				AnimatedView.ishomepage = true;
			} else if (AnimatedView.islevelCompleted == false
					&& AnimatedView.isLevelFailed == false) {
				AnimatedView.backbuttonpress = true;

			}
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// The volume keys act on the music stream, which the sound pool also plays on, and are
			// consumed.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Static and safe to call repeatedly, so SettingPage and onResume can call it whether or not
	 * music is playing; nulling the field marks the player as gone.
	 */
	public static void stopPlaying() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

}
