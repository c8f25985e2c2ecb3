package com.zalvolia.bubbleshooter.save;

/**
 * Key-value store that the game, its images and the score write themselves into and are
 * rebuilt from. A key that was never put reads as 0, 0.0, false or null.
 */
public interface GameState {

    void putInt(String key, int value);

    int getInt(String key);

    void putIntArray(String key, int[] value);

    int[] getIntArray(String key);

    void putDouble(String key, double value);

    double getDouble(String key);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key);

    void putString(String key, String value);

    String getString(String key);
}
