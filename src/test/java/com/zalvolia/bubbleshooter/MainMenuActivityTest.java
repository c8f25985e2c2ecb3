/*
 * Robolectric tests of MainMenuActivity, each building a fresh activity through start() and
 * checking what the screen, its dialogs, the intents it starts and the broadcasts it sends show.
 * Tests that call notFirstRun store the PREFERENCE_FIRST_RUN flag as false before starting, so no
 * welcome dialog appears; firstStartOffersTheShortcutOnce leaves it unset to see that dialog. Two
 * shadows, enabled only by the ad test's Config, replace the ad classes: one counts interstitial
 * requests in a static field that setUp zeroes, the other keeps the wall's listener and reports an
 * error at once. The static helpers are reachable from other test classes in the package.
 */
package com.zalvolia.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.appbrain.AdService;
import com.coffrsra.ghapkebw144692.AdCallbackListener;
import com.coffrsra.ghapkebw144692.ApSmartWall;
import com.zalvolia.bubbleshooter.highscores.HighScoresActivity;
import com.zalvolia.bubbleshooter.options.Options;
import com.zalvolia.bubbleshooter.options.OptionsActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The counter is static, so it is reset before every test; the exact counts asserted in
		// the ad test start from 0.
		ShownAds.interstitials = 0;
	}

	/**
	 * commit writes synchronously, so the flag is stored before the activity's creation reads the
	 * preferences.
	 */
	private void notFirstRun() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREFERENCE_FIRST_RUN", false).commit();
	}

	/**
	 * setup drives the activity through create, start and resume, so its views are laid out and
	 * shown when the test inspects them.
	 */
	private MainMenuActivity start() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	/** The view showing the text of the string resource id (buttons without an id). */
	static View viewWithText(Activity activity, int stringId) {
		// Matches views by their displayed text across the whole decor view; if nothing matches,
		// get(0) throws and the test fails.
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
		return views.get(0);
	}

	/**
	 * Assumes the dialog's layout contains lblMessage; a dialog without it would make this throw.
	 */
	static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString();
	}

	@Test
	public void startOpensTheMainMenuAsItsResourcesSay() {
		notFirstRun();
		// The profile name is stored before start, so the assertion below shows Options reading it
		// while the menu starts.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PROFILE_NAME", "Ann").commit();
		MainMenuActivity menu = start();

		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, menu.getRequestedOrientation());
		assertEquals("Ann", Options.getInstance().getProfileName());
		// ad_network none, menu_type all: main_noads_all, which has the Rate game button
		assertEquals(app.getString(R.string.app_name), ((TextView) menu.findViewById(R.id.lblAppName)).getText().toString());
		assertTrue(viewWithText(menu, R.string.mi_rate_game).isShown());
		// Expected visibilities are read from the same boolean resources the app uses, so the test
		// holds for either value of those flags.
		boolean header = app.getResources().getBoolean(R.bool.MAIN_MENU_SHOW_HEADER);
		assertEquals(header ? View.VISIBLE : View.GONE, menu.findViewById(R.id.headerLayout).getVisibility());
		boolean highScores = app.getResources().getBoolean(R.bool.HIGH_SCORES_ENABLED);
		assertEquals(highScores ? View.VISIBLE : View.GONE, menu.findViewById(R.id.btnHighScores).getVisibility());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.headerButtonsExt).getVisibility());
		// With the first-run flag cleared, starting the menu opens no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());

		menu.findViewById(R.id.btnNewGame).performClick();
		assertEquals(GameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.btnHighScores).performClick();
		assertEquals(HighScoresActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstStartOffersTheShortcutOnce() {
		// No notFirstRun here: with the flag absent the app treats this as the first run and shows
		// the welcome box.
		MainMenuActivity menu = start();
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome.isShowing());
		assertEquals(app.getString(R.string.title_welcome), shadowOf(welcome).getTitle().toString());
		assertEquals(app.getString(R.string.shortcut_dialog_message) + "\n" + app.getString(R.string.shortcut_question), message(welcome));

		welcome.findViewById(R.id.btnYes).performClick();
		assertFalse(welcome.isShowing());
		// Yes closes the box and sends the install-shortcut broadcast; index 0 because it is the
		// only broadcast so far.
		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(MainMenuActivity.class.getName(), target.getComponent().getClassName());

		// A second start in the same application opens no new dialog and sends no new broadcast,
		// so the offer is made once.
		menu.finish();
		start();
		assertSame(welcome, ShadowDialog.getLatestDialog());
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
	}

	/** Records the interstitials the app asks AppBrain for. */
	@Implements(AdService.class)
	public static class ShownAds {
		/**
		 * Raised by every showInterstitial call; returning true reports the ad as shown.
		 */
		static int interstitials;

		@Implementation
		protected boolean showInterstitial(android.content.Context context) {
			interstitials++;
			return true;
		}
	}

	/** Keeps the app's SmartWall listener; like the stand-in, the wall fails to load at once. */
	@Implements(ApSmartWall.class)
	public static class FailingSmartWall {
		static AdCallbackListener listener;

		@Implementation
		protected void __constructor__(Activity activity, AdCallbackListener listener) {
			// Shadowing __constructor__ replaces the constructor body; only the listener is kept
			// so the test can call it later.
			FailingSmartWall.listener = listener;
		}

		@Implementation
		protected void startSmartWallAd() {
			// The error is reported synchronously, so the app's failure path runs inside
			// startSmartWallAd.
			listener.onAdError("no ad");
		}
	}

	@Test
	@Config(shadows = { ShownAds.class, FailingSmartWall.class })
	public void failedSmartWallFallsBackToTheInterstitialAfterThreeSeconds() {
		notFirstRun();
		MainMenuActivity menu = start();
		// At 2900 ms the fallback has not fired; the next 100 ms reach 3000 ms and exactly one
		// interstitial is requested.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(0, ShownAds.interstitials);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, ShownAds.interstitials);

		// more_apps requests an interstitial directly, taking the count from 1 to 2.
		menu.more_apps();
		assertEquals(2, ShownAds.interstitials);

		// a SmartWall that shows before the 3 s are up stops the fallback
		menu = start();
		// The listener now belongs to the wall built by this second activity; reporting it as
		// showing before 3 s keeps the count at 2 after the full delay.
		FailingSmartWall.listener.onSmartWallAdShowing();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(2, ShownAds.interstitials);
	}

	@Test
	public void aboutShowsNameAndVersion() {
		notFirstRun();
		MainMenuActivity menu = start();
		// The expected message is the app name and the version line joined by a newline.
		String about = app.getString(R.string.app_name) + "\nVersion 1.0";

		menu.findViewById(R.id.btnAbout).performClick();
		Dialog box = ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());
		assertEquals(app.getString(R.string.mi_about), shadowOf(box).getTitle().toString());
		assertEquals(about, message(box));
		box.findViewById(R.id.btnOk).performClick();
		assertFalse(box.isShowing());
	}

	@Test
	public void rateGameOpensTheStorePageOrSaysThereIsNoStore() {
		notFirstRun();
		MainMenuActivity menu = start();
		View rate = viewWithText(menu, R.string.mi_rate_game);

		rate.performClick();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zalralin.bubbles.clasicbubblesgame", store.getDataString());
		assertNull(ShadowDialog.getLatestDialog());

		// With activity checking on, starting an intent that no activity resolves throws, so the
		// click takes the no-store path: nothing is started and an error box appears.
		shadowOf(app).checkActivities(true);
		rate.performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		Dialog box = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.error), shadowOf(box).getTitle().toString());
		assertEquals(app.getString(R.string.market_not_found), message(box));
	}

	@Test
	public void shareOffersTheRateLinkAsText() {
		notFirstRun();
		MainMenuActivity menu = start();

		viewWithText(menu, R.string.share).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(app.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Try Classic Bubbles", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I am playing Classic Bubbles. Get it here: market://details?id=com.zalralin.bubbles.clasicbubblesgame",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksBeforeLeaving() {
		notFirstRun();
		MainMenuActivity menu = start();

		// Only the key-down event is dispatched; it alone opens the leave dialog.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog box = ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());
		assertEquals(app.getString(R.string.leave_game_msg), message(box));
		// No closes the box and leaves the activity running; Yes, below, finishes it.
		box.findViewById(R.id.btnNo).performClick();
		assertFalse(box.isShowing());
		assertFalse(menu.isFinishing());

		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		box = ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());
		box.findViewById(R.id.btnYes).performClick();
		assertTrue(menu.isFinishing());
	}

	/** The main menu's and the high scores screen's menu. */
	public static void menuOpensGameOptionsAboutShare(Activity screen) {
		// clickMenuItem delivers the item as if chosen from the options menu, so the screen's item
		// handling is what is tested.
		shadowOf(screen).clickMenuItem(R.id.newGameMenuItem);
		assertEquals(GameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		shadowOf(screen).clickMenuItem(R.id.optionsMenuItem);
		// Options is started for a result, and the test pins its request code to 1.
		ShadowActivity.IntentForResult options = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(OptionsActivity.class.getName(), options.intent.getComponent().getClassName());
		assertEquals(1, options.requestCode);

		shadowOf(screen).clickMenuItem(R.id.aboutMenuItem);
		// Only the start of the about text, the app name, is checked here;
		// aboutShowsNameAndVersion checks the whole message.
		assertTrue(message(ShadowDialog.getLatestDialog()).startsWith(screen.getString(R.string.app_name)));

		shadowOf(screen).clickMenuItem(R.id.shareMenuItem);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void menuOpensGameOptionsAboutShare() {
		notFirstRun();
		// Runs the shared menu checks on the main menu itself.
		menuOpensGameOptionsAboutShare(start());
	}
}
