/*
 * Shows the game's settings screen in portrait. It fills checkboxes, a difficulty radio group and
 * an optional profile-name field from the shared Options instance, after reloading that instance
 * from storage. On save, each control's state is copied back into Options and written to storage.
 * When the launching intent asked for it, the options are also handed back as a result intent
 * before the screen closes. Options must already have been given a context through init, since
 * refresh and save both read preferences through it.
 */
package com.zalvolia.bubbleshooter.options;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.R;
import com.landavio.activities.LandaVioCaldaVanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity that represents the options dialog.
 */
public class OptionsActivity extends LandaVioCaldaVanActivity {

    public static final String OPTIONS_DATA = "OPTIONS_DATA";

    /**
     * The request code used for result.
     */
    public static final int OPTIONS_RESULT = 1;

    /**
     * Taken from the launching intent's REQUEST_CODE extra, and -1 when that extra is absent, so
     * no result is set unless a caller passes OPTIONS_RESULT.
     */
    private int requestCode;

    private CheckBox chkSounds;
    private CheckBox chkVibrator;
    private CheckBox chkRush;
    private RadioGroup radDifficulty;
    /**
     * Stays null when high scores are disabled, which is how onSaveClick knows to leave the stored
     * profile name untouched.
     */
    private EditText txtProfileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Options are always shown in portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Keys are ad network names from string resources, each mapped to its own options layout,
        // and the base class is given all three.
        final Map<String, Integer> layoutResourceIds = getLayoutResourceIds();
        onCreateWithAllAds(savedInstanceState, layoutResourceIds);

        final TextView lblAppName = (TextView) findViewById(R.id.lblAppName);
        lblAppName.setText(getString(R.string.game_options));

        setMenuPlugin(new OptionsMenuPlugin());

        final Options options = Options.getInstance();
        // Reloads from storage so the controls show the saved values rather than changes that were
        // set in memory but never saved.
        options.refresh();

        chkSounds = (CheckBox) findViewById(R.id.chkSounds);
        chkSounds.setChecked(options.isSoundsOn());

        chkVibrator = (CheckBox) findViewById(R.id.chkVibrator);
        chkVibrator.setChecked(options.isVibratorOn());

        chkRush = (CheckBox) findViewById(R.id.chkRush);
        chkRush.setChecked(options.isRushEnabled());

        initProfileName(options);

        initDifficultyRadioGroup(options);

        requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);

        findViewById(R.id.headerButtonsExt).setVisibility(View.INVISIBLE);
    }

    private void initProfileName(Options options) {
        if (!getResources().getBoolean(R.bool.HIGH_SCORES_ENABLED)) {
            findViewById(R.id.txtProfileName).setVisibility(View.GONE);
        } else {
            txtProfileName = (EditText) findViewById(R.id.txtProfileName);
            // A null stored name is shown as an empty field.
            String profileName = options.getProfileName() == null ? "" : options.getProfileName();
            txtProfileName.setText(profileName);
        }
    }

    private Map<String, Integer> getLayoutResourceIds() {
        final Map<String, Integer> layoutResourceIds = new HashMap<String, Integer>(3);

        layoutResourceIds.put(getString(R.string.CALDAVAN_AD_NETWORK), R.layout.options_caldavan);
        layoutResourceIds.put(getString(R.string.LANDAVIO_AD_NETWORK), R.layout.options_landavio);
        layoutResourceIds.put(getString(R.string.NO_AD_NETWORK), R.layout.options_noads);

        return layoutResourceIds;
    }

    private void initDifficultyRadioGroup(Options options) {
        radDifficulty = (RadioGroup) findViewById(R.id.radDifficulty);
        Options.Difficulty difficulty = options.getDifficulty();
        switch (difficulty) {
            case EASY:
                radDifficulty.check(R.id.optEasy);
                break;
            case NORMAL:
                radDifficulty.check(R.id.optNormal);
                break;
            case HARD:
                radDifficulty.check(R.id.optHard);
                break;
            default:
                // Keep on normal
                radDifficulty.check(R.id.optNormal);
                break;
        }
    }

    private void setDifficultyToOptions() {
        final Options options = Options.getInstance();

        int checkedDifficultyId = radDifficulty.getCheckedRadioButtonId();

        // Any id other than the easy or normal button, including -1 when nothing is checked, ends
        // up as HARD.
        if (R.id.optEasy == checkedDifficultyId) {
            options.setDifficulty(Options.Difficulty.EASY);
        } else if (R.id.optNormal == checkedDifficultyId) {
            options.setDifficulty(Options.Difficulty.NORMAL);
        } else {
            options.setDifficulty(Options.Difficulty.HARD);
        }
    }

    /**
     * Called when the save button is pushed.
     *
     * @param view The pressed button.
     */
    public void onSaveClick(View view) {
        final Options options = Options.getInstance();
        options.setSoundsOn(chkSounds.isChecked());
        options.setVibratorOn(chkVibrator.isChecked());
        options.setRushEnabled(chkRush.isChecked());

        setDifficultyToOptions();

        if (txtProfileName != null) {
            options.setProfileName(txtProfileName.getText().toString());
        }
        // All fields are set before save and getForResult, since both read the current in-memory
        // values.
        options.save();

        // The result code is OPTIONS_RESULT itself, and the intent carries each option under its
        // Option name.
        if (requestCode == OPTIONS_RESULT) {
            setResult(OPTIONS_RESULT, options.getForResult());
        }

        finish();
    }
}
