/*
 * Runs one bubble-shooter session: a column-by-row grid of board bubbles, a paint-order list of
 * every visible image, lists of falling and jumping bubbles, the launcher's aim and a hurry timer.
 * The constructor reads the field size from resources, fills the top rows and draws the current
 * and next colours. Each play() call is one frame: it aims from the touch point, fires a new
 * moving bubble, advances it, and shifts the whole field down after a set number of settled shots.
 * paint() draws the images in list order. saveState and restoreState write every object reference
 * as a save-state id that indexes one shared image list, so that list must be rebuilt before any
 * other restored reference.
 */
package com.zalvolia.bubbleshooter;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalvolia.bubbleshooter.graphics.AbstractImage;
import com.zalvolia.bubbleshooter.graphics.BitmapContainer;
import com.zalvolia.bubbleshooter.graphics.BitmapWrapper;
import com.zalvolia.bubbleshooter.graphics.BubbleImage;
import com.zalvolia.bubbleshooter.graphics.Image;
import com.zalvolia.bubbleshooter.graphics.LauncherImage;
import com.zalvolia.bubbleshooter.highscores.ScoreController;
import com.zalvolia.bubbleshooter.options.Options;
import com.zalvolia.bubbleshooter.save.GameState;
import com.zalvolia.bubbleshooter.views.GameView;
import com.zalvolia.bubbleshooter.views.GameViewThread;
import com.landavio.activities.plugins.PlaySoundNoSingletonPlugin;
import com.torlavia.model.Coord;

import java.util.Iterator;
import java.util.Vector;

/**
 * Class responsible for handling game loop. It controls all the bubbles on the
 * board, moving bubbles etc.
 */
public class Game {


	/**
	 * Indexes into the two-slot move array built in play().
	 */
	public static final int HORIZONTAL_MOVE = 0;
	public static final int FIRE = 1;

	/**
	 * Key codes; only KEY_UP is used here, as the marker in move[FIRE] that a fire was requested.
	 */
	public static final int KEY_SHIFT = 16;
	public static final int KEY_M = 77;
	public static final int KEY_S = 83;

	public static final int KEY_LEFT = 37;
	public static final int KEY_UP = 38;
	public static final int KEY_RIGHT = 39;

	/**
	 * Key patterns containing %d are filled with String.format, so each index or board cell gets
	 * its own key.
	 */
	private static final String SAVE_STATE_INDEX = "BOARD_%d";
	private static final String SAVE_STATE_NUM_PAINT_ORDER = "NUM_IMAGES";
	private static final String SAVE_STATE_JUMPING = "game.jumping[%d]";
	private static final String SAVE_STATE_NUM_JUMPING = "game.num.jumping";
	private static final String SAVE_STATE_FALLING = "game.falling[%d]";
	private static final String SAVE_STATE_BUBBLE = "game.bubble[%d][%d]";
	private static final String SAVE_STATE_LAUNCH_BUBBLE = "game.launch.bubble";
	private static final String SAVE_STATE_LAUNCH_BUBBLE_POSITION = "game.launch.bubble.position";
	private static final String SAVE_STATE_NEXT_BUBBLE_ID = "game.next.bubble.id";
	private static final String SAVE_STATE_CURRENT_COLOR = "game.current.color";
	private static final String SAVE_STATE_NEXT_COLOR = "game.next.color";
	private static final String SAVE_STATE_MOVING_BUBBLE_ID = "game.moving.bubble.id";
	private static final String SAVE_STATE_NUM_FIXED = "game.num.fixed";
	private static final String SAVE_STATE_HURRY_ID = "game.hurry.id";
	private static final String SAVE_STATE_HURRY_TIME = "game.hurry.time";
	private static final String SAVE_STATE_NUM_BUBBLES = "game.num.bubbles";
	private static final String SAVE_STATE_NUM_FALLING = "game.num.falling";
	private static final String SAVE_STATE_NUM_IMAGES = "game.num.images";
	private static final String SAVE_STATE_READY_FIRE = "game.ready.fire";
	private static final String SAVE_STATE_FIRST_ROW_START_COLUMN = "game.first.row.start.column";
	private static final String SAVE_STATE_END_GAME = "game.end.game";

