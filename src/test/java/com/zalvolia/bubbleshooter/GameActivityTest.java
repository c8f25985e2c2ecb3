/*
 * Plays the bubble game through whole flows under Robolectric, using a SurfaceView shadow that
 * lets the game's real draw thread paint onto a bitmap canvas. The test acts as the host: it
 * creates and destroys the surface around lifecycle steps and sends touches while holding the
 * surface holder's lock. It also builds the end and options screens from the intents the game
 * starts for result, then feeds their results back. waitFor alternates main-looper drains with
 * short real sleeps until game state or the progress dialog shows the background work is done.
 * Helpers read the board through saveState so whole games can be compared.
 */
package com.zalvolia.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.activities.AdActivity;
import com.landavio.activities.plugins.PlaySoundNoSingletonPlugin;
import com.zalvolia.bubbleshooter.db.DbConsts;
import com.zalvolia.bubbleshooter.graphics.BitmapContainer;
import com.zalvolia.bubbleshooter.graphics.BubbleImage;
import com.zalvolia.bubbleshooter.highscores.HighScore;
import com.zalvolia.bubbleshooter.highscores.HighScoresManager;
import com.zalvolia.bubbleshooter.options.Options;
import com.zalvolia.bubbleshooter.options.OptionsActivity;
import com.zalvolia.bubbleshooter.save.GameData;
import com.zalvolia.bubbleshooter.views.GameView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's flows through its activities, with the test as the host: it gives the game view a
 * surface whose canvas the real draw thread paints on, creates and destroys that surface as the
 * screen shows and hides, and delivers touches between frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameActivityTest.CanvasSurfaceView.class)
public class GameActivityTest {

