package com.zalvolia.bubbleshooter;

import android.content.DialogInterface;

import com.zalvolia.bubbleshooter.save.GameData;
import com.zalvolia.bubbleshooter.save.SaveGameManager;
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
		// Only which == 1 (Yes) acts; any other value does nothing here.
		case 1:
			saveGame();
			break;
		}
	}

	private void saveGame() {
		// With saving disabled, the activity closes without saving.
		if (gameActivity.getResources().getBoolean(R.bool.ENABLE_SAVE_GAME)){
			gameActivity.showProgressDialog(gameActivity.getString(R.string.saving_game));
			(new SaveGameTask()).execute(0);
		}
		else
			gameActivity.finish();
	}
	
	private class SaveGameTask extends ExecuteWithProgressDialogTask<Integer> {
		private boolean saveGameFailed = false;
		
		public SaveGameTask (){
			super(gameActivity);
		}
		
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Dialog 6 is the save-failed box, and its OK button finishes the activity.
			if (saveGameFailed)
				gameActivity.showDialog(6); // save game failed dialog
			else
				gameActivity.finish();
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// Drawing is ended before the state is captured for saving.
			gameActivity.endDrawingThread();
			
			SaveGameManager saveGameManager = new SaveGameManager(gameActivity);
			GameData gameData = gameActivity.createGameData();
			try {
				saveGameManager.saveGame(gameData);
			} catch (IOException e) {
				// Only an IOException marks the save as failed.
				saveGameFailed = true;
			}
			
			return null;
		}
	}

}
