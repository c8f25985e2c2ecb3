package com.zalvolia.bubbleshooter.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvolia.bubbleshooter.save.GameState;
import com.torlavia.model.Coord;

import java.util.Vector;

/**
 * Something the game paints, placed in unscaled game coordinates by the left and top of its
 * rectangle.
 */
public abstract class AbstractImage {
    /** Key of the class name of the image saved under the given id. */
    public static final String SAVE_STATE_CLASS_NAME = "%d.CLASS_NAME";
    private static final String SAVE_STATE_LEFT = "%d.LEFT";
    private static final String SAVE_STATE_TOP = "%d.TOP";
    private static final String SAVE_STATE_RIGHT = "%d.RIGHT";
    private static final String SAVE_STATE_BOTTOM = "%d.BOTTOM";

    /** Smooths the bitmaps when they are scaled to the screen. */
    private static final Paint BITMAP_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    private Rect imagePosition;
    private int saveStateId = -1;

    public AbstractImage(Rect imagePosition) {
        this.imagePosition = imagePosition;
    }

    public Coord<Integer> getImagePosition() {
        return new Coord<Integer>(imagePosition.left, imagePosition.top);
    }

    /**
     * Moves the image so that its top left corner is at the given point.
     */
    protected void setImagePosition(int left, int top) {
        imagePosition.offsetTo(left, top);
    }

    /**
     * Gives the image the next index of savedImages as its id, adds it there and stores its class
     * name and rectangle under that id.
     */
    public void saveState(GameState state, Vector<AbstractImage> savedImages) {
        saveStateId = savedImages.size();
        savedImages.addElement(this);
        state.putString(String.format(SAVE_STATE_CLASS_NAME, saveStateId), getClass().getName());
        state.putInt(String.format(SAVE_STATE_LEFT, saveStateId), imagePosition.left);
        state.putInt(String.format(SAVE_STATE_TOP, saveStateId), imagePosition.top);
        state.putInt(String.format(SAVE_STATE_RIGHT, saveStateId), imagePosition.right);
        state.putInt(String.format(SAVE_STATE_BOTTOM, saveStateId), imagePosition.bottom);
    }

    /**
     * Reads back the rectangle of the image saved under the given id.
     */
    protected static Rect readSavedState(GameState state, int saveStateId) {
        return new Rect(state.getInt(String.format(SAVE_STATE_LEFT, saveStateId)),
                state.getInt(String.format(SAVE_STATE_TOP, saveStateId)),
                state.getInt(String.format(SAVE_STATE_RIGHT, saveStateId)),
                state.getInt(String.format(SAVE_STATE_BOTTOM, saveStateId)));
    }

    /**
     * @return the id given by the last saveState, or -1 when the image is not saved.
     */
    public int getSaveStateId() {
        return saveStateId;
    }

    public void resetSaveStateId() {
        saveStateId = -1;
    }

    /**
     * Paints the image with game coordinates multiplied by scale and moved by (dx, dy).
     */
    public abstract void paint(Canvas c, double scale, int dx, int dy);

    /**
     * Draws the bitmap with its top left corner at game point (x, y), scaled by scale.
     */
    protected void drawImage(BitmapWrapper image, double x, double y, Canvas c, double scale,
            int dx, int dy) {
        Bitmap bitmap = image.getBitmap();
        float left = (float) (x * scale + dx);
        float top = (float) (y * scale + dy);
        c.drawBitmap(bitmap, null, new RectF(left, top,
                (float) (left + bitmap.getWidth() * scale),
                (float) (top + bitmap.getHeight() * scale)), BITMAP_PAINT);
    }
}
