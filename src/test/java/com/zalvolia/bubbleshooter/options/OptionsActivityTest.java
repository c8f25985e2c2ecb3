/*
 * Tests the options screen both ways. In the first test, stored preferences are loaded into its
 * widgets; the test then edits them, saves, and checks the stored values, the Options singleton
 * after refresh, and the result sent back to the main menu that asked for it. In the second test,
 * the screen is started with no request and saves without a result. setUp sets the first-run flag
 * to false in the shared default preferences, and both tests read the same preferences.
 */
package com.zalvolia.bubbleshooter.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.MainMenuActivity;
import com.zalvolia.bubbleshooter.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putBoolean("PREFERENCE_FIRST_RUN", false).commit();
	}

	/**
	 * Save is found by its label text; get(0) takes the first view that matches, and throws if
	 * none does.
	 */
	private static void clickSave(Activity options) {
		ArrayList<View> views = new ArrayList<View>();
		options.getWindow().getDecorView().findViewsWithText(views, options.getString(R.string.btn_save_text), View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
	}

	@Test
	public void showsStoredOptionsAndSavesTheChangesForTheMainMenu() {
		// These values are stored before the menu opens, so the options screen must show exactly
		// them: sounds off, vibrate on, rush off, Hard and Ann.
		prefs.edit().putBoolean("SOUNDS", false).putBoolean("VIBRATE", true).putBoolean("RUSH", false)
				.putString("DIFFICULTY", "HARD").putString("PROFILE_NAME", "Ann").commit();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.btnOptions).performClick();
		// The menu starts Options for a result with request code 1; the recorded intent is used to
		// build the screen.
		ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, request.intent).setup().get();

		assertEquals(options.getString(R.string.game_options), ((TextView) options.findViewById(R.id.lblAppName)).getText().toString());
		assertEquals(View.INVISIBLE, options.findViewById(R.id.headerButtonsExt).getVisibility());
		CheckBox sounds = (CheckBox) options.findViewById(R.id.chkSounds);
		assertFalse(sounds.isChecked());
		assertTrue(((CheckBox) options.findViewById(R.id.chkVibrator)).isChecked());
		assertFalse(((CheckBox) options.findViewById(R.id.chkRush)).isChecked());
		RadioGroup difficulty = (RadioGroup) options.findViewById(R.id.radDifficulty);
		assertEquals(R.id.optHard, difficulty.getCheckedRadioButtonId());
		EditText name = (EditText) options.findViewById(R.id.txtProfileName);
		assertEquals(View.VISIBLE, name.getVisibility());
		assertEquals("Ann", name.getText().toString());

		// One click turns sounds from off to on, and Easy replaces Hard.
		sounds.performClick();
		options.findViewById(R.id.optEasy).performClick();
		name.setText("Bob");
		clickSave(options);

		assertTrue(options.isFinishing());
		// Each value is read with the opposite default, so a missing key would fail the assertion.
		assertTrue(prefs.getBoolean("SOUNDS", false));
		assertTrue(prefs.getBoolean("VIBRATE", false));
		assertFalse(prefs.getBoolean("RUSH", true));
		assertEquals("EASY", prefs.getString("DIFFICULTY", null));
		assertEquals("Bob", prefs.getString("PROFILE_NAME", null));
		// refresh reads the saved preferences back into the singleton, and Easy then means 4
		// bubble types.
		Options.getInstance().refresh();
		assertEquals(4, Options.getInstance().getNumOfBubbleTypes());
		assertEquals("Bob", Options.getInstance().getProfileName());

		// The menu receives the new values as extras, with the difficulty as a serialized enum.
		assertEquals(OptionsActivity.OPTIONS_RESULT, shadowOf(options).getResultCode());
		Intent result = shadowOf(options).getResultIntent();
		assertTrue(result.getBooleanExtra("SOUNDS", false));
		assertEquals(Options.Difficulty.EASY, result.getSerializableExtra("DIFFICULTY"));
		assertEquals("Bob", result.getStringExtra("PROFILE_NAME"));
	}

	@Test
	public void savesWithoutResultWhenNotAskedForOne() {
		// The singleton is given the application before the screen reads its defaults.
		Options.getInstance().init(RuntimeEnvironment.getApplication());
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		// nothing stored: the defaults (normal difficulty)
		assertEquals(R.id.optNormal, ((RadioGroup) options.findViewById(R.id.radDifficulty)).getCheckedRadioButtonId());
		options.findViewById(R.id.optHard).performClick();
		clickSave(options);

		assertTrue(options.isFinishing());
		assertEquals("HARD", prefs.getString("DIFFICULTY", null));
		// Saving Hard raises the bubble types to 6 without a refresh call.
		assertEquals(6, Options.getInstance().getNumOfBubbleTypes());
		// No result was asked for, so the code stays at Android's default of RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(options).getResultCode());
	}
}