	/**
	 * Indexed [column][row]; a null cell is empty.
	 */
	private BubbleImage[][] board;
	/**
	 * Paint order: index 0 is drawn first, so later entries cover earlier ones.
	 */
	private Vector<AbstractImage> images = new Vector<AbstractImage>();
	BubbleImage movingBubble;
	int currentColor, nextColor;
	private int fixedBubbles;
	Vector<AbstractImage> jumping;
	Vector<AbstractImage> falling;
	Image nextBubble;
	BubbleManager bubbleManager;
	boolean soundKeyPressed, modeKeyPressed;
	/**
	 * Counts frames with no bubble in flight and drives the hurry warning and the automatic shot.
	 */
	int hurryTime;
	Image hurrySprite;
	/**
	 * Launcher direction, clamped to 1..39 when aimed by touch.
	 */
	double launchBubblePosition;
	LauncherImage launchBubble;
	boolean levelCompleted = false;
	int nbBubbles;
	public static String PARAMETER_PLAYER = "player";
	public static String PARAMETER_OFFLINE = "offline";
	/**
	 * Terminal state; it is only changed from CONTINUE when moveBubblesDown finds a lost board or
	 * a saved state is restored.
	 */
	private PlayReturnValue gameState = PlayReturnValue.CONTINUE;
	private boolean readyToFire;

	/** Board columns */
	public final int BOARD_COLUMNS;
	/** Board rows */
	public final int BOARD_ROWS;
	/** Horizontal bubble offset */
	public final int BUBBLE_X_LEFT_OFFSET;
	/** Bubble initial y position */
	public final int BUBBLE_Y_TOP_OFFSET;
	public final int BUBBLE_X_RIGHT_OFFSET;
	public final int BUBBLES_SPEED;
	public final int DRAW_REFRESH_RATE_MILLISEC;
	private final int NUM_OF_BUBBLE_TYPES;
	private final int NEW_GAME_POPULATED_ROWS;
	private final int NEW_ROW_NUM_OF_SHOTS;
	/**
	 * Either 0 or 1; it toggles on every field shift and decides which row parity is offset.
	 */
	private int startColumnOnMoveDown = 0;
	private PlaySoundNoSingletonPlugin playSoundPlugin;
	private ScoreController scoreController;

	public Game(PlaySoundNoSingletonPlugin playSoundPlugin, GameView gameView,
			int numOfBubbleTypes, ScoreController scoreController) {
		this.NUM_OF_BUBBLE_TYPES = numOfBubbleTypes;

		this.playSoundPlugin = playSoundPlugin;
		this.scoreController = scoreController;

		Resources res = gameView.getResources();
		DRAW_REFRESH_RATE_MILLISEC = res.getInteger(R.integer.DRAW_REFRESH_RATE_MILLISEC);
		BUBBLES_SPEED = res.getInteger(R.integer.BUBBLES_SPEED);
		BUBBLE_Y_TOP_OFFSET = res.getInteger(R.integer.FIELD_TOP_OFFSET);
		BOARD_COLUMNS = res.getInteger(R.integer.BOARD_BUBBLES_COLUMNS);
		BOARD_ROWS = res.getInteger(R.integer.BOARD_BUBBLES_ROWS);
		NEW_GAME_POPULATED_ROWS = res.getInteger(R.integer.NEW_GAME_ROWS_POPULATED);
		NEW_ROW_NUM_OF_SHOTS = res.getInteger(R.integer.NEW_ROW_NUM_OF_SHOTS);

		// available bubble columns * bubble diameter
		// so that bubbles are centered on field horizontally
		BUBBLE_X_LEFT_OFFSET = (GameViewThread.EXTENDED_GAMEFIELD_WIDTH - BOARD_COLUMNS * 32) / 2;

		if (BUBBLE_X_LEFT_OFFSET < 0) {
			throw new IllegalStateException(
					"Number of bubbles can't fit horrizontally");
		}
		// The x of the rightmost column; in the same example 320 - 32 - 32 = 256, which is 32 + 7
		// * 32.
		BUBBLE_X_RIGHT_OFFSET = GameViewThread.EXTENDED_GAMEFIELD_WIDTH - BUBBLE_X_LEFT_OFFSET - 32;

		// initial position of launch bubble
		launchBubblePosition = 20.0;

		BitmapContainer bc = BitmapContainer.getInstance();
		hurrySprite = new Image(new Rect(203, 265, 203 + 240, 265 + 90),
				bc.getHurry());

		jumping = new Vector<AbstractImage>();
		falling = new Vector<AbstractImage>();

		BitmapWrapper[] bubbleImages = bc.getBubbles();
		bubbleManager = new BubbleManager(bubbleImages, numOfBubbleTypes);

		// The board is filled before the launcher colours are drawn from the bubble manager.
		populateNewBoard();

		currentColor = bubbleManager.nextBubbleIndex();
		nextColor = bubbleManager.nextBubbleIndex();

		initNextBubble(bubbleImages[nextColor], res);

		launchBubble = new LauncherImage(currentColor, (int) launchBubblePosition,
				res);
		// Index 0 makes the launcher the first image painted, under everything else.
		imageToBack(launchBubble);
		nbBubbles = 0;
	}

