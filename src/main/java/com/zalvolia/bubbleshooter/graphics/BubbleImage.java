package com.zalvolia.bubbleshooter.graphics;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalvolia.bubbleshooter.BubbleManager;
import com.zalvolia.bubbleshooter.Game;
import com.zalvolia.bubbleshooter.Sounds;
import com.zalvolia.bubbleshooter.highscores.ScoreController;
import com.zalvolia.bubbleshooter.save.GameState;
import com.zalvolia.bubbleshooter.views.GameViewThread;
import com.torlavia.model.Coord;

import java.util.Vector;

/**
 * A bubble: on the board, flying from the launcher, or falling and bursting off the field.
 */
public class BubbleImage extends AbstractImage {
    private static final String SAVE_STATE_COLOR = "%d.COLOR";
    private static final String SAVE_STATE_REAL_X = "%d.REAL_X";
    private static final String SAVE_STATE_REAL_Y = "%d.REAL_Y";
    private static final String SAVE_STATE_MOVE_X = "%d.MOVE_X";
    private static final String SAVE_STATE_MOVE_Y = "%d.MOVE_Y";
    private static final String SAVE_STATE_FIXED = "%d.FIXED";
    private static final String SAVE_STATE_RELEASED = "%d.RELEASED";

    /** Bubble diameter, also the width of a board column. */
    private static final int BUBBLE_SIZE = 32;
    /** Distance between two board rows. */
    private static final int ROW_HEIGHT = 28;
    /** Launcher direction that points straight up. */
    private static final int DIRECTION_UP = 20;
    /** Launcher turn per direction step, as LauncherImage draws it. */
    private static final double DEGREES_PER_DIRECTION = 4.5;
    /** Longest move of a flying bubble between two collision tests. */
    private static final double MAX_STEP = 4;
    /** Fewest bubbles of one colour that burst. */
    private static final int MIN_BURST = 3;
    /** Speed added downwards each frame to a falling or bursting bubble. */
    private static final double GRAVITY = 1;
    /** Upward speed of a bursting bubble is from JUMP_SPEED to JUMP_SPEED + JUMP_SPEED_RANGE. */
    private static final double JUMP_SPEED = 4;
    private static final double JUMP_SPEED_RANGE = 4;
    /** Sideways speed of a bursting bubble is up to half of this either way. */
    private static final double JUMP_SPREAD = 6;

    private Game game;
    private int color;
    private BitmapWrapper bubble;
    /** Exact position of the top left corner. */
    private double realX, realY;
    /** Move per frame. */
    private double moveX, moveY;
    /** Stuck on the board (and kept so once it falls or bursts). */
    private boolean fixed;
    /** Taken off the board: falling or bursting. */
    private boolean released = false;

    /**
     * A bubble on the board; it counts itself in the game's bubble manager.
     */
    public BubbleImage(Rect area, int color, Game game) {
        this(area, color, game, true);
        game.getBubbleManager().addBubble(bubble);
    }

    /**
     * The shot, aimed by the launcher direction (20 is straight up, 4.5 degrees a step) and
     * moving game.BUBBLES_SPEED a frame.
     */
    public BubbleImage(Rect area, int direction, int color, Game game) {
        this(area, color, game, false);
        double angle = Math.toRadians(DEGREES_PER_DIRECTION * (direction - DIRECTION_UP));
        moveX = game.BUBBLES_SPEED * Math.sin(angle);
        moveY = -game.BUBBLES_SPEED * Math.cos(angle);
    }

    private BubbleImage(Rect area, int color, Game game, boolean fixed) {
        super(area);
        this.game = game;
        this.color = color;
        this.bubble = BitmapContainer.getInstance().getBubbles()[color];
        this.realX = area.left;
        this.realY = area.top;
        this.fixed = fixed;
    }

    @Override
    public void saveState(GameState state, Vector<AbstractImage> savedImages) {
        if (getSaveStateId() == -1) {
            super.saveState(state, savedImages);
            int id = getSaveStateId();
            state.putInt(String.format(SAVE_STATE_COLOR, id), color);
            state.putDouble(String.format(SAVE_STATE_REAL_X, id), realX);
            state.putDouble(String.format(SAVE_STATE_REAL_Y, id), realY);
            state.putDouble(String.format(SAVE_STATE_MOVE_X, id), moveX);
            state.putDouble(String.format(SAVE_STATE_MOVE_Y, id), moveY);
            state.putBoolean(String.format(SAVE_STATE_FIXED, id), fixed);
            state.putBoolean(String.format(SAVE_STATE_RELEASED, id), released);
        }
    }

