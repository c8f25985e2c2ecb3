/*
 * Holds one row's display text, each with a trailing space; a NO_HIGH_SCORE score shows as empty
 * text, while scoreInt keeps the number.
 */
package com.zalvolia.bubbleshooter.highscores;

public class HighScore {
    public String score;
    public int scoreInt;
    public String name;
    public String date;
    
    HighScore(String name, int score, String date) {
    	this.name = name + " ";
    	this.scoreInt = score;
        this.score = score == HighScoresManager.NO_HIGH_SCORE ? "" : String.valueOf(score) + " ";
        this.date = date + " ";
    }
}
