/*
 * Handles the answer to the exit-game Yes/No dialog. On Yes, if the ENABLE_SAVE_GAME resource is
 * true, it shows a progress dialog and runs SaveGameTask; otherwise the activity finishes at once.
 * The task ends drawing, builds GameData from the activity and writes it with SaveGameManager in
 * its background step. Afterwards it either finishes the activity or shows the save-failed dialog,
 * whose OK button also finishes it.
 */
package com.zalvolia.bubbleshooter;

import android.content.DialogInterface;

import com.zalvolia.bubbleshooter.save.GameData;
import com.zalvolia.bubbleshooter.save.SaveGameManager;
import com.torlavia.dialogs.MessageBox;
import com.torlavia.utils.ExecuteWithProgressDialogTask;

import java.io.IOException;

public class ExitGameListener implements DialogInterface.OnClickListener{
	private GameActivity gameActivity;
	
	public ExitGameListener(GameActivity gameActivity){
		this.gameActivity = gameActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Game - Yes / No dialog
		switch (which) {
		// Only Yes acts; any other button does nothing here.
		case MessageBox.BTN_YES:
			saveGame();
			break;
		}
	}

	private void saveGame() {
		if (gameActivity.getResources().getBoolean(R.bool.ENABLE_SAVE_GAME)){
			gameActivity.showProgressDialog(gameActivity.getString(R.string.saving_game));
			(new SaveGameTask()).execute(0);
		}
		else
			gameActivity.finish();
	}
	
	private class SaveGameTask extends ExecuteWithProgressDialogTask<Integer> {
		/**
		 * Set in doInBackground and read in onPostExecute, which runs after it.
		 */
		private boolean saveGameFailed = false;
		
		public SaveGameTask (){
			super(gameActivity);
		}
		
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The save-failed box's OK button finishes the activity.
			if (saveGameFailed)
				gameActivity.showDialog(RequestCode.SAVE_GAME_FAILED_REQUEST_CODE);
			else
				gameActivity.finish();
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// Drawing is ended before the state is captured, and it is not restarted because the
			// activity finishes after this task either way.
			gameActivity.endDrawingThread();
			
			SaveGameManager saveGameManager = new SaveGameManager(gameActivity);
			GameData gameData = gameActivity.createGameData();
			try {
				saveGameManager.saveGame(gameData);
			} catch (IOException e) {
				// Only an IOException from saveGame counts as a failure; the task still returns
				// normally.
				saveGameFailed = true;
			}
			
			return null;
		}
	}

}
