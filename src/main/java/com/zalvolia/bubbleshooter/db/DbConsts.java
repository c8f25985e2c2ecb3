package com.zalvolia.bubbleshooter.db;

/**
 * All information about tables and other "metainformation" required for work with database.
 */
public interface DbConsts {
    String DB_NAME = "bubbleshooter.db";
    /**
     * onUpgrade does nothing, so raising this version alters no existing schema.
     */
    int DB_VERSION = 1;

    public static String HIGH_SCORES_TABLE_NAME = "HIGH_SCORES";
    public static String HS_ID = "HS_ID";
    public static String HS_TYPE = "HS_TYPE";
    public static String HS_NAME = "HS_NAME";
    public static String HS_VALUE = "HS_VALUE";
    public static String HS_DATE = "HS_DATE";

    /**
     * Stored by ordinal in HS_TYPE, so reordering these changes which rows each type reads.
     */
    public static enum HighScoreType {
        SCORE_EASY,
        SCORE_NORMAL,
        SCORE_HARD
    }

}