    /**
     * Rebuilds the saved bubble without counting it: the bubble manager restores its own counts.
     */
    public static BubbleImage restoreState(GameState state, int saveStateId, Game game) {
        Rect area = AbstractImage.readSavedState(state, saveStateId);
        int color = state.getInt(String.format(SAVE_STATE_COLOR, saveStateId));
        boolean fixed = state.getBoolean(String.format(SAVE_STATE_FIXED, saveStateId));
        BubbleImage b = new BubbleImage(area, color, game, fixed);
        b.realX = state.getDouble(String.format(SAVE_STATE_REAL_X, saveStateId));
        b.realY = state.getDouble(String.format(SAVE_STATE_REAL_Y, saveStateId));
        b.moveX = state.getDouble(String.format(SAVE_STATE_MOVE_X, saveStateId));
        b.moveY = state.getDouble(String.format(SAVE_STATE_MOVE_Y, saveStateId));
        b.released = state.getBoolean(String.format(SAVE_STATE_RELEASED, saveStateId));
        return b;
    }

    public boolean isStaticPosition() {
        return fixed;
    }

    /**
     * @return true once the bubble has left the board, falling or bursting.
     */
    public boolean isReleased() {
        return released;
    }

    /**
     * The board cell the bubble sits in. Its row is BOARD_ROWS for a bubble stuck below the last
     * row.
     */
    public Coord<Integer> getCurrentBoardPosition() {
        int row = (int) Math.round((realY - game.BUBBLE_Y_TOP_OFFSET) / ROW_HEIGHT);
        int column = (int) Math.round((realX - game.BUBBLE_X_LEFT_OFFSET
                + game.getStartColumn(row) * BUBBLE_SIZE / 2) / BUBBLE_SIZE);
        return new Coord<Integer>(column, row);
    }

    /**
     * One frame of the shot: it flies, rebounds off the side walls and sticks when it reaches the
     * ceiling or touches a board bubble.
     */
    public void move() {
        // The frame's move is split into short steps, so the bubble stops where it first touches.
        int steps = (int) Math.ceil(game.BUBBLES_SPEED / MAX_STEP);
        for (int i = 0; i < steps && !fixed; i++) {
            realX += moveX / steps;
            realY += moveY / steps;

            if (realX < game.BUBBLE_X_LEFT_OFFSET) {
                realX = 2 * game.BUBBLE_X_LEFT_OFFSET - realX;
                moveX = -moveX;
                playSound(Sounds.Indexes.BANDA);
            } else if (realX > game.BUBBLE_X_RIGHT_OFFSET) {
                realX = 2 * game.BUBBLE_X_RIGHT_OFFSET - realX;
                moveX = -moveX;
                playSound(Sounds.Indexes.BANDA);
            }

            if (realY <= game.BUBBLE_Y_TOP_OFFSET || touchesBoardBubble()) {
                stick();
            }
        }
        setImagePosition((int) Math.round(realX), (int) Math.round(realY));
    }

    /**
     * Moves the bubble one row down.
     */
    public void moveDown() {
        realY += ROW_HEIGHT;
        setImagePosition((int) Math.round(realX), (int) Math.round(realY));
    }

    /**
     * One frame of a falling bubble; it is deleted once below the field.
     */
    public void fall() {
        if (flyOff()) {
            game.deleteFallingBubble(this);
        }
    }

    /**
     * One frame of a burst bubble: it jumps up, then falls; it is deleted once below the field.
     */
    public void jump() {
        if (flyOff()) {
            game.deleteJumpingBubble(this);
        }
    }

    /**
     * @return true when the bubble has left the field at the bottom.
     */
    private boolean flyOff() {
        moveY += GRAVITY;
        realX += moveX;
        realY += moveY;
        setImagePosition((int) Math.round(realX), (int) Math.round(realY));
        return realY > GameViewThread.GAMEFIELD_HEIGHT;
    }

    private boolean touchesBoardBubble() {
        for (int column = 0; column < game.BOARD_COLUMNS; column++) {
            for (int row = 0; row < game.BOARD_ROWS; row++) {
                BubbleImage b = game.getBoardBubble(column, row);
                if (b != null && distanceSquared(b.realX, b.realY) <= BUBBLE_SIZE * BUBBLE_SIZE) {
                    return true;
                }
            }
        }
        return false;
    }

    private double distanceSquared(double x, double y) {
        return (realX - x) * (realX - x) + (realY - y) * (realY - y);
    }

    private double cellX(int column, int row) {
        return game.BUBBLE_X_LEFT_OFFSET + column * BUBBLE_SIZE
                - game.getStartColumn(row) * BUBBLE_SIZE / 2;
    }

    private double cellY(int row) {
        return game.BUBBLE_Y_TOP_OFFSET + row * ROW_HEIGHT;
    }

