package com.zalvolia.bubbleshooter;

import android.view.MenuItem;

import com.zalvolia.bubbleshooter.options.OptionsActivity;
import com.torlavia.activities.MenuSupported;
import com.torlavia.activities.plugins.TorlaViaDefaultMenuPlugin;

public class GameMenuPlugin extends TorlaViaDefaultMenuPlugin {

	public boolean onOptionsItemSelected(MenuItem item, MenuSupported activity) {
		boolean result;
		
		switch(item.getItemId()) {
		case R.id.newGameMenuItem:
			// In the game it restarts; the main menu and high scores screens open the game instead.
			if (activity instanceof GameActivity) {
				((GameActivity)activity).startNewGame();
			} else {
				activity.startActivity(GameActivity.class);
			}
			result = true;
			break;
		case R.id.optionsMenuItem:
			// This request code makes GameActivity apply the sound option again when the options
			// screen returns.
			activity.startActivityForResult(OptionsActivity.class, RequestCode.OPTIONS_REQUEST_CODE);	
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item, activity);
			break;
		}
		
		return result;
	}	
}