	public ScoreController getScoreController() {
		return scoreController;
	}

	/**
	 * Stores each image's id in paint order under BOARD_0, BOARD_1 and so on, then the count, so
	 * restoreImages can rebuild the same stacking.
	 */
	public void saveImages(GameState state, Vector<AbstractImage> savedImages) {
		int i = 0;
		for (AbstractImage img : images) {
			img.saveState(state, savedImages);
			state.putInt(String.format(SAVE_STATE_INDEX, i++),
					img.getSaveStateId());
		}
		state.putInt(SAVE_STATE_NUM_PAINT_ORDER, images.size());
	}

	/**
	 * Requires savedImages to be filled already in id order, because each stored id is used
	 * directly as an index into it.
	 */
	public void restoreImages(GameState state, Vector<AbstractImage> savedImages) {

		images = new Vector<AbstractImage>(savedImages.size());
		int numSprites = state.getInt(SAVE_STATE_NUM_PAINT_ORDER);
		for (int i = 0; i < numSprites; i++) {
			int spriteIdx = state.getInt(String.format(SAVE_STATE_INDEX, i));
			images.addElement(savedImages.get(spriteIdx));
		}
	}
	
	/**
	 * Places the preview bubble at x 302, moved 50 px left or right when the position resource
	 * matches the left or right string; for left it spans x 252 to 284.
	 */
	private void initNextBubble(BitmapWrapper bubbleBitmap, Resources res) {
		int x = 302;
		int y = 440;
		String nextBubblePosition = res.getString(R.string.NEXT_BUBBLE_POSITION);
		if (res.getString(R.string.NEXT_BUBBLE_LEFT).equals(nextBubblePosition)) {
			x -= 50;
		}else if (res.getString(R.string.NEXT_BUBBLE_RIGHT).equals(nextBubblePosition)) {
			x += 50;
		}
		nextBubble = new Image(new Rect(x, y, x + 32, y + 32), bubbleBitmap);
		addImage(nextBubble);
	}

	/**
	 * Method to populate new board.
	 */
	private void populateNewBoard() {
		board = new BubbleImage[BOARD_COLUMNS][BOARD_ROWS];

		// fill some cells on top
		int startColumn = 0;
		// Row start columns alternate 0, 1, 0 and so on, so offset rows skip column 0 and hold one
		// bubble fewer.
		for (int k = 0; k < NEW_GAME_POPULATED_ROWS; k++) {
			populateRandomBubbleImageRow(k, startColumn);
			startColumn = (startColumn + 1) % 2;
		}
	}

	/**
	 * Populate row with random BubbleImages from given start column.
	 * 
	 * @param rowNum row to be populated
	 * @param startColumn beginning column
	 */
	private void populateRandomBubbleImageRow(final int rowNum, final int startColumn) {

		// rand falls in 0..NUM_OF_BUBBLE_TYPES-1. For startColumn 1 the first bubble sits at
		// offset + 32 - 16, half a bubble right of an unoffset row. Rows are 28 px apart, less
		// than the 32 px diameter, so rows interlock.
		for (int i = startColumn; i < BOARD_COLUMNS; i++) {

			int rand = (int) (Math.random() * NUM_OF_BUBBLE_TYPES);
			BubbleImage b = new BubbleImage(new Rect(BUBBLE_X_LEFT_OFFSET + i * 32 - (startColumn * 16), BUBBLE_Y_TOP_OFFSET
							+ rowNum * 28, 32, 32), rand, this);
			board[i][rowNum] = b;
			addImage(b);
		}
	}

