/*
 * Hosts the game screen. onCreate picks a layout for each ad network name, finds the GameView and
 * menu plugin, and then runs InitTask in the background behind a progress dialog. InitTask wires
 * sound and vibration into the view and fills it in one of three ways: from a Bundle, from a game
 * file, or with a new game. For a game file, it then offers the load-game dialog, and
 * LoadGameListener makes the choice. onPause saves state into a Bundle, and onResume rebuilds from
 * it when the draw thread is gone. The back key opens the exit dialog, and results from the win
 * and lose screens either restart the game, finish the activity, or open more apps.
 */
package com.zalvolia.bubbleshooter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.highscores.ScoreController;
import com.zalvolia.bubbleshooter.options.Options;
import com.zalvolia.bubbleshooter.save.BundleWrapper;
import com.zalvolia.bubbleshooter.save.GameData;
import com.zalvolia.bubbleshooter.save.GameState;
import com.zalvolia.bubbleshooter.save.SaveGameManager;
import com.zalvolia.bubbleshooter.views.GameView;
import com.landavio.activities.AdActivity;
import com.landavio.activities.LandaVioCaldaVanActivity;
import com.landavio.activities.plugins.PlaySoundNoSingletonPlugin;
import com.torlavia.dialogs.MessageBox;
import com.torlavia.utils.ExecuteWithProgressDialogTask;

import java.util.HashMap;
import java.util.Map;

public class GameActivity extends LandaVioCaldaVanActivity {
	private GameView gameView;
	private PlaySoundNoSingletonPlugin playSoundPlugin;
	private Vibrator vibrator;
	/**
	 * Filled in onPause, then used by onResume to rerun InitTask. It is cleared on the plain
	 * resume path and when InitTask completes.
	 */
	private Bundle savedState = null;
	/**
	 * Set by InitTask only when a saved game file was found; handed to LoadGameListener in
	 * onPrepareDialog.
	 */
	private GameState savedGame = null;
	/**
	 * Stays null when HIGH_SCORES_ENABLED is false, so every use checks for null.
	 */
	private ScoreController scoreController;

	public void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Map<String, Integer> layoutResourceIds = new HashMap<String, Integer>(3);
		layoutResourceIds.put(getString(R.string.NO_AD_NETWORK), R.layout.game_noads);
		layoutResourceIds.put(getString(R.string.LANDAVIO_AD_NETWORK), R.layout.game_landavio);
		layoutResourceIds.put(getString(R.string.CALDAVAN_AD_NETWORK), R.layout.game_caldavan);

		onCreateWithAllAds(savedInstanceState, layoutResourceIds);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Looked up only after onCreateWithAllAds, since findViewById searches the content view
		// that is already set.
		gameView = (GameView) findViewById(R.id.game);

		// InitTask calls this again; the null check makes a repeat call do nothing.
		initScoreControllerIfNeeded();
		
		setMenuPlugin(new GameMenuPlugin());

