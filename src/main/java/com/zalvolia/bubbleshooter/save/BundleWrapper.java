/*
 * Adapts the GameState key-value calls onto an Android Bundle, passing each put and get straight
 * through with the same key. A key that was never put reads as the Bundle's own default: 0, 0.0,
 * false or null.
 */
package com.zalvolia.bubbleshooter.save;

import android.os.Bundle;

/**
 * Game state kept in an activity's Bundle, for onSaveInstanceState and the restore after the
 * activity is rebuilt.
 */
public class BundleWrapper implements GameState {

    /**
     * This is the caller's Bundle itself, not a copy, so each put lands directly in the Bundle the
     * activity saves.
     */
    private Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    @Override
    public int getInt(String key) {
        return bundle.getInt(key);
    }

    @Override
    public void putIntArray(String key, int[] value) {
        bundle.putIntArray(key, value);
    }

    @Override
    public int[] getIntArray(String key) {
        // Gives null when the key was never put.
        return bundle.getIntArray(key);
    }

    @Override
    public void putDouble(String key, double value) {
        bundle.putDouble(key, value);
    }

    @Override
    public double getDouble(String key) {
        return bundle.getDouble(key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    @Override
    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }
}
