package com.landavio.activities.plugins;

import android.content.res.Configuration;
import android.os.Handler;

import com.torlavia.activities.plugins.TorlaViaActivityPlugin;

/**
 * Plugin which implements a timer that provides a mechanism to do events every defined time interval
 * 
 * Supports both timed-out or infinite timers
 * 
 *
 */
public class TimerPlugin implements TorlaViaActivityPlugin {
	private static final int ONE_SECOND = 1000;
	public static final int NUM_OF_HOURS_IN_DAY = 24;
	public static final int NUM_OF_MINUTES_IN_HOUR = 60;
	public static final int NUM_OF_SECONDS_IN_MINUTE = 60;

	/**
	 * Built with no Looper argument, the Handler binds to the constructing thread's looper. The
	 * plugin must therefore be created on a looper thread, and the ticks run on that thread.
	 */
	private Handler timerHandler = new Handler();
	private TimerEventHandler timerEventHandler = new TimerEventHandler();

	private Time timeLeft; // the time left for the timer (when limited timer is set)
	private boolean isInfinite; // infinited timer doesn't time-out
	private boolean timerStarted; // is the timer started now?
	private TimerListener listener = null; // the class which listens to the timer events
	private boolean pauseOnPause; // pause the timer when the screen is paused (this boolean is set by the method setPauseOnPause)
	private boolean wasPaused; // was the timer paused as a result of screen pause event?
	private int timerEventTimeMillisec; // the interval between each two timer event
	
	public TimerPlugin() {
		pauseOnPause = false;
		wasPaused = false;
		isInfinite = false;
		timerStarted = false;
		timerEventTimeMillisec = ONE_SECOND; // default timer event time
	}

	public TimerPlugin(TimerListener listener) {
		this();
		this.listener = listener;
	}

	/**
	 * Inits a limited timer with default interval between each two timer events (ONE_SECOND)
	 * @param hours hours until the timer ends
	 * @param minutes minutes until the timer ends
	 * @param seconds seconds until the timer ends
	 */
	public void initTimer(int hours, int minutes, int seconds) {
		this.timeLeft = new Time(hours, minutes, seconds);
		// This clears infinite mode but does not start, restart or stop a timer already queued.
		this.isInfinite = false;
	}
	/**
	 * configure timer to be infinite
	 */
	public void setIsInfinite() {
		this.isInfinite = true;
	}
	/**
	 * set the interval between each two timer events (in millisec)
	 * @param timerEventTimeMillisec
	 */
	public void setTimerEventTime(int timerEventTimeMillisec) {
		this.timerEventTimeMillisec = timerEventTimeMillisec;
	}
	
	/**
	 * get the interval between each two timer events (in millisec)
	 */
	public int getTimerEventTime() {
		return this.timerEventTimeMillisec;
	}
	
	/**
	 * Pauses the timer when the screen is paused. 
	 * 
	 * Pause means that the timer continues when the screen is resumed.
	 * 
	 * @param value
	 */
	public void setPauseOnPause(boolean value) {
		this.pauseOnPause = value;
	}
	
	/**
	 * starts the timer
	 */
	public void start() {
		// Does nothing until initTimer or setIsInfinite has been called, or once a limited timer
		// has timed out.
		if ((this.timeLeft != null && !this.timeLeft.isTimedOut()) || isInfinite) {
			this.setTimerOn();
		}
	}
	/**
	 * stops the timer
	 * 
	 */
	public void stop() {
		this.setTimerOff();
		// Clearing timerStarted stops a later onResume from restarting the timer.
		this.timerStarted = false;
	}
	
	// turns off the timer queued event
	private void setTimerOff() {
		synchronized (timerHandler) {
			timerHandler.removeCallbacks(timerEventHandler);
		}
	}
	
	// turns the timer queued event
	private void setTimerOn() {
		// The first tick of a limited timer always comes after one second. setTimerEventTime only
		// affects infinite timers.
		int timerDuration = ONE_SECOND;
		if (isInfinite) {
			timerDuration = timerEventTimeMillisec;
		}

		synchronized (timerHandler) {
			// A tick already queued is replaced, so a running timer never gets a second chain.
			timerHandler.removeCallbacks(timerEventHandler);
			timerHandler.postDelayed(timerEventHandler, timerDuration);
		}
		this.timerStarted = true;
	}

