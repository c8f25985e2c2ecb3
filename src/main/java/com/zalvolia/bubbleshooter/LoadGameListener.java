package com.zalvolia.bubbleshooter;

import android.content.DialogInterface;

import com.zalvolia.bubbleshooter.save.GameState;
import com.torlavia.dialogs.MessageBox;
import com.torlavia.utils.ExecuteWithProgressDialogTask;

/**
 * Answers the load-game dialog; savedGame is the state already read from the save file, which has
 * been cleared.
 */
public class LoadGameListener implements DialogInterface.OnClickListener {
	private GameState savedGame;
	private GameActivity gameActivity;
	
	public LoadGameListener(GameActivity gameActivity, GameState savedGame){
		this.savedGame = savedGame;
		this.gameActivity = gameActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Load Game - Yes / No listener
		switch (which) {
		
			// Only Yes restores the saved state; No and Back both start a new game. The save file is
			// already cleared, so a declined game is not offered again.
			case MessageBox.BTN_YES:
				gameActivity.showProgressDialog(gameActivity.getString(R.string.loading_game));
				(new LoadGameTask()).execute(0);				
				break;
				
			case MessageBox.BTN_NO:
			case MessageBox.BTN_BACK:
				gameActivity.showProgressDialog(null);
				(new StartNewGameTask()).execute(0);
				break;
			
		}
	}
	
	private class LoadGameTask extends ExecuteWithProgressDialogTask<Integer> {
		public LoadGameTask(){
			super(gameActivity);
		}
		
		@Override
		protected Void doInBackground(Integer... params) {
			// Runs in the task's doInBackground while the progress dialog is shown.
			gameActivity.restoreState(savedGame);
			return null;
		}

	}
	
	private class StartNewGameTask extends ExecuteWithProgressDialogTask<Integer> {
		public StartNewGameTask(){
			super(gameActivity);
		}
		
		@Override
		protected Void doInBackground(Integer... params) {
			gameActivity.startNewGame();
			return null;
		}

	}
}
