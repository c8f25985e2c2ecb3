package com.landavio.activities.plugins;

import android.content.Context;
import android.content.res.Configuration;

import com.landavio.sound.PlaySound;
import com.torlavia.activities.plugins.TorlaViaActivityPlugin;

import java.util.Map;

/**
 * Plugin that allows for more control on the PlaySound object kept in this
 * plugin,
 * PlaySound instance in this object is not a singleton.
 * 
 *
 */
public class PlaySoundNoSingletonPlugin implements TorlaViaActivityPlugin {
	private PlaySound playSound;
	
	public PlaySoundNoSingletonPlugin(Context appContext, Integer[] soundResourceIds) {
		this(appContext, soundResourceIds, PlaySound.DEFAULT_NUM_OF_CONCURRENT_SOUNDS);
	}
	public PlaySoundNoSingletonPlugin(Context appContext, Integer[] soundResourceIds, int numOfConcurrentSounds) {
		// Each plugin builds and owns its own PlaySound; getPlaySound always returns this one
		// instance, because the field is never reassigned.
		playSound = new PlaySound(appContext, soundResourceIds, numOfConcurrentSounds);
	}
	
	public PlaySoundNoSingletonPlugin(Context appContext, Map<Integer, Integer[]> soundResourceIds) {
		// The map form passes no concurrency count, so the limit is left to PlaySound.
		playSound = new PlaySound(appContext, soundResourceIds);
	}
	
	public PlaySoundNoSingletonPlugin(Context appContext,
			Map<Integer, Integer[]> soundResourceIds, int numOfConcurrentSounds) {
		playSound = new PlaySound(appContext, soundResourceIds, numOfConcurrentSounds);
	}
	
	public PlaySound getPlaySound() {
		return playSound;
	}
	
	public void soundsOn(boolean isSoundsOn) {
		getPlaySound().soundsOn(isSoundsOn);
	}
	
	@Override
	public void onPause() {
		// Sounds stopped here are not restarted by onResume; callers must play them again.
		getPlaySound().stopAll();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
		// After destroy, getPlaySound still returns the same destroyed instance; nothing here
		// builds a new one.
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
