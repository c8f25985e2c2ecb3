package com.landavio.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlaySound {
	private static final int DEFAULT_SOUNDS_GROUP_INDEX = 1;
	public static final int DEFAULT_NUM_OF_CONCURRENT_SOUNDS = 10;
	public static final int UNDEFINED_STREAM_ID = -1;
	
	// real background music creator
	private SoundPool soundPool = null;

	/**
	 * Sound groups keyed by group id. The map rejects null keys and values.
	 */
	private Map<Integer, Resources> resources = new ConcurrentHashMap<Integer, Resources>();

	// stream id, to stop it, if needed
	private int lastStreamId = UNDEFINED_STREAM_ID;

	// store last started streams
	private StreamStorage streamStorage = new StreamStorage();

	// global switch on/off music
	private boolean isSoundsOn = true;

	// left and right volume (0...1)
	private float volumeLeft = 1f;
	private float volumeRight = 1f;

	/**
	 * Create new instance of sound player
	 * 
	 * @param appContext
	 * @param soundResourceIdsMap
	 * @param numOfConcurrentSounds
	 */
	public PlaySound(Context appContext, Map<Integer, Integer[]> soundResourceIdsMap, int numOfConcurrentSounds) {
		for (Map.Entry<Integer, Integer[]> entry : soundResourceIdsMap.entrySet()) {
			// The caller's array is kept by reference, so the sound indexes refer to its order.
			resources.put(entry.getKey(), new Resources(entry.getValue()));
		}

		init(appContext, numOfConcurrentSounds);
	}

	/**
	 * Create new instance of sound player with default group id, DEFAULT_SOUNDS_GROUP_INDEX
	 * 
	 * @param appContext
	 * @param soundResourceIds
	 * @param numOfConcurrentSounds
	 */
	public PlaySound(Context appContext, Integer[] soundResourceIds, int numOfConcurrentSounds) {
		resources.put(DEFAULT_SOUNDS_GROUP_INDEX, new Resources(soundResourceIds));

		init(appContext, numOfConcurrentSounds);
	}

	/**
	 * Create new instance of sound player
	 * 
	 * @param appContext
	 * @param soundResourceIdsMap
	 */
	public PlaySound(Context appContext, Map<Integer, Integer[]> soundResourceIdsMap) {
		this(appContext, soundResourceIdsMap, DEFAULT_NUM_OF_CONCURRENT_SOUNDS);
	}

	private void init(Context appContext) {
		init(appContext, DEFAULT_NUM_OF_CONCURRENT_SOUNDS);
	}

	private void init(Context appContext, int numOfConcurrentSounds) {
		// The pool is created only once. While it exists, later calls ignore
		// numOfConcurrentSounds. After destroy() the next call rebuilds the pool and reloads every
		// group.
		if (soundPool == null) {
			soundPool = new SoundPool(numOfConcurrentSounds, AudioManager.STREAM_MUSIC, 0);

			for (Map.Entry<Integer, Resources> entry : resources.entrySet()) {
				Resources group = entry.getValue();

				for (int i = 0; i < group.soundResourceIds.length; ++i) {
					// SoundPool.load returns the pool's sound id for this resource. play() uses
					// that id, not the resource id.
					group.resourceId2SoundIdMap.put(group.soundResourceIds[i], soundPool.load(appContext,
							group.soundResourceIds[i].intValue(), 1));
				}
			}
		}
	}

	/**
	 * Turn on/off all sounds
	 * 
	 * @param isSoundsOn
	 */
	public void soundsOn(boolean isSoundsOn) {
		this.isSoundsOn = isSoundsOn;
	}

	/**
	 * Get single object of music player
	 * <b>WARNING!</b> can be used only one music player in application
	 * 
	 * @param appContext
	 * @param soundResourceIds
	 * @param numOfConcurrentSounds
	 * @return the object to play a sounds
	 */
	public synchronized static PlaySound getInstance(Context appContext, Integer[] soundResourceIds,
			int numOfConcurrentSounds) {
		if (instance == null) {
			instance = new PlaySound(appContext, soundResourceIds, numOfConcurrentSounds);
		}
		else {
			// Once an instance exists, the arguments only matter if destroy() has released the
			// pool. The resource ids given here are then ignored.
			instance.init(appContext, numOfConcurrentSounds);
		}
		return instance;
	}

	/**
	 * Get single object of music player
	 * <b>WARNING!</b> can be used only one music player in application
	 * 
	 * @param appContext
	 * @param soundResourceIds
	 * @return the object to play a sounds
	 */
	public synchronized static PlaySound getInstance(Context appContext, Map<Integer, Integer[]> soundResourceIds) {
		if (instance == null) {
			instance = new PlaySound(appContext, soundResourceIds);
		}
		instance.init(appContext);
		return instance;
	}

	private static PlaySound instance = null;

	public int getNumOfSounds() {
		// Requires a group stored under DEFAULT_SOUNDS_GROUP_INDEX.
		return resources.get(DEFAULT_SOUNDS_GROUP_INDEX).soundResourceIds.length;
	}

	public int getNumOfSounds(int soundsGroupIndex) {
		return resources.get(soundsGroupIndex).soundResourceIds.length;
	}

	/**
	 * Play music (only if sounds on is true)
	 * 
	 * @param index
	 * @return return stream id or PlaySound.UNDEFINED_STREAM_ID
	 */
	public int play(int index) {
		return play(index, false, resources.get(DEFAULT_SOUNDS_GROUP_INDEX));
	}

	/**
	 * Play music (only if sounds on is true)
	 * 
	 * @param soundsGroupId
	 * @param index
	 * @return return stream id
	 */
	public int play(int soundsGroupId, int index) {
		return play(index, false, resources.get(soundsGroupId));
	}

	/**
	 * Play music in loop (only if sounds on is true)
	 * 
	 * @param index
	 * @return return stream id
	 */
	public int playInLoop(int index) {
		return play(index, true, resources.get(DEFAULT_SOUNDS_GROUP_INDEX));
	}

	/**
	 * Play music in loop (only if sounds on is true)
	 * 
	 * @param soundsGroupId
	 * @param index
	 * @return return stream id or PlaySound.UNDEFINED_STREAM_ID
	 */
	public int playInLoop(int soundsGroupId, int index) {
		return play(index, true, resources.get(soundsGroupId));
	}

	/**
	 * After start sound playing, loop it. Call this
	 * function to cancel loop, i.e. sound will be played
	 * only one time
	 * 
	 * @param streamId
	 */
	public void cancelLoop(int streamId) {
		if (null != soundPool) {
			synchronized (soundPool) {
				soundPool.setLoop(streamId, 0);
			}
		}
	}

	public void stop() {
		// Only the most recently started stream is affected, and none
		// once destroy() has released the pool.
		if (UNDEFINED_STREAM_ID != lastStreamId && null != soundPool) {
			synchronized (soundPool) {
				soundPool.stop(lastStreamId);
			}
		}
	}

	public void pause() {
		if (UNDEFINED_STREAM_ID != lastStreamId && null != soundPool) {
			synchronized (soundPool) {
				soundPool.pause(lastStreamId);
			}
		}
	}

	private int play(int index, boolean inLoop, Resources res) {
		int streamId;
		// While sounds are off nothing plays, and lastStreamId and the stored streams stay
		// unchanged.
		if (!isSoundsOn) {
			streamId = UNDEFINED_STREAM_ID;
		}
		else if ((res == null) || (index < 0) || (index >= res.soundResourceIds.length)) {
			// unknown group or invalid index
			streamId = UNDEFINED_STREAM_ID;
		}
		else {
			synchronized (soundPool) {
				// A loop value of -1 repeats forever and 0 plays once. Priority is 1 and rate 1.0
				// is normal speed.
				lastStreamId = soundPool.play(
						res.resourceId2SoundIdMap.get(res.soundResourceIds[index]), volumeLeft, volumeRight, 1,
						inLoop ? -1 : 0, 1.0f);
				streamId = lastStreamId;
				// The id is recorded so that stopAll, pauseAll and resumeAll can reach it later.
				streamStorage.newStream(streamId);
			}
		}
		return streamId;
	}

	public void stopAll() {
		if (null != soundPool) {
			synchronized (soundPool) {
				int[] streamIds = streamStorage.getStreamIds();
				for (int streamId : streamIds) {
					if (streamId != PlaySound.UNDEFINED_STREAM_ID)
						soundPool.stop(streamId);
				}
			}
		}
	}

	public void pauseAll() {
		if (null != soundPool) {
			synchronized (soundPool) {
				int[] streamIds = streamStorage.getStreamIds();
				for (int streamId : streamIds) {
					if (streamId != PlaySound.UNDEFINED_STREAM_ID)
						soundPool.pause(streamId);
				}
			}
		}
	}

	public void resumeAll() {
		if (null != soundPool) {
			synchronized (soundPool) {
				int[] streamIds = streamStorage.getStreamIds();
				for (int streamId : streamIds) {
					if (streamId != PlaySound.UNDEFINED_STREAM_ID)
						soundPool.resume(streamId);
				}
			}
		}
	}

	public void destroy() {
		if (null != soundPool) {
			soundPool.release();
			soundPool = null;
		}
	}

	public void setVolume(float volumeLeft, float volumeRight) {
		// The new volumes apply only to streams started afterwards.
		this.volumeLeft = volumeLeft;
		this.volumeRight = volumeRight;
	}

	private static class Resources {
		Resources(Integer[] soundResourceIds) {
			this.soundResourceIds = soundResourceIds;
			resourceId2SoundIdMap = new HashMap<Integer, Integer>();
		}

		Integer[] soundResourceIds;
		Map<Integer, Integer> resourceId2SoundIdMap;
	}

	/**
	 * Ring buffer of the last DEFAULT_NUM_OF_CONCURRENT_SOUNDS stream ids, whatever pool size was
	 * requested. With 10 slots, the 11th stream overwrites the 1st.
	 */
	private static class StreamStorage {
		private int currentIndex;
		private int[] streamIds;

		StreamStorage() {
			currentIndex = 0;
			streamIds = new int[DEFAULT_NUM_OF_CONCURRENT_SOUNDS];
			for (int i = 0; i < DEFAULT_NUM_OF_CONCURRENT_SOUNDS; i++) {
				streamIds[i] = UNDEFINED_STREAM_ID;
			}
		}

		void newStream(int streamId) {
			// The index wraps to 0 after slot 9, so it always stays within the array.
			streamIds[currentIndex++] = streamId;
			if (currentIndex == DEFAULT_NUM_OF_CONCURRENT_SOUNDS)
				currentIndex = 0;
		}

		int[] getStreamIds() {
			// Returns the live array. Callers read it while holding the soundPool lock, and
			// newStream writes under that same lock.
			return streamIds;
		}
	}
}