	public BubbleManager getBubbleManager() {
		return bubbleManager;
	}

	public PlaySoundNoSingletonPlugin getPlaySoundPlugin() {
		return playSoundPlugin;
	}

	public void saveState(GameState state) {

		// save bubbles and sprites in right order
		Vector<AbstractImage> savedImages = new Vector<AbstractImage>();
		// Images in paint order are saved first; later references to the same objects are written
		// as ids.
		saveImages(state, savedImages);

		for (int i = 0; i < jumping.size(); i++) {
			jumping.elementAt(i).saveState(state, savedImages);
			state.putInt(String.format(SAVE_STATE_JUMPING, i), jumping
					.elementAt(i).getSaveStateId());
		}
		state.putInt(SAVE_STATE_NUM_JUMPING, jumping.size());

		for (int i = 0; i < falling.size(); i++) {
			falling.elementAt(i).saveState(state, savedImages);
			state.putInt(String.format(SAVE_STATE_FALLING, i), falling
					.elementAt(i).getSaveStateId());
		}
		state.putInt(SAVE_STATE_NUM_FALLING, falling.size());

		for (int i = 0; i < BOARD_COLUMNS; i++) {
			for (int j = 0; j < BOARD_ROWS; j++) {
				if (board[i][j] != null) {
					board[i][j].saveState(state, savedImages);
					state.putInt(String.format(SAVE_STATE_BUBBLE, i, j),
							board[i][j].getSaveStateId());
				} else {
					// -1 marks an empty cell; restoreBoard reads it back as null.
					state.putInt(String.format(SAVE_STATE_BUBBLE, i, j), -1);
				}
			}
		}

		launchBubble.saveState(state, savedImages);
		state.putInt(SAVE_STATE_LAUNCH_BUBBLE, launchBubble.getSaveStateId());
		state.putDouble(SAVE_STATE_LAUNCH_BUBBLE_POSITION, launchBubblePosition);

		nextBubble.saveState(state, savedImages);
		state.putInt(SAVE_STATE_NEXT_BUBBLE_ID, nextBubble.getSaveStateId());

		state.putInt(SAVE_STATE_CURRENT_COLOR, currentColor);
		state.putInt(SAVE_STATE_NEXT_COLOR, nextColor);

		if (movingBubble != null) {
			movingBubble.saveState(state, savedImages);
			state.putInt(SAVE_STATE_MOVING_BUBBLE_ID, movingBubble.getSaveStateId());
		} else {
			// -1 means no bubble in flight.
			state.putInt(SAVE_STATE_MOVING_BUBBLE_ID, -1);
		}

		bubbleManager.saveState(state);

		state.putInt(SAVE_STATE_NUM_FIXED, fixedBubbles);
		state.putInt(SAVE_STATE_NUM_BUBBLES, nbBubbles);

		hurrySprite.saveState(state, savedImages);
		state.putInt(SAVE_STATE_HURRY_ID, hurrySprite.getSaveStateId());
		state.putInt(SAVE_STATE_HURRY_TIME, hurryTime);

		state.putBoolean(SAVE_STATE_READY_FIRE, readyToFire);
		state.putInt(SAVE_STATE_FIRST_ROW_START_COLUMN, startColumnOnMoveDown);

		state.putString(SAVE_STATE_END_GAME, gameState.name());

		// at the end, after all images have been saved, save the total count
		state.putInt(SAVE_STATE_NUM_IMAGES, savedImages.size());
		// Ids are reset only after every reference to them has been written.
		for (AbstractImage img : savedImages) {
			img.resetSaveStateId();
		}
	}

	/**
	 * Picks the restore routine from the stored class name; a name matching none of the three
	 * classes yields null.
	 */
	private AbstractImage restoreImage(GameState state,
			Vector<BitmapWrapper> imagesBW, int saveStateId, Resources res) {
		String className = state.getString(String.format(
				AbstractImage.SAVE_STATE_CLASS_NAME, saveStateId));

		AbstractImage img = null;
		if (BubbleImage.class.getName().equals(className)) {
			img = BubbleImage.restoreState(state, saveStateId, this);
		} else if (Image.class.getName().equals(className)) {
			img = Image.restoreState(state, saveStateId, imagesBW);
		} else if (LauncherImage.class.getName().equals(className)) {
			img = LauncherImage.restoreState(state, saveStateId, res);
		}
		return img;
	}

