package com.landavio.activities.plugins;

import android.content.Context;
import android.content.res.Configuration;

import com.landavio.sound.PlaySound;
import com.torlavia.activities.plugins.TorlaViaActivityPlugin;

import java.util.Map;

/**
 * Allows to handle sound in the app with more general operations:
 * 1. start and free resources
 * 2. both single and map of sounds supported
 * 3. stops all sounds when the app goes to pause
 * 4. stops all sounds when the app stops
 * 
 * After this plugin is added its getPlaySound method can be called for accessing
 * the PlaySound object functionality.
 * 
 * @see com.landavio.sound.PlaySound
 *
 */
public class PlaySoundPlugin implements TorlaViaActivityPlugin {
	private Context appContext;
	/**
	 * Stays 0 when built from a map; it is only read for the array form.
	 */
	private int numOfConcurrentSounds;
	private Integer[] soundResourceIds;
	private Map<Integer, Integer[]> soundResourceIdsMap;
	
	public PlaySoundPlugin(Context appContext, Integer[] soundResourceIds) {
		this(appContext, soundResourceIds, PlaySound.DEFAULT_NUM_OF_CONCURRENT_SOUNDS);
	}
	public PlaySoundPlugin(Context appContext, Integer[] soundResourceIds, int numOfConcurrentSounds) {
		this.appContext = appContext;
		this.soundResourceIds = soundResourceIds;
		this.numOfConcurrentSounds = numOfConcurrentSounds;
		// The returned instance is dropped; the call only makes sure the instance exists when the
		// plugin is built.
		PlaySound.getInstance(appContext, soundResourceIds, numOfConcurrentSounds);
	}
	
	public PlaySoundPlugin(Context appContext, Map<Integer, Integer[]> soundResourceIds) {
		this.appContext = appContext;
		this.soundResourceIdsMap = soundResourceIds;
		PlaySound.getInstance(appContext, soundResourceIds);
	}
	
	public PlaySound getPlaySound() {
		// The map wins when set. Each constructor sets only one of the map or the array, so the
		// same arguments used at construction are passed again.
		return soundResourceIdsMap != null ?
		           PlaySound.getInstance(appContext, soundResourceIdsMap) :
		           PlaySound.getInstance(appContext, soundResourceIds, numOfConcurrentSounds);
	}
	
	public void soundsOn(boolean isSoundsOn) {
		getPlaySound().soundsOn(isSoundsOn);
	}
	
	@Override
	public void onPause() {
		getPlaySound().stopAll();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
		// No reference is kept: every call goes through PlaySound.getInstance, so destroy acts on
		// whatever instance getInstance returns for these arguments.
		getPlaySound().destroy();
	}
	/**
	 * Stops all sounds playing now
	 */
	@Override
	public void onStop() {
		getPlaySound().stopAll();
	}
	
	/**
	 * Set the volume in the left and right speakers
	 * 
	 * @param volumeLeft
	 * @param volumeRight
	 */
	public void setVolume(float volumeLeft, float volumeRight) {
		getPlaySound().setVolume(volumeLeft, volumeRight);
	}
	/* (non-Javadoc)
	 * @see com.torlavia.activities.plugins.TorlaViaActivityPlugin#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// don't do anything
	}
}
