/*
 * Shows the stored high scores for one difficulty at a time, starting with easy. Each difficulty
 * button goes to one helper, which resets all three button backgrounds, marks the tapped one and
 * loads a new adapter with that difficulty's rows. The layout is chosen from three ad-network
 * variants. On destroy, the shared high-scores manager is released.
 */
package com.zalvolia.bubbleshooter.highscores;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.GameMenuPlugin;
import com.zalvolia.bubbleshooter.R;
import com.zalvolia.bubbleshooter.db.DbConsts;
import com.zalvolia.bubbleshooter.db.DbConsts.HighScoreType;
import com.landavio.activities.LandaVioCaldaVanActivity;

import java.util.HashMap;
import java.util.Map;

public class HighScoresActivity extends LandaVioCaldaVanActivity {
	
	private DbConsts.HighScoreType state;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The keys are resource strings naming each ad network, and each maps to its own layout
		// variant.
		Map<String, Integer> layoutResourceIds = new HashMap<String, Integer>(3);
		layoutResourceIds.put(getString(R.string.CALDAVAN_AD_NETWORK), R.layout.high_scores_caldavan);
		layoutResourceIds.put(getString(R.string.LANDAVIO_AD_NETWORK), R.layout.high_scores_landavio);
		layoutResourceIds.put(getString(R.string.NO_AD_NETWORK), R.layout.high_scores_noads);
		onCreateWithAllAds(savedInstanceState, layoutResourceIds);
		
		TextView lblHighscores = (TextView) findViewById(R.id.lblAppName);
		lblHighscores.setText(getString(R.string.high_scores));
		setMenuPlugin(new GameMenuPlugin());
				
		state = DbConsts.HighScoreType.SCORE_EASY;
		// state must match the list shown, since onClick compares against it to skip reloading.
		init(state);
	}
	
	private void init(HighScoreType type) {
        ListView list = (ListView) findViewById(R.id.lstHighScores);
        // Each call builds a new adapter, and getHighScores pads the list with empty rows up to
        // the maximum count.
        list.setAdapter(new HighScoreAdapter(this, R.layout.high_score_row, HighScoresManager.getInstance(this).getHighScores(type)));
	}
	
	public void onEasyClick(View v) {
        onClick(HighScoreType.SCORE_EASY, R.id.btnEasy);
    }
	
	public void onNormalClick(View v) {
		onClick(HighScoreType.SCORE_NORMAL, R.id.btnNormal);
	}
	
	public void onHardClick(View v) {
		onClick(HighScoreType.SCORE_HARD, R.id.btnHard);
	}
	
	private void onClick(HighScoreType type, int btnResourceId) {
		// Tapping the difficulty already selected does nothing.
		if (state != type) {
			unsetButtons();
			Button btn = (Button) findViewById(btnResourceId);
			btn.setBackgroundResource(R.drawable.btn_pressed);
			init(type);
			state = type;
		}
	}
	
	private void unsetButtons() {
		Button btn = (Button) findViewById(R.id.btnEasy);
		btn.setBackgroundResource(R.drawable.btn_unpressed);
		btn = (Button) findViewById(R.id.btnNormal);
		btn.setBackgroundResource(R.drawable.btn_unpressed);
		btn = (Button) findViewById(R.id.btnHard);
		btn.setBackgroundResource(R.drawable.btn_unpressed);
	}
	
	@Override
	public void onDestroy() {
		// release closes the database helper and clears the singleton, so the next getInstance
		// builds a new manager.
		HighScoresManager.getInstance(this).release();
		super.onDestroy();
	}
	
}