	public void restoreState(GameState state, Vector<BitmapWrapper> imagesBW, Resources res) {
		int numSavedSprites = state.getInt(SAVE_STATE_NUM_IMAGES);
		Vector<AbstractImage> savedImages = new Vector<AbstractImage>();
		// Element i gets save id i, which is why every stored id below can be used as an index.
		for (int i = 0; i < numSavedSprites; i++) {
			savedImages.addElement(restoreImage(state, imagesBW, i, res));
		}
		restoreImages(state, savedImages);

		jumping = new Vector<AbstractImage>();
		int numJumpingSprites = state.getInt(SAVE_STATE_NUM_JUMPING);
		for (int i = 0; i < numJumpingSprites; i++) {
			int spriteIdx = state.getInt(String.format(SAVE_STATE_JUMPING, i));
			jumping.addElement(savedImages.elementAt(spriteIdx));
		}

		falling = new Vector<AbstractImage>();
		int numFallingSprites = state.getInt(SAVE_STATE_NUM_FALLING);
		for (int i = 0; i < numFallingSprites; i++) {
			int spriteIdx = state.getInt(String.format(SAVE_STATE_FALLING, i));
			falling.addElement(savedImages.elementAt(spriteIdx));
		}

		restoreBoard(state, savedImages);

		int launchBubbleId = state.getInt(SAVE_STATE_LAUNCH_BUBBLE);
		launchBubble = (LauncherImage) savedImages.elementAt(launchBubbleId);
		launchBubblePosition = state.getDouble(SAVE_STATE_LAUNCH_BUBBLE_POSITION);

		int nextBubbleId = state.getInt(SAVE_STATE_NEXT_BUBBLE_ID);
		nextBubble = (Image) savedImages.elementAt(nextBubbleId);

		currentColor = state.getInt(SAVE_STATE_CURRENT_COLOR);
		nextColor = state.getInt(SAVE_STATE_NEXT_COLOR);

		int movingBubbleId = state.getInt(SAVE_STATE_MOVING_BUBBLE_ID);

		if (movingBubbleId == -1) {
			movingBubble = null;
		} else {
			movingBubble = (BubbleImage) savedImages.elementAt(movingBubbleId);
		}

		bubbleManager.restoreState(state);

		fixedBubbles = state.getInt(SAVE_STATE_NUM_FIXED);

		nbBubbles = state.getInt(SAVE_STATE_NUM_BUBBLES);

		int hurryId = state.getInt(SAVE_STATE_HURRY_ID);
		hurrySprite = (Image) savedImages.elementAt(hurryId);
		hurryTime = state.getInt(SAVE_STATE_HURRY_TIME);

		readyToFire = state.getBoolean(SAVE_STATE_READY_FIRE);
		startColumnOnMoveDown = state.getInt(SAVE_STATE_FIRST_ROW_START_COLUMN);

		// valueOf needs the stored name to match an enum constant exactly, otherwise it throws.
		gameState = PlayReturnValue.valueOf(state.getString(SAVE_STATE_END_GAME));
	}

	private void restoreBoard(GameState state, Vector<AbstractImage> savedImages) {

		// A fresh array; cells are filled from the stored ids, with -1 giving null.
		board = new BubbleImage[BOARD_COLUMNS][BOARD_ROWS];
		for (int i = 0; i < BOARD_COLUMNS; i++) {
			for (int j = 0; j < BOARD_ROWS; j++) {

				int spriteIdx = state.getInt(String.format(SAVE_STATE_BUBBLE, i, j));
				if (spriteIdx != -1) {
					board[i][j] = (BubbleImage) savedImages.elementAt(spriteIdx);
				} else {
					board[i][j] = null;
				}
			}
		}
	}

	/**
	 * Returns bubble from given position.
	 * 
	 * @param column board column
	 * @param row board row
	 * @return appropriate bubble
	 */
	public BubbleImage getBoardBubble(int column, int row) {
		// Indexes must lie inside the board; unlike setBoardBubble there is no range check here.
		return board[column][row];
	}

