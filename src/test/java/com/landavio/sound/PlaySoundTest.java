/*
 * Exercises PlaySound against a SoundPool shadow that turns each call into a line of text, so a
 * test can compare the whole sequence of plays, stream controls and releases with one list. The
 * shadow hands out stream ids from a counter shared by all pools. It also tags each pool with the
 * generation current when it was built, so reset() silences pools left from earlier tests.
 */
package com.landavio.sound;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.zalralin.bubbles.clasicbubblesgame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * PlaySound as a caller uses it: groups of raw sounds, played once or in a loop, then controlled
 * through the stream ids it keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaySoundTest.RecordingSoundPool.class)
public class PlaySoundTest {

	/**
	 * The pool as the speaker hears it: every play (sound name, volumes, loop) and every call on a
	 * stream, in order, from the pools built since reset(). Each play starts a new stream, numbered
	 * from 1.
	 */
	@Implements(SoundPool.class)
	public static class RecordingSoundPool extends ShadowSoundPool {
		/**
		 * Shared by all pools and also read by other test classes that install this shadow.
		 */
		public static final List<String> calls = new ArrayList<String>();
		/**
		 * Not kept per pool: stream ids keep counting across pools until reset().
		 */
		private static int lastStreamId;
		private static int generation;
		/**
		 * Captured at construction; record() drops calls from any pool built before the latest
		 * reset().
		 */
		private final int poolGeneration = generation;
		private boolean released;
		/**
		 * Lets _play log the resource's entry name instead of the pool's sound id.
		 */
		private final SparseIntArray soundIdToResId = new SparseIntArray();

		public static void reset() {
			calls.clear();
			lastStreamId = 0;
			generation++;
		}

		private void record(String call) {
			if (poolGeneration == generation) {
				calls.add(call);
			}
		}

		@Implementation
		protected int load(Context context, int resId, int priority) {
			int soundId = super.load(context, resId, priority);
			soundIdToResId.put(soundId, resId);
			return soundId;
		}

		/**
		 * With minSdk = 34 this shadow method applies only when the test runs on API 34 or later.
		 */
		@Implementation(minSdk = 34)
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerIId) {
			String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(soundIdToResId.get(soundId));
			record("play " + name + " " + left + "/" + right + " loop " + loop);
			return ++lastStreamId;
		}

		@Implementation
		protected void stop(int streamId) {
			record("stop " + streamId);
		}

		@Implementation
		protected void pause(int streamId) {
			record("pause " + streamId);
		}

		@Implementation
		protected void resume(int streamId) {
			record("resume " + streamId);
		}

		@Implementation
		protected void setLoop(int streamId, int loop) {
			record("setLoop " + streamId + " " + loop);
		}

		@Implementation
		protected void native_release() {
			// a released pool's finalizer releases it again
			if (!released) {
				record("release");
			}
			released = true;
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void resetPool() {
		RecordingSoundPool.reset();
	}

	@Test
	public void playsGroupsAndControlsTheirStreams() {
		Map<Integer, Integer[]> groups = new HashMap<Integer, Integer[]>();
		groups.put(1, new Integer[] { R.raw.fire, R.raw.hit });
		groups.put(7, new Integer[] { R.raw.win });
		PlaySound sound = new PlaySound(app, groups, 3);

		// With one argument, index 0 plays fire and index 1 plays hit in this setup, as the record
		// shows.
		assertEquals(1, sound.play(1));
		assertEquals(2, sound.play(7, 0));
		assertEquals(3, sound.playInLoop(7, 0));
		// cancelLoop sets stream 3's loop count to 0 instead of stopping the stream.
		sound.cancelLoop(3);
		// The new volume shows on the next play as 0.5/0.25.
		sound.setVolume(0.5f, 0.25f);
		assertEquals(4, sound.playInLoop(0));
		// pause() and stop() act only on the latest stream, 4; the -All calls go through streams 1
		// to 4 in order.
		sound.pause();
		sound.stop();
		sound.pauseAll();
		sound.resumeAll();
		sound.stopAll();
		sound.destroy();
		// a released pool takes no more calls
		sound.stop();
		sound.pause();

		assertEquals(Arrays.asList("play hit 1.0/1.0 loop 0", "play win 1.0/1.0 loop 0", "play win 1.0/1.0 loop -1",
				"setLoop 3 0", "play fire 0.5/0.25 loop -1", "pause 4", "stop 4",
				"pause 1", "pause 2", "pause 3", "pause 4", "resume 1", "resume 2", "resume 3", "resume 4",
				"stop 1", "stop 2", "stop 3", "stop 4", "release"), RecordingSoundPool.calls);
	}

	@Test
	public void playsNothingWhenOffOrUnknownAndKeepsTheLastTenStreams() {
		PlaySound sound = new PlaySound(app, new Integer[] { R.raw.stick }, 2);

		sound.soundsOn(false);
		assertEquals(PlaySound.UNDEFINED_STREAM_ID, sound.play(0));
		sound.soundsOn(true);
		// Out-of-range indexes 1 and -1 and the call playInLoop(2, 0) return UNDEFINED_STREAM_ID
		// and record no play.
		assertEquals(PlaySound.UNDEFINED_STREAM_ID, sound.play(1));
		assertEquals(PlaySound.UNDEFINED_STREAM_ID, sound.play(-1));
		assertEquals(PlaySound.UNDEFINED_STREAM_ID, sound.playInLoop(2, 0));
		// With no stream played yet, stop and stopAll send nothing to the pool.
		sound.stop();
		sound.stopAll();
		assertEquals(Arrays.asList(), RecordingSoundPool.calls);

		for (int i = 0; i < PlaySound.DEFAULT_NUM_OF_CONCURRENT_SOUNDS + 1; i++) {
			sound.play(0);
		}
		RecordingSoundPool.calls.clear();
		sound.stopAll();
		// Eleven plays give streams 1 to 11, but only ten are kept: stream 11 took the slot of
		// stream 1, so stopAll stops 11 first and then 2 to 10.
		assertEquals(Arrays.asList("stop 11", "stop 2", "stop 3", "stop 4", "stop 5", "stop 6", "stop 7", "stop 8",
				"stop 9", "stop 10"), RecordingSoundPool.calls);
	}
}
