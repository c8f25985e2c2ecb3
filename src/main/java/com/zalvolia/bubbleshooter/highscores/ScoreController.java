package com.zalvolia.bubbleshooter.highscores;

import android.widget.TextView;

import com.zalvolia.bubbleshooter.save.GameState;

/**
 * This class manages the in-game score.<br />
 * Adding the current score to a user's old score for example, or restoring the state
 * of the score after pausing the game.
 * 
 */
public class ScoreController {
	private static final int SCORE_3_BUBBLES = 10;
	private static final int ARITHMETIC_PROGRESSION_FACTOR = 5;
	private static final String SAVE_STATE_MULTIPLIER = "game.multiplier";
	private static final String SAVE_STATE_SCORE = "game.score";
	
	private ScoreModel scoreModel;
	private ScoreView scoreView;
	/**
	 * Score of the latest hit before the multiplier. It is not saved with the game state.
	 */
	private long lastScore = 0;

	public ScoreController(TextView lblScore) {
		this.scoreModel = new ScoreModel();
		this.scoreView = new ScoreView(lblScore);		
		scoreView.updateView(scoreModel.getScore());
	}

	public void reset() {
		scoreModel.setScore(0);
		scoreModel.setMultiplier(0);
		scoreView.updateView(0);
	}

	public long getLastScore() {
		return lastScore;
	}
	
	public int getMultiplier() {
		return scoreModel.getMultiplier();
	}
	
	public int getScore() {
		return scoreModel.getScore();
	}

	/**
	 * Increases the score for a hit of the given number of bubbles.
	 * More than 3 bubbles score the sum of an arithmetic progression, and the result is
	 * multiplied by the number of consecutive hits. A hit of 0 bubbles resets the multiplier.
	 * 
	 * @param numOfBubbles
	 */
	public void hit(int numOfBubbles) {
		if (numOfBubbles == 3) {
			lastScore = SCORE_3_BUBBLES;
		} else if (numOfBubbles > 3) {
			// 5*(n+4)*(n-3)/2 is exact because one of (n+4) and (n-3) is even. n=4 gives 20, n=5
			// gives 45, n=6 gives 75.
			lastScore = ARITHMETIC_PROGRESSION_FACTOR * (4 + numOfBubbles) * (numOfBubbles - 3) / 2;
		}

		// A miss ends the chain: multiplier and lastScore go to 0. For 1 or 2 bubbles lastScore
		// keeps its previous value and the multiplier still rises.
		if (numOfBubbles == 0) {
			scoreModel.setMultiplier(0);
			lastScore = 0;
		} else {
			scoreModel.incMultiplier();
			// The multiplier is raised before multiplying, so the first hit counts once. Three
			// 3-bubble hits add 10, 20 and 30.
			scoreModel.addScore(lastScore * scoreModel.getMultiplier());
			scoreView.updateView(scoreModel.getScore());
		}
	}

	public void saveState(GameState savedState) {
		savedState.putInt(SAVE_STATE_SCORE, scoreModel.getScore());
		savedState.putInt(SAVE_STATE_MULTIPLIER, scoreModel.getMultiplier());
	}

	public void restoreState(GameState state) {
		int score = state.getInt(SAVE_STATE_SCORE);
		int multiplier = state.getInt(SAVE_STATE_MULTIPLIER);
		scoreModel.setScore(score);
		scoreModel.setMultiplier(multiplier);
		scoreView.updateView(score);
	}

	public void gameWon() {
		// The label is not refreshed here.
		scoreModel.setScore(scoreModel.getScore() * 2);
	}
	
	public void gameLost() {}
}
