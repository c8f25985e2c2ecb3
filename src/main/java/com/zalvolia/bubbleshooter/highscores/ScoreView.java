/*
 * Shows the score in a label by posting one reused runnable to the UI thread, which formats it
 * with the lbl_score string.
 */
package com.zalvolia.bubbleshooter.highscores;

import android.app.Activity;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.R;

/**
 * View
 */
class ScoreView {
	private DrawScoreRunnable drawScoreRunnable;
	private TextView lblScore;

	ScoreView(TextView lblScore) {
		this.lblScore = lblScore;
		this.drawScoreRunnable = new DrawScoreRunnable();
	}
	
	/**
	 * The runnable is shared, so when it runs it shows the value that was set last.
	 */
	void updateView(long score) {
		drawScoreRunnable.setScore(score);
		((Activity)lblScore.getContext()).runOnUiThread(drawScoreRunnable);
	}
	
	private class DrawScoreRunnable implements Runnable {
		private long score = 0;
		
		void setScore(long score) {
			this.score = score;
		}
		
		@Override
		public void run() {
			lblScore.setText(String.format(lblScore.getContext().getString(R.string.lbl_score), score));
		}
	}
}
