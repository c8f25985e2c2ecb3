package com.landavio.activities.plugins;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.torlavia.activities.plugins.TorlaViaActivityPlugin;

import java.util.Date;

/**
 * Plugin which checks for shake events and activate the listener's onShake
 * events.
 * 
 * Extend DefaultSensorEventListener if want to extend the onShake functionality.
 * 
 * Manages the Shake listener.
 * 
 *
 */
public class ShakerPlugin implements TorlaViaActivityPlugin {
	private Context appContext; // activity Context
	private final SensorEventListener sensorListener;
	private SensorManager sensorManager;
	
	/**
	 * uses the default shaker sensor event listener
	 * @param appContext
	 * @param accelDeltaThreshold the required delta for two last accelerations to count as shake event
	 */
	public ShakerPlugin(Context appContext, float accelDeltaThreshold) {
		this.sensorListener = new DefaultSensorEventListener(accelDeltaThreshold);
		init(appContext);
	}
	
	/**
	 * use another sensor event, instead of the default shaker
	 * @param appContext
	 * @param sensorEventListener
	 */
	public ShakerPlugin(Context appContext, SensorEventListener sensorEventListener) {
		this.sensorListener = sensorEventListener;
		init(appContext);
	}
	
	private void init(Context appContext) {
		this.appContext = appContext;
		this.sensorManager = (SensorManager)this.appContext.getSystemService(Context.SENSOR_SERVICE);
		// Listening starts at construction, before any onResume, and onResume registers the
		// listener again.
		sensorManager.registerListener(sensorListener, 
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}
	@Override
	public void onPause() {
		// onPause and onStop both unregister, so when stop follows pause the unregister call is
		// made twice.
		sensorManager.unregisterListener(sensorListener);
	}

	@Override
	public void onResume() {
		sensorManager.registerListener(sensorListener, 
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onStop() {
		sensorManager.unregisterListener(sensorListener);
	}
	
	/**
	 * The listener is not unregistered here; this relies on onPause or onStop having run first.
	 */
	@Override
	public void onDestroy() {
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
	
	/**
	 * A sensor listener for sensors
	 * has at least shake event
	 */
	public static class DefaultSensorEventListener implements SensorEventListener {
		private float accelDeltaThreshold;
		private int millisToShakeEvent = 1000; // number of millis between two dependant shakes
		/**
		 * Starts at construction time, so no shake fires within millisToShakeEvent ms after the
		 * listener is built.
		 */
		private Date lastCallTime = new Date(); // the last time this listener invoked
		
		// acceleration apparently attached to the device
		private float accel;
		// acceleration values
		private float accelCurrent;
		private float accelLast;
		
		/**
		 * Constructor
		 * 
		 * @param accelDeltaThreshold the required delta for two last accelerations to count as shake event
		 */
		public DefaultSensorEventListener(float accelDeltaThreshold) {
			this.accelDeltaThreshold = accelDeltaThreshold;
			this.accel = 0.0f; // Acceleration apparently attached to the device
			// Both start at gravity, so the first reading of a device at rest gives a delta near 0
			// instead of about 9.8.
			this.accelCurrent = SensorManager.GRAVITY_EARTH; // Current acceleration including gravity
			this.accelLast = SensorManager.GRAVITY_EARTH; // Last acceleration including gravity
		}
		
		/**
		 * 
		 * @param accelDeltaThreshold
		 * @param millisToShakeEvent number of millis between two dependant shakes
		 */
		public DefaultSensorEventListener(float accelDeltaThreshold, int millisToShakeEvent) {
			this(accelDeltaThreshold);
			this.millisToShakeEvent = millisToShakeEvent;
		}
	
		@Override
		public void onSensorChanged(SensorEvent se) {
			// get acceleration data on all 3 axis
			float x = se.values[0];
			// The event must carry at least three values: x, y and z.
			float y = se.values[1];
			float z = se.values[2];

			// previous accelLast value became dated, save it
			accelLast = accelCurrent;
			// euclidic distance between points cause free fall would give us (0G, 0G, 0G)
			accelCurrent = (float) Math.sqrt(x*x + y*y + z*z);
			// get the difference between change in acceleration, if positive most of the
			// time then device is being moved
			float delta = accelCurrent - accelLast;
			// apply some low-pass filtering
			accel = accel * 0.9f + delta;

			// Math.abs makes a sudden drop count as well as a rise. For example, with threshold 2,
			// readings of 9.8 and then 13 give a delta of 3.2, which fires a shake if more than
			// 1000 ms have passed since the last one.
			if (Math.abs(delta) > accelDeltaThreshold
					&& System.currentTimeMillis() - lastCallTime.getTime() > millisToShakeEvent) {
				onShake();
				// The time is stamped after onShake returns, so a slow onShake pushes the next
				// allowed shake later.
				lastCallTime.setTime(System.currentTimeMillis());
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		
		/**
		 * do whatever action you want on the shake event
		 */
		protected void onShake() {
		}
		
		/**
		 * 
		 * @param accelDeltaThreshold
		 */
		protected void setAccelDeltaThreshold(float accelDeltaThreshold) {
			this.accelDeltaThreshold = accelDeltaThreshold;
		}
	}
}