		showProgressDialog(null);
		(new InitTask(savedInstanceState)).execute(0);
	}
	
	private void initScoreControllerIfNeeded() {
		if (getResources().getBoolean(R.bool.HIGH_SCORES_ENABLED) && scoreController == null) {
			TextView lblAppName = (TextView) findViewById(R.id.lblAppName);
			lblAppName.setTextAppearance(this, R.style.scoreTextStyle);
			scoreController = new ScoreController(lblAppName);
		}
	}
	
	void startNewGame() {
		// The same controller is passed to the view, so the new game starts from the reset score.
		if (scoreController != null)
			scoreController.reset();
		
		gameView.startNewGame(scoreController);
	}

	protected void onPause() {
		super.onPause();
		if (gameView != null) {
			gameView.onPause();
		}
		// State is captured at every pause with a game, so onResume can rebuild the game if the draw
		// thread is not initialized. Before there is one, the load game dialog still decides.
		if (gameView.getGame() != null) {
			savedState = new Bundle();
			onSaveInstanceState(savedState);
		}
	}

	public void endDrawingThread() {
		if (gameView != null) {
			gameView.endDrawingThread();
		}
	}

	protected void onResume() {
		super.onResume();
		if (gameView != null) {
			// Rebuilds only when a pause saved a Bundle and the draw thread is no longer
			// initialized; otherwise the view resumes and the Bundle is dropped.
			if (savedState != null && !gameView.isDrawThreadInitialized()) {
				showProgressDialog(null);
				(new InitTask(savedState)).execute(0);
			} else {
				gameView.onResume();
				savedState = null;
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// from the options menu
		case RequestCode.OPTIONS_REQUEST_CODE:
			playSoundPlugin.soundsOn(Options.getInstance().isSoundsOn());
			break;
		// from the win / lose game activities
		case RequestCode.WIN_GAME_REQUEST_CODE:
		case RequestCode.LOSE_GAME_REQUEST_CODE:
			handleEndGameActivityResult(resultCode);
			break;
		}
	}

	/**
	 * Return the Type of dialog to be later used in the onClickListener.
	 * @return {@link AdActivity.Type} of dialog.
	 */
	private AdActivity.Type getDialogTypeForListener() {
		String menuType = getContext().getString(R.string.menu_type);
		// The same resource test as AdActivityHandler.getCommonParams, so button numbers mean the
		// same thing here. MENU2 has Play Again and Back to Menu; MENU3 puts More Apps between
		// them.
		return getContext().getString(R.string.MENU_NO_MORE).equals(menuType) ? AdActivity.Type.MENU2 : AdActivity.Type.MENU3;
	}

	/**
	 * Handle the Game requests taking into account the AdActivity's result.
	 * @param resultCode of the AdActivity.
	 */
	private void handleEndGameActivityResult(int resultCode) {
		AdActivity.Type menuType = getDialogTypeForListener();
		AdActivity.ButtonClick btnClicked = AdActivity.ButtonClick.valueOf(resultCode);
		switch (btnClicked) {

		case BTN_BACK:
		// BTN_3 exists only on MENU3 (Back to Menu), so it finishes just as the back key does.
		case BTN_3:
			finish();
			break;
			
		case BTN_1:
			// Play Again button
			showProgressDialog(null);
			(new InitTask(null)).execute(0);
			// InitTask(null) skips any Bundle and goes through the load-file or new-game path. The
			// draw thread is restarted because the end-game handler ended it.
			gameView.startDrawThread();
			break;
			
		// On MENU2 button 2 is Back to Menu, so finishing is enough; on MENU3 it is More Apps.
		case BTN_2:
			// Go to the market or exit the app.
			finish();
			if (menuType == AdActivity.Type.MENU3) {//if true we have the buttons for market
				showMoreApps();
			}
			break;
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// The view and score controller write through BundleWrapper, so restoreState can read
			// the same keys back from the Bundle.
			BundleWrapper bundleWrapper = new BundleWrapper(outState);
			gameView.saveState(bundleWrapper);
			if (scoreController != null)
				scoreController.saveState(bundleWrapper);
		}
	}
	
	/**
	 * Same writers as onSaveInstanceState, but into GameData for the save file; ExitGameListener
	 * calls this from its background task.
	 */
	public GameData createGameData() {
		GameData gameData = new GameData();
		gameView.saveState(gameData);
		if (scoreController != null)
			scoreController.saveState(gameData);
		
		return gameData;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// back key pressed - show exit game dialog
			showDialog(RequestCode.EXIT_GAME_REQUEST_CODE);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}

	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch(id) {
		// load game dialog
		case RequestCode.LOAD_GAME_REQUEST_CODE:
			((MessageBox)dialog).setOnClickListener(new LoadGameListener(this, savedGame));
			// Cleared so later InitTask runs, for example on resume, do not offer the load dialog
			// again.
			savedGame = null;
			break;
		}
	}
	
	private class InitTask extends ExecuteWithProgressDialogTask<Integer> {
		
		private Bundle savedInstanceState;
		
		public InitTask (Bundle savedInstanceState){
			super(GameActivity.this);
			this.savedInstanceState = savedInstanceState;
		}
		
		protected void onPostExecute(Void result) {
			gameView.requestFocus();
			// Cleared so a later onResume does not rerun initialization with an old Bundle.
			savedState = null;
			super.onPostExecute(result);
			
			if (savedGame != null) {
				showDialog(RequestCode.LOAD_GAME_REQUEST_CODE);
			}
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// Volume keys then adjust the music stream that game sounds use.
			GameActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// Made once: a game restored on resume keeps playing on the plugin it was made with.
			if (playSoundPlugin == null) {
				playSoundPlugin = new PlaySoundNoSingletonPlugin(GameActivity.this, Sounds.soundResourceIds, 5);
				addPlugin(playSoundPlugin);
			}
			
			playSoundPlugin.soundsOn(Options.getInstance().isSoundsOn());
			gameView.setPlaySoundPlugin(playSoundPlugin);
			gameView.setVibrator(vibrator);
			
			initScoreControllerIfNeeded();
			
			// A Bundle from a pause or recreation takes precedence, and the save file is not read.
			if (savedInstanceState != null) {
				restoreState(new BundleWrapper(savedInstanceState));

			} else {
				// if there is a saved game - show the dialog, if not start new
				// game
				boolean enableSaveGame = getResources().getBoolean(R.bool.ENABLE_SAVE_GAME);
				if (enableSaveGame) {
					// The message is posted to the UI thread because this step changes the
					// progress dialog from the background.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GameActivity.this.setProgressDialogMessage(GameActivity.this.getString(R.string.loading_game));
						}
					});
					
					SaveGameManager saveGameManager = new SaveGameManager(GameActivity.this);
					try {
						savedGame = saveGameManager.loadGame();
						// The file is cleared right after reading, so a game that is declined in
						// the dialog is not offered again.
						saveGameManager.clearSavedGame();
						// A null result means there is no saved game, so a new one starts now.
						// Otherwise onPostExecute shows the load-game dialog to let the user choose.
						if (savedGame == null) {
							gameView.startNewGame(scoreController);
						}
														
						// Returns early so the new-game call at the end does not run a second
						// time.
						return null;
						
					} catch (Exception e) {
					}
				}
				// Reached when saving is disabled or when loading throws; either way a new game
				// starts.
				gameView.startNewGame(scoreController);
			}
			
			return null;
		}

	}

	public void restoreState(GameState gameState) {
		if (scoreController != null)
			scoreController.restoreState(gameState);
		
		gameView.restoreState(gameState, scoreController);	
	}
		
	
	private Dialog createExitGameDialog() {
		return new MessageBox(this, getString(R.string.title_warning), getString(R.string.return_menu_msg), MessageBox.Type.YES_NO, new ExitGameListener(this));
	}

    private Dialog createLoadGameDialog() {
		return new MessageBox(this, 
				getString(R.string.title_load_game), 
				getString(R.string.load_game_msg), 
				MessageBox.Type.YES_NO, null);
	}
	
	private Dialog createSaveGameFailedDialog() {
		return new MessageBox(this, 
				getString(R.string.title_save_game), 
				getString(R.string.save_game_failed_msg), 
				MessageBox.Type.OK, 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
		});
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The base activity gets the id first; only ids it does not create fall through to the
		// cases below.
		Dialog dialog = super.onCreateDialog(id);
		if (dialog != null)
			return dialog;
		
		switch (id) {
		
		// exit game dialog
		case RequestCode.EXIT_GAME_REQUEST_CODE:
			return createExitGameDialog();

		// load game dialog
		case RequestCode.LOAD_GAME_REQUEST_CODE:
			return createLoadGameDialog();

		// save game failed dialog
		case RequestCode.SAVE_GAME_FAILED_REQUEST_CODE:
			return createSaveGameFailedDialog();

		}
		return null;
	}
}
