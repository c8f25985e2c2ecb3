/*
 * Keeps high scores in one SQLite table that SQLiteOpenHelper creates when the database file is
 * first made. Each row stores its difficulty as the HighScoreType ordinal, and every query and
 * insert keys on that ordinal. Values are passed as bound arguments to SQL built by the static
 * helpers at the bottom. Each public method opens its own handle and closes it before returning,
 * except getHighScores, whose cursor stays live for the caller. Count, MIN/MAX and id lookups read
 * only column 0 of the first row.
 */
package com.zalvolia.bubbleshooter.db;

import static com.zalvolia.bubbleshooter.db.DbConsts.HIGH_SCORES_TABLE_NAME;
import static com.zalvolia.bubbleshooter.db.DbConsts.HS_DATE;
import static com.zalvolia.bubbleshooter.db.DbConsts.HS_ID;
import static com.zalvolia.bubbleshooter.db.DbConsts.HS_NAME;
import static com.zalvolia.bubbleshooter.db.DbConsts.HS_TYPE;
import static com.zalvolia.bubbleshooter.db.DbConsts.HS_VALUE;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvolia.bubbleshooter.highscores.HighScore;

/**
 * Database Open Helper. Used to work with SQLite database.
 * Applies DB schema (creates tables) during DB open if it is required.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Sentinel returned by getMinimalScore and getMaximalScore when the given type has no stored
     * scores yet.
     */
    public static final int NO_ROWS = -1;

    private Context context;

    public DbOpenHelper(Context context) {
        // Uses the shared name and version; raising DB_VERSION makes the framework call onUpgrade
        // the next time the database opens.
        super(context, DbConsts.DB_NAME, null, DbConsts.DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called only when the database file is first created, so the table exists before any
        // query here runs.
        db.execSQL(getCreateHighScoresTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //nothing
    }

    private static String getCreateHighScoresTableSql(){
        StringBuilder sql = new StringBuilder(256);
        sql.append("CREATE TABLE IF NOT EXISTS ").append(HIGH_SCORES_TABLE_NAME).append(" (");
        // AUTOINCREMENT never reuses ids; insertNewHighScore puts null here so SQLite picks the
        // next id.
        sql.append(HS_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // Holds the enum ordinal, so reordering or inserting HighScoreType constants would make
        // existing rows read as a different difficulty.
        sql.append(HS_TYPE).append(" INTEGER NOT NULL,");
        sql.append(HS_NAME).append(" TEXT NOT NULL,");
        sql.append(HS_VALUE).append(" INTEGER NOT NULL,");
        sql.append(HS_DATE).append(" TEXT NOT NULL)");
        return sql.toString();
    }

    /**
     * Count records with given type contains score more and equal to given score
     * @param type type of high scores to count
     * @param value value of scores
     * @return total values above or equal to given score
     */
    public int countAboveScore(DbConsts.HighScoreType type, int value) {
        return countAboveBelowScore(type, value, true);
    }

    public int countBelowScore(DbConsts.HighScoreType type, int value) {
        return countAboveBelowScore(type, value, false);
    }

    /**
     * Both comparisons include equality, so a score equal to value counts in both totals: stored
     * 100, 200, 200 with value 200 give 2 above and 3 below.
     */
    private int countAboveBelowScore(DbConsts.HighScoreType type, int value, boolean isAbove) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    getCountAboveBelowByTypeSql(isAbove),
                    new String[]{String.valueOf(type.ordinal()), String.valueOf(value)});
            // COUNT without GROUP BY returns exactly one row even when nothing matches (value 0),
            // so the first row is read without a check.
            cursor.moveToNext();
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }
    /**
     * Returns name, value and date rows sorted by score; the database stays open because the
     * cursor still reads from it, so the caller must close the cursor.
     */
    public Cursor getHighScores(DbConsts.HighScoreType type, boolean isAsc) {
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery(
                getHighScoresByTypeSql(isAsc),
                new String[]{String.valueOf(type.ordinal())});
    }

    public int getMinimalScore(DbConsts.HighScoreType type) {
        return getMinMaxScore(type, true);
    }
    public int getMaximalScore(DbConsts.HighScoreType type) {
        return getMinMaxScore(type, false);
    }

    private int getMinMaxScore(DbConsts.HighScoreType type, boolean isMinimal) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    isMinimal ? getMinimalScoreByTypeSql() : getMaximalScoreByTypeSql(),
                    new String[]{String.valueOf(type.ordinal())});
            cursor.moveToNext();
            // MIN and MAX of no rows give one row holding NULL.
            if (cursor.isAfterLast() || cursor.isNull(0)) {
                // For example, with no HARD rows yet, MAX yields NULL and the method returns -1.
                return NO_ROWS;
            }
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * Counts every stored score of one difficulty; the single COUNT row gives 0 when there are
     * none.
     */
    public int countTotalHighScores(DbConsts.HighScoreType type) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    getCountHighScoresByTypeSql(),
                    new String[]{String.valueOf(type.ordinal())});
            cursor.moveToNext();
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    public void insertNewHighScore(DbConsts.HighScoreType type, HighScore highScore) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            // A null INTEGER PRIMARY KEY makes SQLite generate the id.
            values.putNull(HS_ID);
            values.put(HS_NAME, highScore.name);
            values.put(HS_TYPE, type.ordinal());
            values.put(HS_VALUE, highScore.scoreInt);
            values.put(HS_DATE, highScore.date);

            db.insert(HIGH_SCORES_TABLE_NAME, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * Rewrites name, value and date of the row with this id; the type column keeps its stored
     * value, and no matching row means no change.
     */
    public void updateHighScore(int id, HighScore highScore) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(HS_NAME, highScore.name);
            values.put(HS_VALUE, highScore.scoreInt);
            values.put(HS_DATE, highScore.date);

            StringBuilder where = new StringBuilder(64);
            where.append(HS_ID).append("=?");

            db.update(HIGH_SCORES_TABLE_NAME, values, where.toString(), new String[]{String.valueOf(id)});
        } finally {
            db.close();
        }
    }

    /**
     * Needs a row with exactly this type and score to exist, since the first row is read
     * unchecked; with duplicate scores, whichever matching row SQLite returns first is used.
     */
    public int getHighScoreRecordId(DbConsts.HighScoreType type, int value) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    getIdByTypeAndScoreSql(),
                    new String[]{String.valueOf(type.ordinal()), String.valueOf(value)});
            cursor.moveToNext();
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    private static String getCountHighScoresByTypeSql() {
        StringBuilder sql = new StringBuilder(128);
        // Counts non-null ids, which is every row since HS_ID is the primary key.
        sql.append("SELECT COUNT(").append(HS_ID).append(") FROM ").append(HIGH_SCORES_TABLE_NAME);
        sql.append(" WHERE ").append(HS_TYPE).append("=?");

        return sql.toString();
    }
    private static String getIdByTypeAndScoreSql() {
        StringBuilder sql = new StringBuilder(128);
        sql.append("SELECT ").append(HS_ID).append(" FROM ").append(HIGH_SCORES_TABLE_NAME);
        sql.append(" WHERE ");
        sql.append(HS_TYPE).append("=? AND ").append(HS_VALUE).append("=?");

        return sql.toString();
    }

    private static String getMinimalScoreByTypeSql() {
        StringBuilder sql = new StringBuilder(128);
        sql.append("SELECT MIN(").append(HS_VALUE).append(") FROM ").append(HIGH_SCORES_TABLE_NAME);
        sql.append(" WHERE ").append(HS_TYPE).append("=?");

        return sql.toString();
    }

    private static String getMaximalScoreByTypeSql() {
        StringBuilder sql = new StringBuilder(128);
        sql.append("SELECT MAX(").append(HS_VALUE).append(") FROM ").append(HIGH_SCORES_TABLE_NAME);
        sql.append(" WHERE ").append(HS_TYPE).append("=?");

        return sql.toString();
    }

    private static String getHighScoresByTypeSql(boolean isAsc) {
        StringBuilder sql = new StringBuilder(128);
        // Only these three columns come back, so the cursor holds name at 0, value at 1 and date
        // at 2, with no id.
        sql.append("SELECT ").append(HS_NAME).append(",").append(HS_VALUE).append(",").append(HS_DATE);
        sql.append(" FROM ").append(HIGH_SCORES_TABLE_NAME);
        sql.append(" WHERE ").append(HS_TYPE).append("=?");
        sql.append(" ORDER BY ").append(HS_VALUE);
        // Rows with equal values come back in no defined order, since no second sort key is given.
        sql.append(isAsc ? " ASC " : " DESC ");

        return sql.toString();
    }

    private static String getCountAboveBelowByTypeSql(boolean isAbove){
        StringBuilder sql =  new StringBuilder(128);
        sql.append("SELECT COUNT(").append(HS_ID).append(") C FROM ").append(HIGH_SCORES_TABLE_NAME);
        sql.append(" WHERE ").append(HS_TYPE).append("=? AND ").append(HS_VALUE);
        sql.append(isAbove ? ">=?" : "<=?");

        return sql.toString();
    }
}
