/*
 * Draws the launcher: first the current bubble sprite at a fixed spot, then the launcher drawable
 * rotated around a pivot by the current direction. The constructor picks the bubble's spot once by
 * comparing two resource strings. Only the color index and the direction are saved. Restoring
 * rebuilds the launcher through the constructor, so its rectangle and positions come from the same
 * fixed values.
 */
package com.zalvolia.bubbleshooter.graphics;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.zalvolia.bubbleshooter.R;
import com.zalvolia.bubbleshooter.save.GameState;
import com.torlavia.model.Coord;

import java.util.Vector;

public class LauncherImage extends AbstractImage {
    private static final String SAVE_STATE_CURR_COLOR = "%d.CURR_COLOR";
	private static final String SAVE_STATE_CURR_DIRECTION = "%d.CURR_DIRECTION";

	private Drawable launcher;
    private BitmapWrapper[] bubbles;
    private Coord<Integer> topLeft;
    private Coord<Integer> launcherCoordinates;
    private int currentColor;
    private int currentDirection;

    /**
     * @param initialColor the index of the bubble shown in the launcher.
     * @param initialDirection the launcher's direction.
     * @param res full resources.
     */
    public LauncherImage(int initialColor, int initialDirection, Resources res) {
        super(new Rect(276, 362, 362, 438));
        String nextBubblePosition = res.getString(R.string.NEXT_BUBBLE_POSITION);
        // If NEXT_BUBBLE_POSITION equals NEXT_BUBBLE_BOTTOM, the bubble goes at y 390, otherwise
        // at 440; the pivot sits 16 below, at 406 or 456.
        if (res.getString(R.string.NEXT_BUBBLE_BOTTOM).equals(nextBubblePosition)) {
            topLeft = new Coord<Integer>(302, 390);
        } else {
            topLeft = new Coord<Integer>(302, 440);
        }
        launcherCoordinates = new Coord<Integer>(318, topLeft.y + 16);
        this.currentColor = initialColor;
        this.currentDirection = initialDirection;
        launcher = BitmapContainer.getInstance().getLauncher();
        bubbles = BitmapContainer.getInstance().getBubbles();
    }

    @Override
    public void saveState(GameState state, Vector<AbstractImage> savedImages) {
        if (getSaveStateId() == -1) {
            super.saveState(state, savedImages);
            state.putInt(String.format(SAVE_STATE_CURR_COLOR, getSaveStateId()), currentColor);
            state.putInt(String.format(SAVE_STATE_CURR_DIRECTION, getSaveStateId()), currentDirection);
        }
    }

    public static LauncherImage restoreState(GameState state, int saveStateId, Resources res) {
        int currentColor = state.getInt(String.format(SAVE_STATE_CURR_COLOR, saveStateId));
        int currentDirection = state.getInt(String.format(SAVE_STATE_CURR_DIRECTION, saveStateId));
        return new LauncherImage(currentColor, currentDirection, res);
    }

    public void changeColor(int newColor) {
        currentColor = newColor;
    }

    public void changeDirection(int newDirection) {
        this.currentDirection = newDirection;
    }

    @Override
    public final void paint(Canvas c, double scale, int dx, int dy) {
        // currentColor indexes the bubbles array, so it must lie within its bounds.
        drawImage(bubbles[currentColor], topLeft.x, topLeft.y, c, scale, dx, dy);
        c.save();
        // The angle is 4.5 degrees per direction step away from 20: direction 20 gives 0, 40 gives
        // 90 and 0 gives -90. The pivot is scaled and shifted like the bounds.
        c.rotate((float) (4.5 * (currentDirection - 20)), (float) (launcherCoordinates.x * scale + dx), (float) (launcherCoordinates.y * scale + dy));
        // The bounds form a square 100 units wide before scaling, centered on the pivot.
        launcher.setBounds((int)((launcherCoordinates.x - 50) * scale + dx), (int)((launcherCoordinates.y - 50) * scale + dy), (int)((launcherCoordinates.x + 50) * scale + dx), (int)((launcherCoordinates.y + 50) * scale + dy));
        launcher.draw(c);
        // Restoring undoes the rotation, so later painting on this canvas is not rotated.
        c.restore();
    }

}
