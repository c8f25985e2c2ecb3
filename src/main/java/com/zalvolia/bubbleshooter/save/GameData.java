package com.zalvolia.bubbleshooter.save;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Game state that holds its values itself, so SaveGameManager can write it with an
 * ObjectOutputStream and read it back.
 */
public class GameData implements GameState, Serializable {

    private static final long serialVersionUID = 1L;

    private final HashMap<String, Object> values = new HashMap<String, Object>();

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * Keeps a copy, so later changes to the caller's array do not reach the saved state.
     */
    @Override
    public void putIntArray(String key, int[] value) {
        values.put(key, value == null ? null : value.clone());
    }

    @Override
    public int[] getIntArray(String key) {
        Object value = values.get(key);
        return value instanceof int[] ? ((int[]) value).clone() : null;
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public double getDouble(String key) {
        Object value = values.get(key);
        return value instanceof Double ? (Double) value : 0.0;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : false;
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
