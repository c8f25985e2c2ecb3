/*
 * Checks the high score screen against scores seeded through the manager: one table per
 * difficulty, sorted best first and padded to ten rows. The Easy, Normal and Hard buttons switch
 * the table, and the pressed background follows the click. Before each test, the first-run flag is
 * set to false and the manager singleton is released, so getInstance binds to this test's
 * application. The rows helper and the pressed helper reduce the screen to short strings that the
 * assertions compare whole.
 */
package com.zalvolia.bubbleshooter.highscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.MainMenuActivityTest;
import com.zalvolia.bubbleshooter.R;
import com.zalvolia.bubbleshooter.db.DbConsts.HighScoreType;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HighScoresActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// commit writes at once, so the flag is stored before any activity reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREFERENCE_FIRST_RUN", false).commit();
		HighScoresManager.getInstance(app).release();
	}

	private static String text(View row, int id) {
		// Trims the padding the cells carry, so rows can be compared as plain concatenations.
		return ((TextView) row.findViewById(id)).getText().toString().trim();
	}

	/** Position, name, score label and score of each row the list shows. */
	private static String rows(HighScoresActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.lstHighScores);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convert view builds a fresh row for every position, including rows
			// the list has not laid out. Each row adds position, name, label and score; an empty
			// slot gives "3Score:|".
			View row = list.getAdapter().getView(i, null, list);
			sb.append(text(row, R.id.lblPosition)).append(text(row, R.id.lblNameValue)).append(text(row, R.id.lblScore))
					.append(text(row, R.id.lblScoreValue)).append('|');
		}
		return sb.toString();
	}

	/** Which of Easy / Normal / Hard looks pressed, as "100" for Easy. */
	private static String pressed(HighScoresActivity screen) {
		StringBuilder sb = new StringBuilder();
		for (int id : new int[] { R.id.btnEasy, R.id.btnNormal, R.id.btnHard }) {
			// Reads which drawable resource the background was inflated from; anything other than
			// the two button drawables shows as '?'.
			int background = shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
			sb.append(background == R.drawable.btn_pressed ? '1' : background == R.drawable.btn_unpressed ? '0' : '?');
		}
		return sb.toString();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as drawn
	public void listsEachDifficultyPaddedToTheMaximum() {
		HighScoresManager manager = HighScoresManager.getInstance(app);
		// Bob and Ann go to Easy and Cid to Normal, so Easy must list Ann (300) above Bob (200).
		manager.handleNewHighScores("Bob", Collections.singletonMap(HighScoreType.SCORE_EASY, 200));
		manager.handleNewHighScores("Ann", Collections.singletonMap(HighScoreType.SCORE_EASY, 300));
		manager.handleNewHighScores("Cid", Collections.singletonMap(HighScoreType.SCORE_NORMAL, 500));
		HighScoresActivity screen = Robolectric.buildActivity(HighScoresActivity.class).setup().get();

		assertEquals(app.getString(R.string.high_scores), ((TextView) screen.findViewById(R.id.lblAppName)).getText().toString());
		// Easy is the table shown when the screen opens.
		assertEquals("100", pressed(screen));
		assertEquals("1AnnScore:300|2BobScore:200|3Score:|4Score:|5Score:|6Score:|7Score:|8Score:|9Score:|10Score:|", rows(screen));
		// Robolectric's default screen is 320 dp wide, where the date must leave the name and score their width.
		View first = ((ListView) screen.findViewById(R.id.lstHighScores)).getChildAt(0);
		for (int id : new int[] { R.id.lblNameValue, R.id.lblScoreValue }) {
			TextView cell = (TextView) first.findViewById(id);
			// Each cell must be at least as wide as its measured text and keep it on one line.
			assertTrue(cell.getWidth() >= cell.getPaint().measureText(cell.getText().toString()) && cell.getLineCount() == 1);
		}

		screen.findViewById(R.id.btnNormal).performClick();
		assertEquals("010", pressed(screen));
		// Normal holds only Cid, so nine padded rows follow.
		assertEquals("1CidScore:500|2Score:|3Score:|4Score:|5Score:|6Score:|7Score:|8Score:|9Score:|10Score:|", rows(screen));

		screen.findViewById(R.id.btnHard).performClick();
		assertEquals("001", pressed(screen));
		assertEquals("1Score:|2Score:|3Score:|4Score:|5Score:|6Score:|7Score:|8Score:|9Score:|10Score:|", rows(screen));

		screen.findViewById(R.id.btnEasy).performClick();
		assertEquals("100", pressed(screen));
		// Going back to Easy shows the first table again, unchanged.
		assertTrue(rows(screen).startsWith("1AnnScore:300|2BobScore:200|3Score:|"));
	}

	@Test
	public void menuOpensGameOptionsAboutShare() {
		// Reuses the main menu's menu check on this activity.
		MainMenuActivityTest.menuOpensGameOptionsAboutShare(Robolectric.buildActivity(HighScoresActivity.class).setup().get());
	}
}
