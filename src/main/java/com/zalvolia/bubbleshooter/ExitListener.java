package com.zalvolia.bubbleshooter;

import android.content.DialogInterface;

import com.torlavia.dialogs.MessageBox;

/**
 * Answers the main menu's exit dialog: Yes finishes the main menu, any other button leaves it
 * open.
 */
public class ExitListener implements DialogInterface.OnClickListener {
	private MainMenuActivity mainMenuActivity;
	
	public ExitListener(MainMenuActivity mainMenuActivity){
		this.mainMenuActivity = mainMenuActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Exit - Yes / No dialog
		switch (which) {
		case MessageBox.BTN_YES:
			mainMenuActivity.finish();
			break;
		}
	}
}
