package com.zalvolia.bubbleshooter.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zalvolia.bubbleshooter.R;
import com.zalvolia.bubbleshooter.views.GameView;
import com.zalvolia.bubbleshooter.views.GameViewThread;
import com.torlavia.utils.Utils;

import java.util.Vector;

/**
 * Holds the game's images (the single instance of the class) and where the play field lies on
 * the surface.
 */
public class BitmapContainer {
    private static BitmapContainer instance = new BitmapContainer();

    private BitmapWrapper[] bubbles;
    private BitmapWrapper hurry;
    private Drawable launcher;
    private Bitmap background;
    private Vector<BitmapWrapper> imageVector;

    private double scale;
    private int displayX;
    private int displayY;
    /** Set once the surface size is known; the draw thread reads it. */
    private volatile boolean ready = false;

    private final Paint backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private BitmapContainer() {
    }

    public static BitmapContainer getInstance() {
        return instance;
    }

    /**
     * Loads the bubbles (array resource bubbleImages), the hurry sign, the launcher and the
     * background. Bubbles and hurry sign go into the image vector, their ids being their
     * positions there.
     */
    public void init(GameView gameView) {
        Context context = gameView.getContext();
        Resources res = context.getResources();

        Vector<BitmapWrapper> images = new Vector<BitmapWrapper>();
        Integer[] bubbleIds = Utils.getIntegerResourceArrayFromResources(context, R.array.bubbleImages);
        BitmapWrapper[] bubbleImages = new BitmapWrapper[bubbleIds.length];
        for (int i = 0; i < bubbleIds.length; i++) {
            bubbleImages[i] = new BitmapWrapper(decodeBitmap(res, bubbleIds[i]), images.size());
            images.addElement(bubbleImages[i]);
        }
        hurry = new BitmapWrapper(decodeBitmap(res, R.drawable.hurry), images.size());
        images.addElement(hurry);

        launcher = context.getDrawable(R.drawable.launcher);
        background = decodeBitmap(res, R.drawable.background);

        bubbles = bubbleImages;
        imageVector = images;
    }

    /**
     * Decodes the bitmap at its own pixel size, the size it has in game coordinates.
     */
    private static Bitmap decodeBitmap(Resources res, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(res, resourceId, options);
    }

    /**
     * Fits the play field (GAMEFIELD_WIDTH x GAMEFIELD_HEIGHT, the middle of the
     * EXTENDED_GAMEFIELD_WIDTH wide game coordinates) into the surface and centres it.
     */
    public void setSurfaceSize(int width, int height) {
        scale = Math.min((double) width / GameViewThread.GAMEFIELD_WIDTH,
                (double) height / GameViewThread.GAMEFIELD_HEIGHT);
        // The screen position of game point (0, 0): half the extended width left of the centre.
        displayX = (int) Math.round((width - GameViewThread.EXTENDED_GAMEFIELD_WIDTH * scale) / 2);
        displayY = (int) Math.round((height - GameViewThread.GAMEFIELD_HEIGHT * scale) / 2);
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public double getScale() {
        return scale;
    }

    public int getDisplayX() {
        return displayX;
    }

    public int getDisplayY() {
        return displayY;
    }

    /**
     * Draws the background with its top left corner at game point (0, 0).
     */
    public void drawBackground(Canvas canvas) {
        canvas.drawBitmap(background, null, new RectF(displayX, displayY,
                (float) (displayX + background.getWidth() * scale),
                (float) (displayY + background.getHeight() * scale)), backgroundPaint);
    }

    public BitmapWrapper[] getBubbles() {
        return bubbles;
    }

    public BitmapWrapper getHurry() {
        return hurry;
    }

    public Drawable getLauncher() {
        return launcher;
    }

    public Vector<BitmapWrapper> getImageVector() {
        return imageVector;
    }
}
