package com.zalvolia.bubbleshooter.highscores;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalvolia.bubbleshooter.R;
import com.zalvolia.bubbleshooter.db.DbConsts.HighScoreType;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighScoresManagerTest {

	private Context app;
	private HighScoresManager manager;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// the singleton may still hold an earlier test's application
		HighScoresManager.getInstance(app).release();
		manager = HighScoresManager.getInstance(app);
	}

	/** As the game reports a score: the profile name and the score of the current difficulty. */
	private void record(String name, HighScoreType type, int score) {
		manager.handleNewHighScores(name, Collections.singletonMap(type, score));
	}

	private static String scores(List<HighScore> rows) {
		StringBuilder sb = new StringBuilder();
		for (HighScore row : rows) {
			sb.append(row.name.trim()).append(':').append(row.score.trim()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void fullTableReplacesItsWorstRowPerDifficulty() {
		assertEquals(10, app.getResources().getInteger(R.integer.MAX_NUM_HIGH_SCORES));
		for (int score = 10; score <= 100; score += 10) {
			record("P", HighScoreType.SCORE_EASY, score);
		}
		record("N", HighScoreType.SCORE_NORMAL, 7);
		assertEquals("P:100 P:90 P:80 P:70 P:60 P:50 P:40 P:30 P:20 P:10", scores(manager.getHighScores(HighScoreType.SCORE_EASY)));

		// not among the best ten: nothing changes
		record("Low", HighScoreType.SCORE_EASY, 5);
		assertEquals("P:100 P:90 P:80 P:70 P:60 P:50 P:40 P:30 P:20 P:10", scores(manager.getHighScores(HighScoreType.SCORE_EASY)));

		// among them: the worst row (10) makes room
		record("Top", HighScoreType.SCORE_EASY, 55);
		assertEquals("P:100 P:90 P:80 P:70 P:60 Top:55 P:50 P:40 P:30 P:20", scores(manager.getHighScores(HighScoreType.SCORE_EASY)));

		// the other difficulties keep their own tables, padded to ten rows
		assertEquals("N:7 : : : : : : : : :", scores(manager.getHighScores(HighScoreType.SCORE_NORMAL)));
		assertEquals(10, manager.getHighScores(HighScoreType.SCORE_HARD).size());
	}
}