    /**
     * The free cell nearest to the bubble, row BOARD_ROWS (below the last row) included.
     */
    private Coord<Integer> nearestFreeCell() {
        Coord<Integer> nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (int row = 0; row <= game.BOARD_ROWS; row++) {
            for (int column = game.getStartColumn(row); column < game.BOARD_COLUMNS; column++) {
                if (row == game.BOARD_ROWS || game.getBoardBubble(column, row) == null) {
                    double distance = distanceSquared(cellX(column, row), cellY(row));
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearest = new Coord<Integer>(column, row);
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Puts the shot into the nearest free cell, bursts its colour group and drops what is no
     * longer joined to the top row, then scores the shot.
     */
    private void stick() {
        Coord<Integer> cell = nearestFreeCell();
        realX = cellX(cell.x, cell.y);
        realY = cellY(cell.y);
        moveX = 0;
        moveY = 0;
        fixed = true;
        game.setBoardBubble(cell.x, cell.y, this);
        game.getBubbleManager().addBubble(bubble);

        int removed = burst(cell);
        if (removed > 0) {
            removed += dropUnattached();
        } else {
            playSound(Sounds.Indexes.STICK);
        }

        ScoreController scoreController = game.getScoreController();
        if (scoreController != null) {
            scoreController.hit(removed);
        }
    }

    /**
     * Bursts the bubbles of this colour joined to the given cell if they are MIN_BURST or more.
     *
     * @return the number of burst bubbles
     */
    private int burst(Coord<Integer> cell) {
        Vector<BubbleImage> group = new Vector<BubbleImage>();
        Vector<Coord<Integer>> cells = new Vector<Coord<Integer>>();
        group.addElement(this);
        cells.addElement(cell);
        for (int i = 0; i < group.size(); i++) {
            for (BubbleImage neighbour : game.getNeighbours(cells.elementAt(i))) {
                if (neighbour != null && neighbour.color == color && !group.contains(neighbour)) {
                    group.addElement(neighbour);
                    cells.addElement(neighbour.getCurrentBoardPosition());
                }
            }
        }

        if (group.size() < MIN_BURST) {
            return 0;
        }

        BubbleManager bubbleManager = game.getBubbleManager();
        for (int i = 0; i < group.size(); i++) {
            BubbleImage b = group.elementAt(i);
            game.setBoardBubble(cells.elementAt(i).x, cells.elementAt(i).y, null);
            bubbleManager.removeBubble(b.bubble);
            b.released = true;
            b.moveX = (Math.random() - 0.5) * JUMP_SPREAD;
            b.moveY = -JUMP_SPEED - Math.random() * JUMP_SPEED_RANGE;
            game.addJumpingBubble(b);
        }
        playSound(Sounds.Indexes.HIT);
        return group.size();
    }

    /**
     * Drops every board bubble no longer joined to the top row.
     *
     * @return the number of dropped bubbles
     */
    private int dropUnattached() {
        boolean[][] attached = new boolean[game.BOARD_COLUMNS][game.BOARD_ROWS];
        Vector<Coord<Integer>> joined = new Vector<Coord<Integer>>();
        for (int column = 0; column < game.BOARD_COLUMNS; column++) {
            if (game.getBoardBubble(column, 0) != null) {
                attached[column][0] = true;
                joined.addElement(new Coord<Integer>(column, 0));
            }
        }
        for (int i = 0; i < joined.size(); i++) {
            for (BubbleImage neighbour : game.getNeighbours(joined.elementAt(i))) {
                if (neighbour != null) {
                    Coord<Integer> p = neighbour.getCurrentBoardPosition();
                    if (!attached[p.x][p.y]) {
                        attached[p.x][p.y] = true;
                        joined.addElement(p);
                    }
                }
            }
        }

        int dropped = 0;
        BubbleManager bubbleManager = game.getBubbleManager();
        for (int column = 0; column < game.BOARD_COLUMNS; column++) {
            for (int row = 0; row < game.BOARD_ROWS; row++) {
                BubbleImage b = game.getBoardBubble(column, row);
                if (b != null && !attached[column][row]) {
                    game.setBoardBubble(column, row, null);
                    bubbleManager.removeBubble(b.bubble);
                    b.released = true;
                    game.addFallingBubble(b);
                    dropped++;
                }
            }
        }
        return dropped;
    }

    private void playSound(Sounds.Indexes sound) {
        game.getPlaySoundPlugin().getPlaySound().play(sound.ordinal());
    }

    @Override
    public void paint(Canvas c, double scale, int dx, int dy) {
        drawImage(bubble, realX, realY, c, scale, dx, dy);
    }
}
