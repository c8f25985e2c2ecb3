/*
 * Checks that plugins added to a TorlaViaActivity follow its lifecycle, with SoundPool replaced by
 * the recording shadow so each play, stop and release can be compared as text. startScreen builds
 * a fresh resumed activity for each test, after storing the first-run flag as false and resetting
 * the pool record. The tests then drive pause, resume and destroy through the shared controller.
 * They check that sound plugins stop streams on pause and release on destroy, that the shaker
 * listens only while the screen is resumed, and that timers tick on the main looper and, when
 * asked, hold still while paused.
 */
package com.landavio.activities.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.landavio.sound.PlaySoundTest.RecordingSoundPool;
import com.torlavia.activities.TorlaViaActivity;
import com.zalralin.bubbles.clasicbubblesgame.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The plugins a caller adds to its TorlaViaActivity, following that activity's lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class PluginsTest {

	/** The caller's screen. */
	public static class CallerActivity extends TorlaViaActivity {
	}

	private ActivityController<CallerActivity> controller;
	private CallerActivity activity;

	@Before
	public void startScreen() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("PREFERENCE_FIRST_RUN", false).commit();
		// Reset comes before the activity is built so that only pools created from here on are
		// recorded; pools left from earlier tests belong to an older generation and stay silent.
		RecordingSoundPool.reset();
		controller = Robolectric.buildActivity(CallerActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void soundPluginsStopOnPauseAndReleaseOnDestroy() {
		PlaySoundNoSingletonPlugin own = new PlaySoundNoSingletonPlugin(activity, new Integer[] { R.raw.hit, R.raw.win });
		PlaySoundPlugin shared = new PlaySoundPlugin(activity, new Integer[] { R.raw.banda });
		activity.addPlugin(own);
		activity.addPlugin(shared);
		// A second PlaySoundPlugin hands back the same player, and its lose sound does not replace
		// banda: the loop below still records banda.
		assertSame(shared.getPlaySound(), new PlaySoundPlugin(activity, new Integer[] { R.raw.lose }).getPlaySound());

		// Stream 1 plays win, index 1 of this player; the loop below is stream 2, shown by loop -1
		// in the record.
		own.getPlaySound().play(1);
		shared.getPlaySound().playInLoop(0);
		own.soundsOn(false);
		// Sounds are off for this player, so no play of hit is recorded.
		own.getPlaySound().play(0);
		// Pausing stops both open streams, 1 and 2, and destroying releases both pools, which
		// gives two release entries.
		controller.pause().stop().destroy();

		// the shared player loads its sounds again for the next screen
		CallerActivity next = Robolectric.buildActivity(CallerActivity.class).setup().get();
		// The new screen's pool belongs to the current generation, so this play is recorded too.
		new PlaySoundPlugin(next, new Integer[] { R.raw.banda }).getPlaySound().play(0);
		assertEquals(Arrays.asList("play win 1.0/1.0 loop 0", "play banda 1.0/1.0 loop -1", "stop 1", "stop 2",
				"release", "release", "play banda 1.0/1.0 loop 0"), RecordingSoundPool.calls);
	}

	@Test
	public void shakerCallsOnShakeAtMostOnceASecondWhileTheScreenRuns() throws Exception {
		// The shadow manager starts with no sensors; the accelerometer is added before the plugin,
		// so it is there when the plugin registers.
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowSensors.addSensor(accelerometer);
		final int[] shakes = { 0 };
		// Threshold 2f; onShake only counts, so each assertion reads how many shakes the listener
		// accepted.
		ShakerPlugin.DefaultSensorEventListener listener = new ShakerPlugin.DefaultSensorEventListener(2f) {
			@Override
			protected void onShake() {
				shakes[0]++;
			}
		};
		activity.addPlugin(new ShakerPlugin(activity, listener));
		assertTrue(shadowSensors.hasListener(listener, accelerometer));

		float[] rest = { 0f, 0f, SensorManager.GRAVITY_EARTH };
		float[] jolt = { 0f, 3f, 12.5f };
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, rest).build());
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, jolt).build());
		assertEquals("none in the first second", 0, shakes[0]);

		// the listener times shakes with the wall clock, which Robolectric does not move
		Thread.sleep(1100);
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0f, 3.1f, 12.5f }).build());
		// From the jolt to {0, 3.1, 12.5} only y moves, by 0.1, and this is not taken as a shake.
		assertEquals("a small change is no shake", 0, shakes[0]);
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, rest).build());
		// Dropping back to rest from {0, 3.1, 12.5}, more than a second after the start, is
		// counted.
		assertEquals("a drop is one", 1, shakes[0]);
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, jolt).build());
		assertEquals("none again within the second", 1, shakes[0]);

		controller.pause();
		// Pausing unregisters the listener from every sensor; resuming registers it again on the
		// accelerometer.
		assertFalse(shadowSensors.hasListener(listener));
		controller.resume();
		assertTrue(shadowSensors.hasListener(listener, accelerometer));
	}

	@Test
	public void timersCountDownOrTickForeverAndWaitWhileThePauseLasts() {
		final List<String> ticks = new ArrayList<String>();
		TimerPlugin limited = new TimerPlugin(new TimerPlugin.TimerListener() {
			@Override
			public void timer(int hour, int min, int sec) {
				ticks.add(hour + ":" + min + ":" + sec);
			}

			@Override
			public void onTimerEnd() {
				ticks.add("end");
			}
		});
		TimerPlugin infinite = new TimerPlugin(new TimerPlugin.TimerListener() {
			@Override
			public void timer(int hour, int min, int sec) {
				ticks.add("tick");
			}

			@Override
			public void onTimerEnd() {
				ticks.add("infinite end");
			}
		});
		activity.addPlugin(limited);
		activity.addPlugin(infinite);
		// The timer counts down from 1 h 0 min 2 s: after 1 s it reports 1:0:1, and after 3 s it
		// has crossed into 0:59:59.
		limited.initTimer(1, 0, 2);
		limited.setPauseOnPause(true);
		limited.start();
		infinite.setIsInfinite();
		infinite.setTimerEventTime(1300);
		infinite.start();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// In 3000 ms the limited timer fires at 1000, 2000 and 3000 and the infinite one at 1300
		// and 2600, which gives this interleaving.
		assertEquals(Arrays.asList("1:0:1", "tick", "1:0:0", "tick", "0:59:59"), ticks);

		ticks.clear();
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// The next 3000 ms bring infinite ticks at 3900 and 5200; the limited timer records
		// nothing.
		assertEquals("only the infinite one goes on", Arrays.asList("tick", "tick"), ticks);

		ticks.clear();
		controller.resume();
		infinite.stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// After resume the limited timer goes on from 0:59:59, and the stopped infinite one adds
		// nothing.
		assertEquals(Arrays.asList("0:59:58"), ticks);

		ticks.clear();
		limited.stop();
		limited.initTimer(0, 0, 2);
		limited.start();
		// started again while it runs: still one tick a second
		limited.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(Arrays.asList("0:0:1"), ticks);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		// After 0:0:0 the end is reported once, and no tick follows in the remaining seconds.
		assertEquals(Arrays.asList("0:0:1", "0:0:0", "end"), ticks);
	}
}
