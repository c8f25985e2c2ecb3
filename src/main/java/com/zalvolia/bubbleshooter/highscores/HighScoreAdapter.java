/*
 * Turns a list of HighScore rows into high_score_row views and fills in the position, name, score,
 * date and score label for each. Views the list passes back are reused rather than inflated again.
 */
package com.zalvolia.bubbleshooter.highscores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.R;

import java.util.List;

public class HighScoreAdapter extends ArrayAdapter<HighScore> {
	private List<HighScore> items;

	public HighScoreAdapter(Context context, int textViewResourceId, List<HighScore> objects) {
		super(context, textViewResourceId, objects);
		items = objects;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
	    return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates only when no view is offered for reuse; a reused view keeps its old texts
			// until they are set below.
			v = vi.inflate(R.layout.high_score_row, null);
		}

		HighScore highScore = items.get(position);

		if (highScore != null) {
			TextView lblPosition = (TextView) v.findViewById(R.id.lblPosition);
			// The position is shown 1-based with a trailing space, so index 0 becomes "1 ".
			lblPosition.setText(String.valueOf(position + 1) + " ");

			TextView lblNameValue = (TextView) v.findViewById(R.id.lblNameValue);
			lblNameValue.setText(highScore.name);

			TextView lblScoreValue = (TextView) v.findViewById(R.id.lblScoreValue);
			lblScoreValue.setText(highScore.score);

			TextView lblDateValue = (TextView) v.findViewById(R.id.lblDateValue);
			lblDateValue.setText(highScore.date);
			
			TextView lblScoreName = (TextView) v.findViewById(R.id.lblScore);
			lblScoreName.setText(getScoreLabel());
		}

		return v;
	}
	
	/**
	 * Reads the label from resources on every row, so it follows the current locale.
	 */
	private String getScoreLabel() {
		return getContext().getString(R.string.hs_score);
	}

}
