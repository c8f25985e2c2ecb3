/*
 * Holds the running score and the hit multiplier, both starting at 0; addScore narrows its long
 * argument to int when adding.
 */
package com.zalvolia.bubbleshooter.highscores;

/**
 * Model
 * 
 */
class ScoreModel {
	private int score = 0;
	private int multiplier = 0;

	int getMultiplier() {
		return multiplier;
	}

	int getScore() {
		return score;
	}

	void setScore(int score) {
		this.score = score;
	}

	void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	void incMultiplier() {
		multiplier ++;
	}
	
	void addScore(long diff) {
		score += diff;
	}
}
