/*
 * Wraps one static SoundPool of short effects keyed by small integers. Calls must run in order:
 * initSounds, then loadSounds or addSound, then playSound, playLoopedSound and stopSound. cleanup
 * releases the pool, after which initSounds must run again before any other call. MainActivity
 * follows this cycle, building the pool in onResume and releasing it in onPause. Each play checks
 * AnimatedView.soundoff and records the returned stream ID under its index so that stopSound can
 * stop it.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class Sound {
	/**
	 * Created by getInstance and nulled by cleanup; the other methods are static and never read
	 * it.
	 */
	private static Sound _instance;
	private static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static HashMap<Integer, Integer> mStreamMap;
	private static AudioManager  mAudioManager;
	private static Context mContext;

	// singleton handler
	public static synchronized Sound getInstance() {

		if (_instance == null) {
			_instance = new Sound();
		}

		return _instance;        
	}


	@SuppressLint("UseSparseArrays")
	public static void initSounds(Context theContext){
		mContext = theContext;
		// Each call replaces the pool and the maps, so it should run once after each cleanup.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();     
		mStreamMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void addSound(int Index,int SoundID){

		// Stores the pool's sound ID under Index, replacing any earlier entry with the same key.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	/**
	 * Keys are sparse, with 1, 6 and 16 unused. Only indices listed here may be passed to play,
	 * because any other index has no entry.
	 */
	public static void loadSounds(){
		mSoundPoolMap.put(0, mSoundPool.load(mContext, R.raw.levelcomplete, 1)); 
		mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.soundlose, 1));
		mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.star, 1));
		mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.life, 1));
		mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.chain, 1));
		mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.bomb, 1));
		mSoundPoolMap.put(8, mSoundPool.load(mContext, R.raw.lightning, 1));
		mSoundPoolMap.put(9, mSoundPool.load(mContext, R.raw.jemcollect, 1));
		mSoundPoolMap.put(10, mSoundPool.load(mContext, R.raw.burst, 1));
		mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.movesbonus, 1));
		mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.ready, 1));
		mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.go, 1));
		mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.sfx_click, 1));
		mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.bg, 1));
		mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.collectjelly, 1));
	}

	public static void playSound(int index){
		// The music stream's current volume index is passed as both the left and right volume.
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);    
		if (!AnimatedView.soundoff) {
			// Loop 0 plays the sound once at normal rate with priority 1; the new stream ID
			// replaces the earlier one for this index, so stopSound reaches only the latest.
			mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index),streamVolume, streamVolume, 1, 0, 1f));

		}
	}

	public static void playLoopedSound(int index){
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);    
		if (!AnimatedView.soundoff) {
			// Loop 2 repeats twice after the first play, for three plays in all, at half speed.
			mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index),streamVolume, streamVolume, 1, 2, 0.5f));

		}
	}

	public static void stopSound(int index){
		// Stops the stream that the last play of this index started; 0 (none yet) stops nothing.
		mSoundPool.stop(mStreamMap.getOrDefault(index, 0));
	}

	public static void cleanup(){	
		// After release mSoundPool is null, so any play, load or stop before the next initSounds
		// fails; the stream map stays as it is until initSounds replaces it.
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mAudioManager.unloadSoundEffects();
		_instance = null;	 
	}
}
