package com.zalvolia.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.graphics.BitmapContainer;
import com.zalvolia.bubbleshooter.graphics.BubbleImage;
import com.zalvolia.bubbleshooter.options.Options;
import com.zalvolia.bubbleshooter.save.GameData;
import com.zalvolia.bubbleshooter.save.SaveGameManager;
import com.zalvolia.bubbleshooter.views.GameView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Playing a game: a real Game in GameActivity's GameView, fired by touches on the view; the
 * test is the draw thread's host and runs the frames with updateGameState.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private ActivityController<GameActivity> controller;
	private GameView gameView;
	private Game game;

	@Before
	public void setUp() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("PREFERENCE_FIRST_RUN", false).commit();
		Options.getInstance().init(RuntimeEnvironment.getApplication());
		Options.getInstance().setDifficulty(Options.Difficulty.EASY);
	}

	@After
	public void tearDown() {
		if (gameView != null) {
			for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks()) {
				callback.surfaceDestroyed(gameView.getHolder());
			}
		}
	}

	@Test
	public void newBoardHasPopulatedRowsInTheDifficultysColours() throws Exception {
		for (Options.Difficulty difficulty : new Options.Difficulty[] {Options.Difficulty.EASY, Options.Difficulty.HARD}) {
			Options.getInstance().setDifficulty(difficulty);
			int types = Options.getInstance().getNumOfBubbleTypes();
			startGame(null);
			int rows = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.NEW_GAME_ROWS_POPULATED);
			GameData data = snapshot();
			int count = 0;
			boolean[] seen = new boolean[types];
			for (int r = 0; r < game.BOARD_ROWS; r++) {
				for (int c = 0; c < game.BOARD_COLUMNS; c++) {
					int color = color(data, c, r);
					// rows start alternately at column 0 and 1
					assertEquals(c + "," + r, r < rows && c >= r % 2, color != -1);
					if (color != -1) {
						assertTrue(color < types);
						seen[color] = true;
						count++;
					}
				}
			}
			assertEquals(count, game.getBubbleManager().countBubbles());
			// the colours are random: one of them may be missing by chance, hardly two
			int colors = 0;
			for (boolean s : seen) {
				colors += s ? 1 : 0;
			}
			assertTrue(colors >= types - 1);
			assertTrue(game.currentColor < types && game.nextColor < types);
			tearDown();
		}
	}

	@Test
	public void shotsBurstDropReboundScoreAndWin() throws Exception {
		startGame(null);
		TextView score = (TextView) controller.get().findViewById(R.id.lblAppName);
		clearBoard();
		BubbleImage anchor = put(7, 0, 0);

		// a pair of the launcher's colour straight above it: the shot bursts three
		int next = game.nextColor;
		pair(0, game.currentColor);
		assertEquals(Game.PlayReturnValue.CONTINUE, shoot(320, 200));
		assertEquals(next, game.currentColor);
		assertEquals(1, game.getBubbleManager().countBubbles());
		assertEquals("Score: 10", score.getText().toString());

		// again, with a bubble of another colour hanging from the pair: it falls, the score of the
		// four is doubled by the second bursting shot in a row
		pair(0, game.currentColor);
		BubbleImage hanging = put(3, 1, (game.currentColor + 1) % 4);
		assertEquals(Game.PlayReturnValue.CONTINUE, shoot(320, 200));
		assertEquals(1, game.getBubbleManager().countBubbles());
		assertTrue(game.falling.contains(hanging));
		assertEquals("Score: 50", score.getText().toString());
		for (int i = 0; i < 30; i++) {
			gameView.updateGameState();
		}
		assertTrue(game.falling.isEmpty());

		// aimed up to the right: it rebounds off the right wall, then the left wall, and bursts
		// nothing beside the top left corner; the multiplier is reset
		assertEquals(Game.PlayReturnValue.CONTINUE, shoot(418, 306));
		assertNotNull(game.getBoardBubble(0, 0));
		assertSame(anchor, game.getBoardBubble(7, 0));
		assertEquals(2, game.getBubbleManager().countBubbles());
		assertEquals(0, game.getScoreController().getMultiplier());
		assertEquals("Score: 50", score.getText().toString());

		// the last three: the board is cleared and the burst counts once again
		clearBoard();
		pair(0, game.currentColor);
		assertEquals(Game.PlayReturnValue.GAME_WON, shoot(320, 200));
		assertEquals(0, game.getBubbleManager().countBubbles());
		assertEquals("Score: 60", score.getText().toString());
	}

	@Test
	public void boardMovesDownEveryNewRowShotsAndABubblePastTheLastRowLoses() throws Exception {
		startGame(null);
		clearBoard();
		BubbleImage left = put(0, 0, 0);
		BubbleImage right = put(7, 0, 0);
		// shots stacked straight up: the board stays until the NEW_ROW_NUM_OF_SHOTS-th stuck shot,
		// which moves it down a row under a new top row
		int shots = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.NEW_ROW_NUM_OF_SHOTS);
		for (int i = 1; i <= shots; i++) {
			assertSame(left, game.getBoardBubble(0, 0));
			assertEquals(Game.PlayReturnValue.CONTINUE, shoot(320, 200));
		}
		assertSame(left, game.getBoardBubble(0, 1));
		assertSame(right, game.getBoardBubble(7, 1));
		assertNull(game.getBoardBubble(0, 0));
		for (int c = 1; c < game.BOARD_COLUMNS; c++) {
			assertNotNull(game.getBoardBubble(c, 0));
		}
		// rebuilt from its Bundle, the rows keep their offsets
		Bundle bundle = new Bundle();
		controller.saveInstanceState(bundle);
		tearDown();
		startGame(bundle);
		assertEquals(1, game.getFirstRowStartColumn());

		// a column down to the last row, in colours other than the shot's: the shot sticks below it
		clearBoard();
		for (int r = 0; r < game.BOARD_ROWS; r++) {
			put(4, r, (game.currentColor + 1 + r % 2) % 4);
		}
		assertEquals(Game.PlayReturnValue.GAME_LOST, shoot(320, 200));
	}

	@Test
	public void savedGameRestoresBoardScoreAndColours() throws Exception {
		startGame(null);
		// the bottom row's pair straight above the launcher in its colour: a score
		pair(4, game.currentColor);
		shoot(320, 200);
		shoot(250, 250);
		List<Object> before = describe();
		SaveGameManager manager = new SaveGameManager(controller.get());
		manager.saveGame(controller.get().createGameData());
		GameData read = manager.loadGame();

		// the activity rebuilt from its Bundle
		Bundle bundle = new Bundle();
		controller.saveInstanceState(bundle);
		tearDown();
		startGame(bundle);
		assertEquals(before, describe());

		// the save file read back, restored over a game played on
		shoot(390, 300);
		controller.get().restoreState(read);
		assertEquals(before, describe());
	}

	/** Board colours, launcher colours, bubble count and the score shown. */
	private List<Object> describe() {
		GameData data = snapshot();
		List<Object> d = new ArrayList<Object>();
		for (int c = 0; c < game.BOARD_COLUMNS; c++) {
			for (int r = 0; r < game.BOARD_ROWS; r++) {
				d.add(color(data, c, r));
			}
		}
		d.add(game.currentColor);
		d.add(game.nextColor);
		d.add(game.getBubbleManager().countBubbles());
		d.add(((TextView) controller.get().findViewById(R.id.lblAppName)).getText().toString());
		return d;
	}

	private void startGame(Bundle savedState) throws Exception {
		controller = Robolectric.buildActivity(GameActivity.class);
		if (savedState == null) {
			controller.setup();
		} else {
			controller.setup(savedState);
		}
		gameView = (GameView) controller.get().findViewById(R.id.game);
		// InitTask builds the game on a pool thread and closes its progress box on the main looper
		for (int i = 0; i < 500 && (gameView.getGame() == null || ShadowDialog.getLatestDialog().isShowing()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		game = gameView.getGame();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(gameView).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, gameView.getWidth(), gameView.getHeight());
	}

	/** Touches the field at (x, y) in game coordinates and runs frames until the shot has stuck. */
	private Game.PlayReturnValue shoot(double x, double y) {
		BitmapContainer bc = BitmapContainer.getInstance();
		float sx = (float) (bc.getDisplayX() + x * bc.getScale());
		float sy = (float) (bc.getDisplayY() + y * bc.getScale());
		long now = SystemClock.uptimeMillis();
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
		Game.PlayReturnValue result = gameView.updateGameState();
		for (int i = 0; i < 200 && game.movingBubble != null; i++) {
			result = gameView.updateGameState();
		}
		return result;
	}

	private GameData snapshot() {
		GameData data = new GameData();
		game.saveState(data);
		return data;
	}

	/** The colour of the board bubble at (c, r) as the game saves it, -1 for none. */
	private static int color(GameData data, int c, int r) {
		int id = data.getInt(String.format("game.bubble[%d][%d]", c, r));
		return id == -1 ? -1 : data.getInt(id + ".COLOR");
	}

	/** Takes every bubble off the board. */
	private void clearBoard() {
		for (int c = 0; c < game.BOARD_COLUMNS; c++) {
			for (int r = 0; r < game.BOARD_ROWS; r++) {
				remove(c, r);
			}
		}
	}

	/** Takes the bubble at board cell (c, r), if any, off the board. */
	private void remove(int c, int r) {
		BubbleImage b = game.getBoardBubble(c, r);
		if (b != null) {
			game.getBubbleManager().removeBubble(BitmapContainer.getInstance().getBubbles()[color(snapshot(), c, r)]);
			game.removeImage(b);
			game.setBoardBubble(c, r, null);
		}
	}

	/** Puts a bubble of the given colour at board cell (c, r). */
	private BubbleImage put(int c, int r, int color) {
		int x = game.BUBBLE_X_LEFT_OFFSET + c * 32 - game.getStartColumn(r) * 16;
		int y = game.BUBBLE_Y_TOP_OFFSET + r * 28;
		BubbleImage b = new BubbleImage(new Rect(x, y, x + 32, y + 32), color, game);
		game.setBoardBubble(c, r, b);
		game.addImage(b);
		return b;
	}

	/** A pair of the given colour in the even row r, straight above the launcher. */
	private void pair(int r, int color) {
		for (int c = 3; c <= 4; c++) {
			remove(c, r);
			put(c, r, color);
		}
	}
}
