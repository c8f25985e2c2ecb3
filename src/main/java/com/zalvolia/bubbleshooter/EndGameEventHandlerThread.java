/*
 * Runs end-of-game reactions on a separate thread, one event at a time. event() may be called from
 * any thread and only enqueues WIN, LOSE or STOP; run() blocks on the queue and handles events in
 * arrival order. For WIN and LOSE it ends the game view's drawing thread, plays the matching sound
 * and starts the win or lose AdActivity. STOP ends the loop, and events queued before start() are
 * still handled once the thread runs.
 */
package com.zalvolia.bubbleshooter;

import com.zalvolia.bubbleshooter.views.GameView;
import com.landavio.activities.LandaVioCaldaVanActivity;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EndGameEventHandlerThread extends Thread {
	public enum EndGameState {WIN, LOSE, STOP};
	
	private GameView gameView;
	private LandaVioCaldaVanActivity activity;
	/**
	 * Unbounded LinkedBlockingQueue, so offer() in event() does not reject events.
	 */
	private BlockingQueue<EndGameState> queue = new LinkedBlockingQueue<EndGameState>();

	public EndGameEventHandlerThread(GameView gameView, LandaVioCaldaVanActivity activity) {
		this.gameView = gameView;
		this.activity = activity;
	}
	
	public void run() {
		boolean isStopped = false;
		while(!isStopped){
			try {
				// take() waits while the queue is empty; an interrupt is caught and the loop goes
				// on, so only STOP ends the thread.
				EndGameState state = queue.take();
				
				switch(state){
					case WIN:
						// Drawing ends before the result screen opens; GameActivity restarts it
						// when the player picks Play Again.
						gameView.endDrawingThread();
						gameView.getPlaySoundPlugin().getPlaySound().play(Sounds.Indexes.WIN.ordinal());
						AdActivityHandler.startWinGameActivity(activity);
						break;
					case LOSE:
						gameView.endDrawingThread();
						gameView.getPlaySoundPlugin().getPlaySound().play(Sounds.Indexes.LOSE.ordinal());
						AdActivityHandler.startLoseGameActivity(activity);
						break;
					case STOP:
						isStopped = true;
						break;
				}
			} catch (InterruptedException e) {}
			System.out.println("EndGameEventHandlerThread is ended");
		}
	}
	
	public void event(EndGameState state){
		queue.offer(state);
	}
}