	public void setBoardBubble(int column, int row, BubbleImage bubbleimg) {

		// Writes outside the board are ignored silently.
		if ((column >= 0) && (column < BOARD_COLUMNS) && (row >= 0) && (row < BOARD_ROWS)) {
			board[column][row] = bubbleimg;
		}
	}

	/**
	 * Returns board current row start column.
	 * 
	 * @param rowNum row number
	 * @return start column
	 */
	public int getStartColumn(final int rowNum) {
		// With startColumnOnMoveDown 0, row 0 gives 0 and row 1 gives 1; after one shift (value 1)
		// row 0 gives 1 and row 1 gives 0.
		return Math.abs((rowNum % 2) - getFirstRowStartColumn());
	}

	/**
	 * Returns a vector of neighboring BubbleImage objects.
	 * 
	 * @param dp board position
	 * @return vector of neighbours
	 */
	public Vector<BubbleImage> getNeighbours(Coord<Integer> dp) {

		// Cells are added as they are, so the result can hold nulls for empty cells. A row equal
		// to BOARD_ROWS is accepted: only the row above is then checked.
		Vector<BubbleImage> v = new Vector<BubbleImage>();
		// if bubble is not outside game range
		if (dp.y <= BOARD_ROWS) {
			// bubbles with even row number in board have different no. of
			// neighbours than bubbles with odd row number
			if (getStartColumn(dp.y) == 0) { // row with even number

				// left neighbour
				if (dp.x > 0 && dp.y < BOARD_ROWS) {
					v.addElement(board[dp.x - 1][dp.y]);
				}
				// if bubbles right edge is not touching right board edge
				if (dp.x < BOARD_COLUMNS - 1) {

					if (dp.y < BOARD_ROWS) { // right
						v.addElement(board[dp.x + 1][dp.y]);
					}

					// upper part
					if (dp.y > 0) {
						// upper left
						v.addElement(board[dp.x][dp.y - 1]);
						// upper right
						v.addElement(board[dp.x + 1][dp.y - 1]);
					}

					// lower part
					if (dp.y < BOARD_ROWS - 1) {
						// lower left
						v.addElement(board[dp.x][dp.y + 1]);
						// lower right
						v.addElement(board[dp.x + 1][dp.y + 1]);
					}
				} else { // if bubble is touching right board edge

					// add upper and lower neighbours
					if (dp.y > 0) { // upper
						// At the right edge only the cells directly above and below are added.
						v.addElement(board[dp.x][dp.y - 1]);
					}

					if (dp.y < BOARD_ROWS - 1) { // lower
						v.addElement(board[dp.x][dp.y + 1]);
					}
				}
			} else { // row with odd number
				// right neighbour
				if (dp.x < BOARD_COLUMNS - 1 && dp.y < BOARD_ROWS) {
					// Offset row: the right neighbour needs room on the right; the diagonal cells
					// use columns x-1 and x.
					v.addElement(board[dp.x + 1][dp.y]);
				}
				// left neighbours differ
				if (dp.x > 0) {
					// left
					if (dp.y < BOARD_ROWS) {
						v.addElement(board[dp.x - 1][dp.y]);
					}

					if (dp.y > 0) { // upper
						// upper right
						v.addElement(board[dp.x][dp.y - 1]);
						// upper left
						v.addElement(board[dp.x - 1][dp.y - 1]);
					}
					// lower part
					if (dp.y < BOARD_ROWS - 1) {
						// lower right
						v.addElement(board[dp.x][dp.y + 1]);
						// lower left
						v.addElement(board[dp.x - 1][dp.y + 1]);
					}
				} else { // if ball is touching left board edge

					// add upper and lower neighbours
					if (dp.y > 0) { // upper
						// At the left edge only the cells directly above and below are added.
						v.addElement(board[dp.x][dp.y - 1]);
					}

					if (dp.y < BOARD_ROWS - 1) { // lower
						v.addElement(board[dp.x][dp.y + 1]);
					}
				}
			}
		}
		return v;
	}

	/**
	 * Method to add a bubble to game elements that are falling.
	 * 
	 * @param f bubble to be added
	 */
	public void addFallingBubble(final BubbleImage f) {
		// Brought to the front so the falling bubble is painted over the board.
		imageToFront(f);
		falling.addElement(f);
	}

