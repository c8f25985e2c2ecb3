/*
 * Hosts the bubble game on a SurfaceView: it creates or restores a Game, turns touch releases into
 * fire requests, and runs a GameViewThread that calls updateGameState and onDraw on each frame.
 * The touch fields are written by the UI thread and read by the draw thread, both under this
 * view's monitor; updateGameState passes them to game.play and clears the fire flag. Touches are
 * ignored until startNewGame or restoreState enables them. Surface callbacks start the draw thread
 * on create and stop it and the end-game thread on destroy.
 */
package com.zalvolia.bubbleshooter.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalvolia.bubbleshooter.EndGameEventHandlerThread;
import com.zalvolia.bubbleshooter.Game;
import com.zalvolia.bubbleshooter.R;
import com.zalvolia.bubbleshooter.graphics.BitmapContainer;
import com.zalvolia.bubbleshooter.highscores.ScoreController;
import com.zalvolia.bubbleshooter.options.Options;
import com.zalvolia.bubbleshooter.save.GameState;
import com.landavio.activities.LandaVioCaldaVanActivity;
import com.landavio.activities.plugins.PlaySoundNoSingletonPlugin;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Game coordinates, not pixels: a release fires only when its converted y is below 380, inside
	 * the 480-high game field.
	 */
	private static final double TOUCH_FIRE_Y_THRESHOLD = 380;

	private GameViewThread drawThread;
	/**
	 * Volatile because the draw thread reads it while the UI thread may replace it in
	 * startNewGame.
	 */
	private volatile Game game;

	private PlaySoundNoSingletonPlugin playSoundPlugin;
	private Vibrator vibrator;

	private BitmapContainer bitmapContainer;
	
	private boolean touchFire = false;
	private double touchX, touchY;
	private boolean touchEnabled = false;

	private EndGameEventHandlerThread endGameThread;

	public GameView(Context context, AttributeSet attrs) { 
		super(context, attrs); 

		SurfaceHolder holder = getHolder(); 
		holder.addCallback(this); 

		setFocusable(true); // make sure we get key events 
		setFocusableInTouchMode(true);

		// Loaded here, not first in surfaceChanged: InitTask can build or restore a game before it.
		bitmapContainer = BitmapContainer.getInstance();
		bitmapContainer.init(this);

		// Stopped in surfaceDestroyed and started again in surfaceCreated. The context must be a
		// LandaVioCaldaVanActivity, or this cast throws ClassCastException.
		this.endGameThread = new EndGameEventHandlerThread(this, (LandaVioCaldaVanActivity)this.getContext());
		this.endGameThread.start();
	}	

	public void setPlaySoundPlugin(PlaySoundNoSingletonPlugin playSoundPlugin){
		this.playSoundPlugin = playSoundPlugin;
	}

	public void setVibrator(Vibrator vibrator){
		this.vibrator = vibrator;
	}
	
	public void saveState(GameState gameState){
		// Nothing is saved when either the target state or the game is missing.
		if (null != gameState)
		{
			if (null != game)
			{
				game.saveState(gameState);
			}
		}
	}

	/**
	 * Uses the same monitor as onDraw. bitmapContainer is set in the constructor, so this also
	 * works before surfaceChanged.
	 */
	public synchronized void restoreState(GameState gameState, ScoreController scoreController){
		if(game == null){
			initGame(scoreController);
		}
		// A game is built first when none exists, so restoring always has a target.
		game.restoreState(gameState, bitmapContainer.getImageVector(), getContext().getResources() );		
		touchEnabled = true;
	}

	public Game getGame(){
		return game;
	}

	private void initGame(ScoreController scoreController) {
		// Replaces any current game; the bubble type count is read from Options only at this
		// point.
		game = new Game(playSoundPlugin, this, Options.getInstance().getNumOfBubbleTypes(), scoreController);
	}

	public void startNewGame(ScoreController scoreController) {
		if (scoreController != null){
			scoreController.reset(); //reset current score to zero
		}
		initGame(scoreController);
		touchEnabled = true;
	}

	public void startDrawThread(){
		// A finished Thread cannot be started again, so a new one is built when the old one has
		// ended.
		if (drawThread == null || !drawThread.isAlive()){
			drawThread = new GameViewThread(this);
			drawThread.start(); 
		}
	}

	public GameViewThread getDrawThread(){
		return drawThread;
	}

	//convert the touch points from screen coordinates to game coordinates
	private double convertX(float x) {

		// Removes the display offset and then divides by the scale; for example, screen x 340 with
		// offset 20 and scale 2 gives game x 160.
		return (x - bitmapContainer.getDisplayX()) / bitmapContainer.getScale();
	}

	private double convertY(float y) {
		return (y - bitmapContainer.getDisplayY()) / bitmapContainer.getScale();

	}

	private void vibrateIfNeeded() {
		if (vibrator!=null && Options.getInstance().isVibratorOn()){
			vibrator.vibrate(getContext().getResources().
					getInteger(R.integer.VIBRATE_TIME_MILLISEC));
		}
	}
	
	private void setTouchEnabled(boolean value){
		touchEnabled = value;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		// While disabled the event is still consumed by returning true, but it has no effect.
		if (touchEnabled) {
			double x = convertX(event.getX()); 
			double y = convertY(event.getY()); 

			switch (event.getAction()) { 
			case MotionEvent.ACTION_DOWN: 
				vibrateIfNeeded();

				break; 
			case MotionEvent.ACTION_UP: 
				// ASSUMES YOU HAVE TOUCHDOWN
				if (y < TOUCH_FIRE_Y_THRESHOLD) { 
					// Set under the lock that updateGameState reads and clears them under.
					synchronized (this) {
						touchFire = true;
						touchX = x;
						touchY = y;
					}
				}
				break;
			}							
			// Any touch, including ACTION_DOWN, also resumes a paused draw thread.
			if (drawThread != null){
				drawThread.setState(GameViewThread.RunningState.RUNNING);
			}		
		}
		return true; 
	} 

	public void onPause() {
		if (drawThread != null){
			drawThread.setState(GameViewThread.RunningState.PAUSE);
		}
	}

	public void onResume() {
		if (drawThread != null){
			drawThread.setState(GameViewThread.RunningState.RUNNING) ;
		}
	}
 

	@Override 
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { 
		// Only reached if the constructor's assignment did not happen.
		if (bitmapContainer == null){
			bitmapContainer = BitmapContainer.getInstance();
			bitmapContainer.init(this);
		}
		bitmapContainer.setSurfaceSize(width,height);
	} 

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		if (bitmapContainer != null){
			if (!bitmapContainer.isReady()){
				return;
			}
			// Paints the screen black when the image is offset, so the uncovered border bands show
			// no stale pixels.
			if (bitmapContainer.getDisplayX() > 0 || bitmapContainer.getDisplayY() > 0){
				canvas.drawRGB(0, 0, 0);
			}
			bitmapContainer.drawBackground(canvas);
		}
		// Painted with the same scale and offsets that convertX and convertY use, so touches line
		// up with what is drawn.
		if (game != null){
			game.paint(canvas, bitmapContainer.getScale(),
					bitmapContainer.getDisplayX(),
					bitmapContainer.getDisplayY());
		}

	}
	
	public Game.PlayReturnValue updateGameState(){
		Game.PlayReturnValue playResult = Game.PlayReturnValue.CONTINUE;
		if (game != null){
			// Holding the lock keeps a touch from being written halfway through; clearing
			// touchFire makes each release fire once.
			synchronized (this) {
				playResult = game.play(touchFire, touchX, touchY);
				touchFire = false;
			}
		}
		
		return playResult;
	}
	
	public void endDrawingThread() {
		if (drawThread != null && drawThread.isAlive()){
			boolean retry = true;
			// Touch is disabled so no new fire requests arrive, and join is retried after each
			// interrupt until the thread has ended.
			drawThread.setRunning(false);
			setTouchEnabled(false);
			while (retry) {
				try {
					drawThread.join();
					retry = false;
				} catch (InterruptedException e) {
					//we will try it again and again...
				}
			}
			// Cleared so that the next startDrawThread builds a new thread.
			drawThread = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) { 		
		// The field is null after surfaceDestroyed, so a new handler thread is created here.
		if (endGameThread == null){
			endGameThread = new EndGameEventHandlerThread(this, (LandaVioCaldaVanActivity)this.getContext());
			endGameThread.start();
		}
		startDrawThread();
	} 

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) { 		
		// The draw thread is stopped first because it sends WIN or LOSE events to endGameThread,
		// so none can arrive after STOP.
		endDrawingThread();
		if (endGameThread != null){
			boolean retry = true;
			endGameThread.event(EndGameEventHandlerThread.EndGameState.STOP);
			while (retry) {
				try {
					endGameThread.join();
					retry = false;
				} catch (InterruptedException e) {
					//will retry it again
				}
			}
			endGameThread = null;
		}
	}
	
	/**
	 * True while a thread object exists, even if that thread has already finished.
	 */
	public boolean isDrawThreadInitialized() {
		return drawThread!=null;
	}

	public PlaySoundNoSingletonPlugin getPlaySoundPlugin() {
		return playSoundPlugin;
	}

	public EndGameEventHandlerThread getEndGameThread() {
		return endGameThread;
	}
}
