package com.zalvolia.bubbleshooter.options;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalvolia.bubbleshooter.R;

/**
 * This is a single instance of options class (The singleton pattern).
 * Any reading and updating of options must be done through this class. It caches the options
 * state and allows to save the options.
 */
public class Options {

    public static enum Option {
        SOUNDS, VIBRATE, RUSH, DIFFICULTY, PROFILE_NAME;
    }

    public static enum Difficulty {
        EASY, NORMAL, HARD;
    }

    // The singleton instance of the class
    private static Options instance = new Options();

    // The options data
    private boolean isSoundsOn;
    private boolean isVibratorOn;
    private boolean isRushEnabled;
    private Difficulty difficulty;
    private String profileName;

    private Context context;

    /**
     * Constructs the options.
     */
    private Options() {
    }

    public void init(Context context) {
        this.context = context;
        refresh();
    }

    /**
     * Gets the singleton instance of the class.
     *
     * @return The singleton instance of the class.
     */
    public static Options getInstance() {
        return instance;
    }

    /**
     * Refreshes the options from the persistent storage.
     */
    public void refresh() {
        final SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        isSoundsOn = preferences.getBoolean(Option.SOUNDS.name(), context
                .getResources().getBoolean(R.bool.DEFAULT_SOUNDS));
        isVibratorOn = preferences.getBoolean(Option.VIBRATE.name(), context
                .getResources().getBoolean(R.bool.DEFAULT_VIBRATE));
        isRushEnabled = preferences.getBoolean(Option.RUSH.name(), context
                .getResources().getBoolean(R.bool.DEFAULT_RUSH));
        difficulty = Difficulty.valueOf(preferences.getString(
                Option.DIFFICULTY.name(),
                context.getResources().getString(R.string.DEFAULT_DIFFICULTY)));

        profileName = preferences.getString(
                Option.PROFILE_NAME.name(),
                context.getResources().getString(R.string.DEFAULT_PROFILE_NAME));
    }

    /**
     * Gets an indication if the sounds are on.
     *
     * @return An indication if the sounds are on.
     */
    public boolean isSoundsOn() {
        return isSoundsOn;
    }

    /**
     * Gets an indication if the vibrator is on.
     *
     * @return An indication if the vibrator is on.
     */
    public boolean isVibratorOn() {
        return isVibratorOn;
    }

    /**
     * Sets an indication if the sounds are on.
     *
     * @param isSoundsOn An indication if the sounds are on.
     */
    public void setSoundsOn(final boolean isSoundsOn) {
        this.isSoundsOn = isSoundsOn;
    }

    /**
     * Sets an indication if the vibrator is on.
     *
     * @param isVibratorOn An indication if the vibrator is on.
     */
    public void setVibratorOn(final boolean isVibratorOn) {
        this.isVibratorOn = isVibratorOn;
    }

    /**
     * Gets an indication if rush is enabled.
     *
     * @return An indication if rush is enabled.
     */
    public boolean isRushEnabled() {
        return isRushEnabled;
    }

    /**
     * Sets an indication if rush is enabled.
     *
     * @param isRushEnabled An indication if rush is enabled.
     */
    public void setRushEnabled(boolean isRushEnabled) {
        this.isRushEnabled = isRushEnabled;
    }

    /**
     * Get the game difficulty.
     *
     * @return The game difficulty.
     */
    public Difficulty getDifficulty() {
        return difficulty;
    }

    /**
     * Set the game difficulty.
     *
     * @param difficulty The game difficulty.
     */
    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Gets the number of bubble types that should be generated according to
     * the current difficulty.
     *
     * @return The number of bubble types that should be generated.
     */
    public int getNumOfBubbleTypes() {
        int numOfBubbleTypes;
        switch (difficulty) {
            case EASY:
                numOfBubbleTypes =
                        context.getResources().getInteger(R.integer.EASY_DIFFICULTY_NUM_BUBBLE_TYPES);
                break;
            case NORMAL:
                numOfBubbleTypes =
                        context.getResources().getInteger(R.integer.NORMAL_DIFFICULTY_NUM_BUBBLE_TYPES);
                break;
            case HARD:
                numOfBubbleTypes =
                        context.getResources().getInteger(R.integer.HARD_DIFFICULTY_NUM_BUBBLE_TYPES);
                break;
            default:
                // Keep on normal difficulty
                numOfBubbleTypes =
                        context.getResources().getInteger(R.integer.NORMAL_DIFFICULTY_NUM_BUBBLE_TYPES);
                break;
        }

        return numOfBubbleTypes;
    }

    /**
     * Gets the profile name.
     *
     * @return the profile name.
     */
    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * Saves the options to the persistent storage.
     */
    public void save() {
        final SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(Option.SOUNDS.name(), isSoundsOn);
        editor.putBoolean(Option.VIBRATE.name(), isVibratorOn);
        editor.putBoolean(Option.RUSH.name(), isRushEnabled);
        editor.putString(Option.DIFFICULTY.name(), difficulty.name());
        editor.putString(Option.PROFILE_NAME.name(), profileName);

        editor.commit();
    }

    /**
     * Creates a for result intent for the options.
     *
     * @return A for result intent for the options.
     */
    public Intent getForResult() {
        final Intent forResult = new Intent();

        forResult.putExtra(Option.SOUNDS.name(), isSoundsOn);
        forResult.putExtra(Option.VIBRATE.name(), isVibratorOn);
        forResult.putExtra(Option.RUSH.name(), isRushEnabled);
        forResult.putExtra(Option.DIFFICULTY.name(), difficulty);
        forResult.putExtra(Option.PROFILE_NAME.name(), profileName);

        return forResult;
    }
}