	/**
	 * Method to delete the bubble from falling elements.
	 * 
	 * @param f bubble to be deleted
	 */
	public void deleteFallingBubble(final BubbleImage f) {
		// Removed from both lists, so it is neither painted nor animated again.
		removeImage(f);
		falling.removeElement(f);
	}

	/**
	 * Add exploded bubbles to jumping elements.
	 * 
	 * @param e exploded bubble
	 */
	public void addJumpingBubble(final BubbleImage e) {
		imageToFront(e);
		jumping.addElement(e);
	}

	/**
	 * Delete bubbles after exploding.
	 * 
	 * @param e bubble to be deleted
	 */
	public void deleteJumpingBubble(final BubbleImage e) {
		removeImage(e);
		jumping.removeElement(e);
	}

	/**
	 * Move field down if defined number of bubbles were released on board.
	 * 
	 * @return value of end of the game
	 */
	private PlayReturnValue moveBubblesDown() {
		boolean isLost = false;

		playSoundPlugin.getPlaySound().play(Sounds.Indexes.ROW_DOWN.ordinal());

		// check last row for bubbles
		for (int i = 0; i < BOARD_COLUMNS; i++) {
			if (board[i][BOARD_ROWS - 1] != null) {
				isLost = true;
				break;
			}
		}

		// move bubbles down
		for (int i = BOARD_COLUMNS - 1; i >= 0; i--) {
			// starting from the second to last row,
			for (int j = BOARD_ROWS - 2; j >= 0; j--) {

				if (board[i][j] != null) {
					board[i][j].moveDown();
					board[i][j + 1] = board[i][j];
					board[i][j] = null;
				}
			}
		}

		// Example: value 0 becomes 1, so the new row 0 starts at column 1, and the old row 0, now
		// row 1, still reports start column 0 through getStartColumn.
		startColumnOnMoveDown = (startColumnOnMoveDown + 1) % 2;

		// populate new row
		populateRandomBubbleImageRow(0, startColumnOnMoveDown);

		PlayReturnValue returnValue;
		if (isLost) {
			// Stored in gameState so later fire taps in play() keep returning the loss.
			gameState = PlayReturnValue.GAME_LOST;
			returnValue = PlayReturnValue.GAME_LOST;
		} else {
			returnValue = PlayReturnValue.CONTINUE;
		}

		return returnValue;
	}

	public int getFirstRowStartColumn() {
		return startColumnOnMoveDown;
	}