	/** The host's surface: unlike Robolectric's own it hands the draw thread a canvas. */
	@Implements(SurfaceView.class)
	public static class CanvasSurfaceView extends ShadowSurfaceView {
		/**
		 * One holder per shadow, so the callbacks the view registers and the canvas it locks
		 * belong to the same object.
		 */
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				// Each lock returns a fresh 320 by 480 bitmap canvas, so frames are drawn but
				// nothing is kept between them.
				return new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
			}
		};

		/**
		 * Shadowing getHolder gives the view this holder, and getFakeSurfaceHolder returns the
		 * same one, so createSurface reaches the callbacks the view registered.
		 */
		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}
	}

	private Application app;
	/**
	 * Every game view built during a test, so that tearDown can destroy their surfaces.
	 */
	private final List<GameView> views = new ArrayList<GameView>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Stores the first-run flag as false so the game starts as it would on a later launch.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREFERENCE_FIRST_RUN", false).commit();
		// Options and the high-score manager are reached through getInstance; one is
		// re-initialised with this test's application and the other released before each test.
		Options.getInstance().init(app);
		HighScoresManager.getInstance(app).release();
	}

	@After
	public void tearDown() {
		for (GameView view : views) {
			// Destroys each view's surface through the view's own callback, as the platform does
			// when a screen goes away.
			view.surfaceDestroyed(view.getHolder());
		}
	}

	@Test
	public void winningShowsTheWinScreenOnceWhosePlayAgainStartsAFreshGameInTheSameScreen() throws Exception {
		// On Hard the score is doubled and filed under the Hard table, as the checks after the
		// shot confirm.
		Options.getInstance().setDifficulty(Options.Difficulty.HARD);
		Options.getInstance().setProfileName("Ann");
		ActivityController<GameActivity> controller = startGame();
		GameActivity game = controller.get();
		GameView view = view(game);
		Game first = view.getGame();
		// Clears the board down to two bubbles of the launcher's colour, before the surface
		// exists, so no frame runs on a half-built board.
		lastTwoOfTheShotsColour(view);
		createSurface(view);
		// The shot adds a third bubble of the same colour, bursting all three; the game then
		// starts its win screen, with request code 3, where a loss uses 4.
		ShadowActivity.IntentForResult win = shoot(game);

		// the burst of 3 scores 10, doubled, recorded for Hard with the profile name
		assertEquals(3, win.requestCode);
		// 10 for the burst, times 2 on Hard, gives 20.
		assertEquals(20, first.getScoreController().getScore());
		HighScore best = HighScoresManager.getInstance(app).getHighScores(DbConsts.HighScoreType.SCORE_HARD).get(0);
		assertEquals("Ann", best.name.trim());
		assertEquals(20, best.scoreInt);
		assertTrue(soundPool(view.getPlaySoundPlugin()).wasResourcePlayed(R.raw.win));

		// the win screen is created once: it must not run Activity.onCreate twice
		final int[] created = new int[1];
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				created[0]++;
			}

			public void onActivityStarted(Activity activity) {}

			public void onActivityResumed(Activity activity) {}

			public void onActivityPaused(Activity activity) {}

			public void onActivityStopped(Activity activity) {}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

			public void onActivityDestroyed(Activity activity) {}
		});
		// cover pauses the game and builds the end screen from the game's own intent.
		AdActivity screen = cover(controller, win);
		assertEquals(1, created[0]);
		ImageView image = (ImageView) ((ViewGroup) screen.findViewById(R.id.topLayout)).getChildAt(0);
		assertEquals(R.drawable.win, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals("Play again", ((Button) screen.findViewById(R.id.btn1)).getText().toString());
		assertEquals("More apps", ((Button) screen.findViewById(R.id.btn2)).getText().toString());
		assertEquals("Back to menu", ((Button) screen.findViewById(R.id.btn3)).getText().toString());

		// Play again finishes the screen with BTN_1's ordinal as the result code, which the checks
		// below show leads to a new game on return.
		screen.findViewById(R.id.btn1).performClick();
		assertEquals(AdActivity.ButtonClick.BTN_1.ordinal(), shadowOf(screen).getResultCode());
		// Back in the same game screen, the view holds a new Game object with a zero score and a
		// full starting board of 38 bubbles.
		uncover(controller, win, screen);
		assertNotSame(first, view.getGame());
		assertEquals(0, view.getGame().getScoreController().getScore());
		assertEquals(38, view.getGame().getBubbleManager().countBubbles());

		// the fresh game plays to its own end; the Back key on its win screen closes the game
		lastTwoOfTheShotsColour(view);
		ShadowActivity.IntentForResult again = shoot(game);
		screen = cover(controller, again);
		// Back on the win screen finishes that screen, and the game screen then finishes on the
		// returned result.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		uncover(controller, again, screen);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aBubbleStuckBelowTheLastRowLosesAndMoreAppsOpensTheStore() throws Exception {
		ActivityController<GameActivity> controller = startGame();
		GameActivity game = controller.get();
		GameView view = view(game);
		// Holds the holder's lock, which this test takes for every board change, so the board is
		// changed in one step.
		synchronized (view.getHolder()) {
			Game board = view.getGame();
			// Puts a bubble in the last row whose colour differs from the launcher's; the modulo
			// keeps it among colours 0 to 4, so the shot cannot burst it and the game starts the
			// screen with request code 4.
			put(board, 4, board.BOARD_ROWS - 1, (board.currentColor + 1) % 5);
		}
		createSurface(view);
		ShadowActivity.IntentForResult lose = shoot(game);

		assertEquals(4, lose.requestCode);
		// A loss still records the score: 0 under Normal, with the default profile name.
		HighScore best = HighScoresManager.getInstance(app).getHighScores(DbConsts.HighScoreType.SCORE_NORMAL).get(0);
		assertEquals("Player", best.name.trim());
		assertEquals(0, best.scoreInt);
		assertTrue(soundPool(view.getPlaySoundPlugin()).wasResourcePlayed(R.raw.lose));
		assertFalse(soundPool(view.getPlaySoundPlugin()).wasResourcePlayed(R.raw.win));

		AdActivity screen = cover(controller, lose);
		ImageView image = (ImageView) ((ViewGroup) screen.findViewById(R.id.topLayout)).getChildAt(0);
		assertEquals(R.drawable.lose, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals("More apps", ((Button) screen.findViewById(R.id.btn2)).getText().toString());
		// More apps finishes the end screen, and after its result the game screen finishes too and
		// opens a store search.
		screen.findViewById(R.id.btn2).performClick();
		uncover(controller, lose, screen);
		assertTrue(game.isFinishing());
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:Zalvolia", store.getDataString());
	}

	@Test
	public void backSavesTheGameWhichTheNextStartOffersOnce() throws Exception {
		GameActivity game = startGame().get();
		// Scores a burst of 3 directly, so the saved game differs from a fresh one.
		view(game).getGame().getScoreController().hit(3);
		String played = snapshot(game);

		back(game);
		assertEquals(app.getString(R.string.return_menu_msg), message(ShadowDialog.getLatestDialog()));
		// Answering No on the return-to-menu box keeps the game running.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
		assertFalse(game.isFinishing());
		// leave answers Yes, so the game saves to the external save file and the screen closes.
		leave(game);
		assertTrue(saveFile().exists());

		// Yes continues the same board, colours and score; the file is gone once offered
		GameActivity resumed = startGame().get();
		assertFalse(saveFile().exists());
		assertEquals(app.getString(R.string.load_game_msg), message(ShadowDialog.getLatestDialog()));
		// Yes restores the board, the colours, the score and the multiplier exactly as snapshot
		// reads them.
		answer(resumed, R.id.btnYes);
		assertEquals(played, snapshot(resumed));

		// No starts a new game
		leave(resumed);
		GameActivity declined = startGame().get();
		answer(declined, R.id.btnNo);
		// No also leaves no file, and it starts a full new board with a zero score.
		assertFalse(saveFile().exists());
		assertEquals(38, view(declined).getGame().getBubbleManager().countBubbles());
		assertEquals(0, view(declined).getGame().getScoreController().getScore());
	}

	@Test
	public void aSaveThatCannotBeWrittenSaysSoAndItsOkCloses() throws Exception {
		// a file where the save folder should be
		saveFile().getParentFile().getParentFile().mkdirs();
		assertTrue(saveFile().getParentFile().createNewFile());
		final GameActivity game = startGame().get();
		back(game);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		// Saving runs in the background, so the test waits for the failure message instead of
		// checking for it at once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app.getString(R.string.save_game_failed_msg).equals(message(ShadowDialog.getLatestDialog()));
			}
		});
		// The screen stays open until the message has been acknowledged.
		assertFalse(game.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void aGameRebuiltFromItsBundleOrLeftAndResumedGoesOnToItsEnd() throws Exception {
		// Home and back while the saved game is offered: the box still decides, and No starts anew
		leave(startGame().get());
		ActivityController<GameActivity> controller = startGame();
		GameView view = view(controller.get());
		createSurface(view);
		// Leaving and returning while the load box is up must neither drop that box nor answer it.
		leaveAndReturn(controller);
		assertEquals(app.getString(R.string.load_game_msg), message(ShadowDialog.getLatestDialog()));
		answer(controller.get(), R.id.btnNo);
		assertEquals(38, view.getGame().getBubbleManager().countBubbles());
		lastTwoOfTheShotsColour(view);
		view.getGame().getScoreController().hit(3);
		createSurface(view);
		String played = snapshot(controller.get());

		Bundle saved = new Bundle();
		// Saves the instance state, then stops and destroys the screen; the rebuilt activity must
		// restore the game from the Bundle alone.
		controller.saveInstanceState(saved).pause().stop();
		destroySurface(view);
		controller.destroy();
		ActivityController<GameActivity> rebuilt = Robolectric.buildActivity(GameActivity.class,
				new Intent(app, GameActivity.class)).setup(saved);
		// Tracked for tearDown like any other started game.
		views.add(view(rebuilt.get()));
		ready(rebuilt.get());
		assertEquals(played, snapshot(rebuilt.get()));

		createSurface(view(rebuilt.get()));
		leaveAndReturn(rebuilt);
		assertEquals(played, snapshot(rebuilt.get()));

		// saved, then Home and back while it is offered: Yes restores it
		leave(rebuilt.get());
		ActivityController<GameActivity> offered = startGame();
		createSurface(view(offered.get()));
		leaveAndReturn(offered);
		answer(offered.get(), R.id.btnYes);
		assertEquals(played, snapshot(offered.get()));
		// the burst of 3 is the second scoring shot in a row: 10 + 2 * 10, doubled
		assertEquals(3, shoot(offered.get()).requestCode);
		assertEquals(60, view(offered.get()).getGame().getScoreController().getScore());
	}

	@Test
	public void theGameMenuSetsOptionsThatApplyOnReturnStartsANewGameAndShowsAboutAndShare() throws Exception {
		ActivityController<GameActivity> controller = startGame();
		final GameActivity game = controller.get();
		GameView view = view(game);
		createSurface(view);
		// once left and back (a call, the home key), the game must still follow the options
		leaveAndReturn(controller);
		final Game board = view.getGame();

		// The options screen is started for result with request code 1, and the test builds it
		// from that intent and presses its controls.
		shadowOf(game).clickMenuItem(R.id.optionsMenuItem);
		ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		controller.pause().stop();
		destroySurface(view);
		Activity options = Robolectric.buildActivity(OptionsActivity.class, request.intent).setup().get();
		options.findViewById(R.id.chkSounds).performClick();
		options.findViewById(R.id.optEasy).performClick();
		// The save button is found by its visible text through a search of the view tree.
		withText(options.getWindow().getDecorView(), "Save").performClick();
		controller.restart();
		// The result is delivered between restart and resume.
		shadowOf(game).receiveResult(request.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
		controller.resume();
		createSurface(view);
		// The return with new options is awaited through the progress dialog, as after any start.
		ready(game);

		// sounds off: the shot flies silently
		touch(view, MotionEvent.ACTION_UP);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				synchronized (view(game).getHolder()) {
					// nbBubbles is read under the holder's lock, so it is never read halfway
					// through a frame.
					return board.nbBubbles == 1;
				}
			}
		});
		assertFalse(soundPool(board.getPlaySoundPlugin()).wasResourcePlayed(R.raw.fire));

		// New game: a fresh board in the Easy colours only
		shadowOf(game).clickMenuItem(R.id.newGameMenuItem);
		assertNotSame(board, view.getGame());
		synchronized (view.getHolder()) {
			// Easy uses only the first four colours, so every cell, including empty ones at -1,
			// holds a value below 4.
			for (int[] column : colours(view.getGame())) {
				for (int colour : column) {
					assertTrue(colour < 4);
				}
			}
		}

		// The about box shows the app name and the version on two lines.
		shadowOf(game).clickMenuItem(R.id.aboutMenuItem);
		assertEquals("Classic Bubbles\nVersion 1.0", message(ShadowDialog.getLatestDialog()));
		shadowOf(game).clickMenuItem(R.id.shareMenuItem);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing wraps a send intent inside a chooser.
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void rushAndVibrateFollowTheirOptions() throws Exception {
		Options.getInstance().setRushEnabled(false);
		Options.getInstance().setVibratorOn(false);
		GameActivity game = startGame().get();
		GameView view = view(game);
		Game board = view.getGame();
		// The shadow records the length of the last vibration, which stays 0 while vibration is
		// off.
		ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
		touch(view, MotionEvent.ACTION_DOWN);
		assertEquals(0, vibrator.getMilliseconds());
		Options.getInstance().setVibratorOn(true);
		touch(view, MotionEvent.ACTION_DOWN);
		// With the option on, a press on the board vibrates for 100 ms.
		assertEquals(100, vibrator.getMilliseconds());

		// the host steps the frames: rush off never forces a shot
		frames(view, 500);
		// updateGameState is stepped on the test thread, and no surface is created in this test.
		assertEquals(0, board.nbBubbles);
		assertFalse(hurryShown(board));

		// rush on: after the wait the hurry sign blinks, then a shot is forced
		Options.getInstance().setRushEnabled(true);
		// With rush on, 250 frames bring the hurry sign and its sound; over the next 30 and 20
		// frames the sign blinks off and back on, and a shot is forced within 200 frames more.
		frames(view, 250);
		assertTrue(hurryShown(board));
		assertTrue(soundPool(board.getPlaySoundPlugin()).wasResourcePlayed(R.raw.hurry));
		frames(view, 30);
		assertFalse(hurryShown(board));
		frames(view, 20);
		assertTrue(hurryShown(board));
		assertEquals(0, board.nbBubbles);
		frames(view, 200);
		assertEquals(1, board.nbBubbles);
	}

	/** Starts the game screen as the main menu does and waits until its game is ready. */
	private ActivityController<GameActivity> startGame() throws Exception {
		// setup runs create, start and resume on an explicit intent.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
				new Intent(app, GameActivity.class)).setup();
		views.add(view(controller.get()));
		ready(controller.get());
		return controller;
	}

	/** Waits for the game's background work (start, load, restore) to end. */
	private static void ready(final GameActivity game) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The progress dialog reference is null once no background work is showing it,
				// which is how the helpers tell that start, load or restore has ended.
				return game.getProgressDialog() == null;
			}
		});
	}

	private static GameView view(Activity game) {
		return (GameView) game.findViewById(R.id.game);
	}

	private static void createSurface(GameView view) {
		// Calls surfaceCreated on every registered callback, then reports a size equal to the
		// view's own, as the platform does when a surface appears.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
	}

	private static void destroySurface(GameView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}

	/** The screen hidden (its surface goes) and shown again, as by the home key. */
	private static void leaveAndReturn(ActivityController<GameActivity> controller) throws Exception {
		// The surface is destroyed after stop and created again after resume, which is the order
		// followed on a device.
		controller.pause().stop();
		destroySurface(view(controller.get()));
		controller.restart().resume();
		createSurface(view(controller.get()));
		ready(controller.get());
	}

	/** The end screen the game started, covering the game screen. */
	private static AdActivity cover(ActivityController<GameActivity> controller, ShadowActivity.IntentForResult started) {
		// The hidden game screen loses its surface before the end screen is built.
		controller.pause().stop();
		destroySurface(view(controller.get()));
		return Robolectric.buildActivity(AdActivity.class, started.intent).setup().get();
	}

	/** The end screen closed: its result goes back to the game screen, which shows again. */
	private static void uncover(ActivityController<GameActivity> controller, ShadowActivity.IntentForResult started,
			Activity screen) throws Exception {
		// The end screen must have finished itself before its result is delivered.
		assertTrue(screen.isFinishing());
		controller.restart();
		shadowOf(controller.get()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		controller.resume();
		createSurface(view(controller.get()));
		ready(controller.get());
	}

	/** Empties the board and leaves two bubbles of the shot's colour where a shot straight up meets them. */
	private static void lastTwoOfTheShotsColour(GameView view) {
		// Holds the lock so the board is emptied in one step under it.
		synchronized (view.getHolder()) {
			Game game = view.getGame();
			int[][] colours = colours(game);
			for (int c = 0; c < game.BOARD_COLUMNS; c++) {
				for (int r = 0; r < game.BOARD_ROWS; r++) {
					// Each occupied cell loses its image, its board slot and its entry in the
					// bubble manager, so the board and the manager stay in agreement.
					if (colours[c][r] != -1) {
						game.removeImage(game.getBoardBubble(c, r));
						game.setBoardBubble(c, r, null);
						game.getBubbleManager().removeBubble(BitmapContainer.getInstance().getBubbles()[colours[c][r]]);
					}
				}
			}
			put(game, 3, 0, game.currentColor);
			put(game, 4, 0, game.currentColor);
		}
	}

	private static void put(Game game, int column, int row, int colour) {
		// Cells are 32 pixels wide and rows 28 high, and each row shifts left by 16 pixels times
		// getStartColumn(row); column 3 of row 0, for example, sits 96 pixels in, less that shift.
		BubbleImage bubble = new BubbleImage(new Rect(game.BUBBLE_X_LEFT_OFFSET + column * 32 - game.getStartColumn(row) * 16,
				game.BUBBLE_Y_TOP_OFFSET + row * 28, 32, 32), colour, game);
		game.setBoardBubble(column, row, bubble);
		game.addImage(bubble);
	}

	/** The board's colours as the game saves them, -1 for an empty cell. */
	private static int[][] colours(Game game) {
		// Uses the game's own save format as a read-only view of the board: each cell key holds an
		// image id or -1, and that id's COLOR entry holds the colour.
		GameData state = new GameData();
		game.saveState(state);
		int[][] colours = new int[game.BOARD_COLUMNS][game.BOARD_ROWS];
		for (int c = 0; c < game.BOARD_COLUMNS; c++) {
			for (int r = 0; r < game.BOARD_ROWS; r++) {
				int id = state.getInt(String.format("game.bubble[%d][%d]", c, r));
				colours[c][r] = id == -1 ? -1 : state.getInt(id + ".COLOR");
			}
		}
		return colours;
	}

	/** Board, launcher and next colours, score and multiplier. */
	private static String snapshot(GameActivity activity) {
		synchronized (view(activity).getHolder()) {
			Game game = view(activity).getGame();
			// Two games with equal strings have the same board, launcher colour, next colour,
			// score and multiplier.
			return Arrays.deepToString(colours(game)) + " " + game.currentColor + " " + game.nextColor + " "
					+ game.getScoreController().getScore() + " " + game.getScoreController().getMultiplier();
		}
	}

	/** Whether the hurry sign is among the images the game paints. */
	private static boolean hurryShown(Game game) {
		GameData state = new GameData();
		game.saveState(state);
		for (int i = 0; i < state.getInt("NUM_IMAGES"); i++) {
			// The sign counts as shown if any painted image's id equals the hurry image's id.
			if (state.getInt("BOARD_" + i) == state.getInt("game.hurry.id")) {
				return true;
			}
		}
		return false;
	}

	/** A touch on the board straight above the launcher, given between two frames. */
	private static void touch(GameView view, int action) {
		BitmapContainer bc = BitmapContainer.getInstance();
		// The board point 318, 200 is scaled and offset to screen pixels the same way the bitmap
		// container places the board, so the touch lands on the same board point whatever the
		// display.
		float x = (float) (bc.getDisplayX() + 318 * bc.getScale());
		float y = (float) (bc.getDisplayY() + 200 * bc.getScale());
		long now = SystemClock.uptimeMillis();
		// Dispatched under the holder's lock, so the touch is handled between frames.
		synchronized (view.getHolder()) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
	}

	/** Fires straight up and waits for the end screen the game then starts. */
	private static ShadowActivity.IntentForResult shoot(final GameActivity game) throws Exception {
		// Down aims the launcher, and up fires.
		touch(view(game), MotionEvent.ACTION_DOWN);
		touch(view(game), MotionEvent.ACTION_UP);
		final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each call takes the next recorded started-for-result intent, so the shot's end
				// screen is consumed here.
				started[0] = shadowOf(game).getNextStartedActivityForResult();
				return started[0] != null;
			}
		});
		return started[0];
	}

	private static void frames(GameView view, int count) {
		for (int i = 0; i < count; i++) {
			// Each call advances the game by one frame on the test thread.
			view.updateGameState();
		}
	}

	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Back, Yes: the game is saved and the screen closes. */
	private static void leave(final GameActivity game) throws Exception {
		back(game);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return game.isFinishing();
			}
		});
	}

	private static void answer(GameActivity game, int buttonId) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
		ready(game);
	}

	private static String message(Dialog dialog) {
		// A dismissed dialog reads as null, so a check passes only on the box currently shown.
		return dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString() : null;
	}

	private File saveFile() {
		// The save file sits under the app's package folder on external storage.
		return new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/files/savegame2.dat");
	}

	/**
	 * Searches the view tree depth-first for the first TextView with exactly this text, returning
	 * null if there is none.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static ShadowSoundPool soundPool(PlaySoundNoSingletonPlugin plugin) {
		// The sound pool is a private field of the plugin's sound player; it is read by reflection
		// to reach its shadow, which records which raw resources were played.
		SoundPool pool = ReflectionHelpers.getField(plugin.getPlaySound(), "soundPool");
		return shadowOf(pool);
	}

	/** Idles the main looper until the condition holds, at most 20 s. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 2000 rounds of a looper drain plus a 10 ms sleep, about 20 s in all, before the
		// test fails with "timed out".
		for (int i = 0; i < 2000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