	@Override
	public void onPause() {
		if (pauseOnPause) {
			this.setTimerOff();
			wasPaused = true;
		}
	}

	@Override
	public void onResume() {
		// Only a timer that was running and then stopped by onPause is restarted. The part of a
		// second already elapsed is lost, and a full interval is waited again.
		if (pauseOnPause && wasPaused && timerStarted) {
			this.setTimerOn();
			wasPaused = false;
		}
	}
	@Override
	public void onStop() {
	}
	@Override
	public void onDestroy() {
		// Removes the queued tick but leaves timerStarted as it was.
		this.setTimerOff();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
	

	// the event handler for timer events
	private class TimerEventHandler implements Runnable {
		@Override
		public void run() {
			if (isInfinite) {
				infiniteTimer();
			} else {
				timer();
			}
		}

		/*
		 * if timer is infinite don't decrease counters and keep the timer going
		 * call the TimerListener in every time interval
		 */
		private void infiniteTimer() {
			if (listener != null) {
				// the time parameters hold no significance here
				listener.timer(0, 0, 0);
			}
			// Each tick reposts itself, so ticks continue until setTimerOff removes them.
			timerHandler.postDelayed(this, timerEventTimeMillisec);
		}

		/*
		 * if the timer is limited then do standard timer events and
		 * decrease time left
		 */
		private void timer() {
			// The second is taken off before the listener is called. For initTimer(0,0,2), the
			// first tick reports 0:0:1 and the second reports 0:0:0, followed by onTimerEnd.
			timeLeft.decSecond();
			if (listener != null) {
				listener.timer(timeLeft.getHours(), timeLeft.getMinutes(),
						timeLeft.getSeconds());
			}
			// With initTimer(0,0,0), the first tick reports 0:0:0 and ends the timer at once.
			if (timeLeft.isTimedOut()) {
				setTimerOff();
				timerStarted = false;
				if (listener != null) {
					listener.onTimerEnd();
				}
			} else {
				timerHandler.postDelayed(this, ONE_SECOND);
			}
		}
	}

	/**
	 * Interface between the timer and it's listeners  
	 *
	 */
	public interface TimerListener {
		/**
		 * gets the remained time (or if the time is ignored in infinite timer it is 0)
		 * 
		 * @param hour hours remained
		 * @param min minutes remained
		 * @param sec seconds remained
		 */
		public void timer(int hour, int min, int sec);
		
		/**
		 * for infinite timer - shouldn't be called ever
		 * for limited timer - invoked when timer is over
		 */
		public void onTimerEnd();
	}
	
	// timer which holds the remaining time
	private class Time {
		private int hours;
		private int minutes;
		private int seconds;
		private boolean isTimedOut = false;

		Time(int hours, int minutes, int seconds) {
			this.hours = hours;
			this.minutes = minutes;
			this.seconds = seconds;
		}

		void decSecond() {
			// Once timed out, further calls leave the fields unchanged.
			if (this.isTimedOut) {
				return;
			}
			// A zero time is marked timed out on the first tick, without going negative.
			if (this.seconds == 0 && this.minutes == 0 && this.hours == 0) {
				this.isTimedOut = true;
			} else {
				this.seconds--;
				// check again if now is timeout
				if (this.seconds == 0 && this.minutes == 0 && this.hours == 0) {
					this.isTimedOut = true;
				} else {
					// Borrows from the higher units. For example, 1:00:00 becomes 0:59:59. Hours
					// are never wrapped.
					if (this.seconds < 0) {
						this.seconds = NUM_OF_SECONDS_IN_MINUTE - 1;
						this.minutes--;
						if (this.minutes < 0) {
							this.minutes = NUM_OF_MINUTES_IN_HOUR - 1;
							this.hours--;
						}
					}
				}
			}
		}
		
		boolean isTimedOut() {
			return this.isTimedOut;
		}
		
		int getHours() {
			return this.hours;
		}
		
		int getSeconds() {
			return this.seconds;
		}
		
		int getMinutes() {
			return this.minutes;
		}
	}
}