	/**
	 * One frame of play. The return value is this frame's outcome; a lasting end state is kept in
	 * gameState.
	 */
	public PlayReturnValue play(boolean touchFire, double touchX, double touchY) {

		boolean isWon = false;
		boolean isLost = false;

		int[] move = new int[2];
		move[HORIZONTAL_MOVE] = 0;
		move[FIRE] = 0;

		if (touchFire) {
			move[FIRE] = KEY_UP;
		}

		// aim the launcher towards the touched point
		if (touchFire && movingBubble == null) {
			// The launcher pivot is at (318, 406), and y is flipped because screen y grows
			// downward. With a refresh resource of 40, a touch straight above gives atan2 = pi/2
			// and position 20, the initial aim, and a touch far left gives pi, so 0, clamped to 1.
			double diffX = touchX - 318;
			double diffY = 406 - touchY;
			launchBubblePosition = ((Math.PI - Math.atan2(diffY, diffX)) * DRAW_REFRESH_RATE_MILLISEC) / Math.PI;

			if (launchBubblePosition < 1) {
				launchBubblePosition = 1;
			}
			if (launchBubblePosition > 39) {
				launchBubblePosition = 39;
			}
			
			launchBubble.changeDirection((int) launchBubblePosition);
		}

		if (move[FIRE] == 0 || touchFire) {
			readyToFire = true;
		}

		// With rush off, hurryTime is pinned at 1; the idle increment below then makes it 2, which
		// only hides the hurry sprite, so the warning at 240 and the automatic shot at 480 never
		// happen.
		if (!Options.getInstance().isRushEnabled()) {
			hurryTime = 1;
		}

		if (gameState != PlayReturnValue.CONTINUE) {
			// Once the game has ended, a fire tap returns the stored end state instead of firing.
			if (move[FIRE] == KEY_UP) {
				if (readyToFire) {
					return gameState;
				}
			}
		} else if ((move[FIRE] == KEY_UP || hurryTime > 480) && movingBubble == null && readyToFire) {
			nbBubbles++;

			// The direction is the truncated aim; the colours then rotate, with current taking
			// next and a fresh next drawn.
			movingBubble = new BubbleImage(new Rect(302, 390, 32, 32), (int) launchBubblePosition, currentColor, this);

			addImage(movingBubble);
			currentColor = nextColor;
			nextColor = bubbleManager.nextBubbleIndex();
			nextBubble.changeImage(BitmapContainer.getInstance().getBubbles()[nextColor]);
			launchBubble.changeColor(currentColor);

			playSoundPlugin.getPlaySound().play(Sounds.Indexes.FIRE.ordinal());

			readyToFire = false;
			// Firing restarts the idle count and hides any hurry warning.
			hurryTime = 0;
			removeImage(hurrySprite);
		}

		if (movingBubble != null) {

			movingBubble.move();

			if (movingBubble.isStaticPosition()) {

				// get position on board
				Coord<Integer> boardPosition = movingBubble.getCurrentBoardPosition();

				// A bubble that settles past the last row and is not released loses the game; a
				// settled shot that empties the board wins. Only other shots are counted.
				if (boardPosition.y >= BOARD_ROWS && !movingBubble.isReleased()) {
					// bubble stopped beyond the last row
					isLost = true;
				} else if (bubbleManager.countBubbles() == 0) {

					// player wins
					levelCompleted = true;
					isWon = true;
				} else {
					fixedBubbles++;

					// Example: with a resource of 8, the eighth counted shot resets the count to 0
					// and shifts the field down.
					if (fixedBubbles == NEW_ROW_NUM_OF_SHOTS) {
						fixedBubbles = 0;
						if (moveBubblesDown() == PlayReturnValue.GAME_LOST) {
							isLost = true;
						}
					}
				}
				movingBubble = null;
			}
		}

		// Idle frames only count while the game is still running.
		if (movingBubble == null && gameState == PlayReturnValue.CONTINUE) {
			hurryTime++;

			if (hurryTime == 2) {
				removeImage(hurrySprite);
			}

			if (hurryTime >= 240) {
				// after specified period, show hint visualisation and play
				// sound; hide after specified interval

				if (hurryTime % DRAW_REFRESH_RATE_MILLISEC == 10) {
					addImage(hurrySprite);

					playSoundPlugin.getPlaySound().play(Sounds.Indexes.HURRY.ordinal());

				} else if (hurryTime % DRAW_REFRESH_RATE_MILLISEC == 35) {
					removeImage(hurrySprite);
				}

			}
		}

		// Falling and jumping bubbles are animated every frame, even after the game has ended.
		for (int i = 0; i < falling.size(); i++) {
			((BubbleImage) falling.elementAt(i)).fall();
		}

		for (int i = 0; i < jumping.size(); i++) {
			((BubbleImage) jumping.elementAt(i)).jump();
		}

		// A win reported in the same frame takes priority over a loss.
		return isWon ? PlayReturnValue.GAME_WON
				: isLost ? PlayReturnValue.GAME_LOST : PlayReturnValue.CONTINUE;
	}

	public void addImage(AbstractImage s) {
		// remove sprite from Sprites vector and re-add as
		// to make sure its on top
		images.removeElement(s);
		images.addElement(s);
	}

	public void removeImage(AbstractImage s) {
		images.removeElement(s);
	}

	public void imageToBack(AbstractImage s) {
		images.removeElement(s);
		// Index 0 is painted first, so the image ends up under all others.
		images.insertElementAt(s, 0);
	}

	public void imageToFront(AbstractImage s) {
		images.removeElement(s);
		images.addElement(s);
	}

	public void paint(Canvas canvas, double insetScale, int insetLeft, int insetTop) {

		// The preview bitmap is refreshed from nextColor on every paint, so it matches after a
		// restore too.
		nextBubble.changeImage(BitmapContainer.getInstance().getBubbles()[nextColor]);

		Iterator<AbstractImage> iterator = images.iterator(); 
		 while (iterator.hasNext()) { 
		     iterator.next().paint(canvas, insetScale, insetLeft, insetTop); 
		 }
	}
	
	/**
	 * CONTINUE means play goes on; the other two end the game.
	 */
	public enum PlayReturnValue {
	    GAME_WON, GAME_LOST, CONTINUE
	}
}
