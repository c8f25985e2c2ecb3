package com.zalvolia.bubbleshooter.highscores;

import android.content.Context;
import android.database.Cursor;

import com.zalvolia.bubbleshooter.R;
import com.zalvolia.bubbleshooter.db.DbConsts;
import com.zalvolia.bubbleshooter.db.DbConsts.HighScoreType;
import com.zalvolia.bubbleshooter.db.DbOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Singleton over DbOpenHelper. Each game type keeps at most MAX_NUM_HIGH_SCORES rows.
 */
public class HighScoresManager {
	public static final int NO_HIGH_SCORE = -1;
	
	private static HighScoresManager instance = null;
	
	private DbOpenHelper dbHelper;
	private int maxNumOfHighScores;
	private Context context;
	
	private HighScoresManager(Context context) {
		this.context = context;
		maxNumOfHighScores = context.getResources().getInteger(R.integer.MAX_NUM_HIGH_SCORES);
		dbHelper = new DbOpenHelper(context);
	}
	
	/**
	 * Lazily created. The context of the first caller is kept until release().
	 */
	public static synchronized HighScoresManager getInstance(Context context) {
		if (instance == null) {
			instance = new HighScoresManager(context);
		}
		return instance;
	}
	
	public DbOpenHelper getDbOpenHelper() {
		return dbHelper;
	}
	
	// method should be called only from handleNewHighScores()
	private int checkHighScore(HighScoreType type, int score) {
		// NO_HIGH_SCORE is also returned when the database throws, so a failed lookup counts as no
		// high score.
		int place = NO_HIGH_SCORE;
		
		try {
			int higherScores; // The number of high-scores above user's score in the given game-type (easy, normal and so on).
			if (isAscending(type)) {
				// For ascending types a lower score is better, so the better entries are those
				// below.
				higherScores = dbHelper.countBelowScore(type, score);
			} else {
				higherScores = dbHelper.countAboveScore(type, score);
			}
			// Place is the count of better scores plus one. With a maximum of 10, 9 better scores
			// give place 10 and 10 give NO_HIGH_SCORE.
			if (higherScores < maxNumOfHighScores) {
				place = higherScores + 1;
			}
		} catch (Exception e) {}
		
		return place;
	}
	
	/**
	 * @param type
	 *        The high-scores' game type (easy, normal and so on).
	 * @return The high-scores for the given game type, padded with empty entries up to the maximal number of high-scores.
	 */
	public List<HighScore> getHighScores(HighScoreType type) {
		Cursor highScores = dbHelper.getHighScores(type, isAscending(type));
		try {
			List<HighScore> res = new ArrayList<HighScore>(maxNumOfHighScores);
			int colScore = highScores.getColumnIndex(DbConsts.HS_VALUE);
			int colName = highScores.getColumnIndex(DbConsts.HS_NAME);
			int colDate = highScores.getColumnIndex(DbConsts.HS_DATE);
			
			// The first moveToNext moves from before the first row onto it. An empty cursor is at
			// once after last.
			for (highScores.moveToNext(); !highScores.isAfterLast(); highScores.moveToNext()) {
				int score = highScores.getInt(colScore);
				String name = highScores.getString(colName);
				String date = highScores.getString(colDate);
				res.add(new HighScore(name, score, date));
			}
			
			// Pads to maxNumOfHighScores. Rows beyond that maximum are kept, not trimmed.
			for (int i = res.size(); i < maxNumOfHighScores; i++)
		        res.add(new HighScore("", NO_HIGH_SCORE, ""));
			
			return res;
		} finally {
			// The cursor is closed even if reading a row throws.
			highScores.close();
		}
	}
	
	
	/**
	 * Saves the user's new scores as high-scores in the appropriate tables in the DB.<br />
	 * Scores that are not high-scores are not saved.
	 * @param playerName
	 *        The user's name to save.
	 * @param type2scoreMap
	 *        The user's score for each game type (easy, normal or hard).
	 */
	public void handleNewHighScores(String playerName, Map<HighScoreType, Integer> type2scoreMap) {
		boolean noNewHighScores = true;
		StringBuilder sb = new StringBuilder(256);
		Map<HighScoreType, Integer> type2scoreFiltered = new HashMap<HighScoreType, Integer>(type2scoreMap.size());

		/* Construct the Map with all the new high-scores */
		for (Entry<HighScoreType, Integer> entry : type2scoreMap.entrySet()) {
			HighScoreType type = entry.getKey();
			int score = entry.getValue();
			// Every place is computed before any insert, so each is measured against the table as
			// it was before this call.
			int place = checkHighScore(type, score);
			if (place != NO_HIGH_SCORE)  {
				noNewHighScores = false;
				sb.append(getHighScoreMessage(type, place));
				type2scoreFiltered.put(type, score);
			}
		}
		
		if (!noNewHighScores) {
			/* Insert the new high-scores to the DB */
			Date date = new Date();
			for (Entry<HighScoreType, Integer> entry : type2scoreFiltered.entrySet()) {
				HighScoreType type = entry.getKey();
				int score = entry.getValue();
				HighScore highScore = new HighScore(playerName, score, date.toString());
				
				int numOfHighScores = dbHelper.countTotalHighScores(type);
				// Below capacity a row is added. At capacity the worst row is overwritten, so the
				// count never grows past the maximum.
				if (numOfHighScores < maxNumOfHighScores) {
					dbHelper.insertNewHighScore(type, highScore);
				} else {
					// The minimal score will be replaced with the player's current score.
					int minScore;
					// For ascending types the worst score is the largest.
					if (isAscending(type)) {
						minScore = dbHelper.getMaximalScore(type);
					} else {
						minScore = dbHelper.getMinimalScore(type);
					}
					// If several rows share the worst score, the helper decides which id is
					// returned.
					int minHighScoreId = dbHelper.getHighScoreRecordId(type, minScore);
					dbHelper.updateHighScore(minHighScoreId, highScore);
				}
			}
		}
	}
	
	
	public void release() {
		dbHelper.close();
		instance = null;
	}
	
	
	/**
	 * True - Minimal number with highest priority. False - Highest number with highest priority.
	 */
	private boolean isAscending(HighScoreType type) {
		// Only the three listed types rank higher scores first. Any other type is treated as
		// ascending.
		boolean ascending;
		
		switch (type) {
		case SCORE_EASY:
		case SCORE_NORMAL:
		case SCORE_HARD:
			ascending = false;
			break;
		default:
			ascending = true;
		}
		
		return ascending;
	}
	
	private String getHighScoreMessage(HighScoreType type, int place) {
		StringBuilder sb = new StringBuilder(10);
		sb.append(place);
		// The suffix depends only on the exact place: 1st, 2nd, 3rd, and "th" for every other,
		// e.g. 4th.
		switch (place) {
		case 1:
			sb.append("st");
			break;
		case 2:
			sb.append("nd");
			break;
		case 3:
			sb.append("rd");
			break;
		default:
			sb.append("th");
		}
		
		// A type not listed keeps an empty name in the message.
		String gameType = "";
		switch (type) {
		case SCORE_EASY:
			gameType = context.getString(R.string.hs_easy);
			break;
		case SCORE_NORMAL:
			gameType = context.getString(R.string.hs_normal);
			break;
		case SCORE_HARD:
			gameType = context.getString(R.string.hs_hard);
			break;
		}
		
		// new_high_score takes the ordinal first and the type name second.
		return String.format(context.getString(R.string.new_high_score), sb, gameType);
	}
	
}
