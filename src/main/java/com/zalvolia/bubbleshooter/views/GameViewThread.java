package com.zalvolia.bubbleshooter.views;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.zalvolia.bubbleshooter.EndGameEventHandlerThread;
import com.zalvolia.bubbleshooter.Game;
import com.zalvolia.bubbleshooter.R;
import com.zalvolia.bubbleshooter.db.DbConsts;
import com.zalvolia.bubbleshooter.highscores.HighScoresManager;
import com.zalvolia.bubbleshooter.highscores.ScoreController;
import com.zalvolia.bubbleshooter.options.Options;

import java.util.HashMap;
import java.util.Map;

/**
 * Per frame: lock the canvas, advance the game while RUNNING, then draw. The thread ends on
 * setRunning(false), a win or a loss.
 */
public class GameViewThread extends Thread {
	
	/**
	 * Logical field size in game coordinates. GameView maps touches into this space.
	 */
	public static final int GAMEFIELD_WIDTH = 320;
	public static final int GAMEFIELD_HEIGHT = 480;
	public static final int EXTENDED_GAMEFIELD_WIDTH = 640;
	
	public enum RunningState{
		RUNNING,
		PAUSE
	}

	private SurfaceHolder surfaceHolder; 
	private GameView gameView;

	/** True from construction, so a setRunning(false) that comes before run() still ends the loop. */
	private volatile boolean isRunning = true;
	private RunningState runningState;

	public GameViewThread(GameView gameView) { 
		this.gameView = gameView;
		surfaceHolder = gameView.getHolder();
		setState(RunningState.RUNNING);
	}

	@Override
	public void run() {	
		int drawRefreshRateMillis = gameView.getContext().getResources().
				getInteger(R.integer.DRAW_REFRESH_RATE_MILLISEC);

		long lastTimeDrawRefreshed = System.currentTimeMillis();
		while (isRunning) {
			long currTime = System.currentTimeMillis();
			long diff = currTime - lastTimeDrawRefreshed;
			// diff counts from the end of the previous iteration's sleep, so only the frame's own
			// work is taken off the interval. A delay of zero or less skips sleeping.
			long delay = drawRefreshRateMillis - diff;
			if (delay > 0) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
				}
			}
			lastTimeDrawRefreshed = System.currentTimeMillis();

			Canvas c = null; 
			try { 
				c = surfaceHolder.lockCanvas(); 
				if (c != null) {
					// Holding this lock keeps setRunning and setState from changing mid-frame.
					synchronized (surfaceHolder) { 
						Game.PlayReturnValue playResult = Game.PlayReturnValue.CONTINUE;
						// Checked again because setRunning(false) can arrive while lockCanvas is
						// waiting.
						if (isRunning){

							// When paused, the game is not advanced but is still redrawn.
							if (runningState == RunningState.RUNNING) {
								playResult = gameView.updateGameState();
							}
							//If play is ok, then update the screen...							
							switch (playResult){
							case GAME_LOST:
								//Handle the End game
								ScoreController scoreController = gameView.getGame().getScoreController(); 
								if (scoreController != null){
									scoreController.gameLost();
									reportHighScoreIfReached(scoreController);
								}
								gameView.getEndGameThread().event(
										EndGameEventHandlerThread.EndGameState.LOSE);
								// Ends the thread without drawing. The finally block still posts
								// the locked canvas.
								return;
							case GAME_WON:
								//Handle the won game and end the draw thread
								ScoreController wonScoreController = gameView.getGame().getScoreController();
								if (wonScoreController != null){
									wonScoreController.gameWon();
									reportHighScoreIfReached(wonScoreController);
								}
								gameView.getEndGameThread().event(
										EndGameEventHandlerThread.EndGameState.WIN);				
								return;
							case CONTINUE:
							default:
								gameView.onDraw(c);								
								break;				
							}
						} 
					} 
				}
			} finally { 
				// do this in a finally so that if an exception is thrown 
				// during the above, we don't leave the Surface in an 
				// inconsistent state 
				if (c != null) { 
					// Each locked canvas must be posted before the next lockCanvas.
					surfaceHolder.unlockCanvasAndPost(c); 
				} 
			} 
		} 
		System.out.println("DrawThread ended");
	}	


	private void reportHighScoreIfReached(ScoreController scoreController) {
		Map<DbConsts.HighScoreType, Integer> typeToScoreMap = prepareHighScore(scoreController.getScore());
		
		HighScoresManager.getInstance(gameView.getContext()).
		handleNewHighScores(Options.getInstance().getProfileName(), typeToScoreMap);
	}

	/**
	 * Holds a single entry, keyed by the current difficulty.
	 */
	private Map<DbConsts.HighScoreType, Integer> prepareHighScore(int score) {
		Map<DbConsts.HighScoreType, Integer> map = new HashMap<DbConsts.HighScoreType, Integer>(1);
		DbConsts.HighScoreType type = null;
		switch (Options.getInstance().getDifficulty()){
		case EASY:
			type = DbConsts.HighScoreType.SCORE_EASY;
			break;
		case NORMAL:
			type = DbConsts.HighScoreType.SCORE_NORMAL;
			break;
		case HARD:
			type = DbConsts.HighScoreType.SCORE_HARD;
			break;
		}
		map.put(type, score);
		return map;
	}


	/**
	 * Locks the object the run loop holds, so the change applies between frames.
	 */
	public void setRunning(boolean running) {
		synchronized (surfaceHolder) { 
			isRunning = running;
		} 
	}

	public void setState(RunningState state) {
		synchronized (surfaceHolder) { 
			runningState = state;
		} 
	}

}
