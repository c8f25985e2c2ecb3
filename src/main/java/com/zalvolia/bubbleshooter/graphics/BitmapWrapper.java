package com.zalvolia.bubbleshooter.graphics;

import android.graphics.Bitmap;

/**
 * A bitmap with its id. The id is the bitmap's position in BitmapContainer.getImageVector(), so a
 * saved Image finds its bitmap again by it.
 */
public class BitmapWrapper {
    private Bitmap bitmap;
    private int id;

    public BitmapWrapper(Bitmap bitmap, int id) {
        this.bitmap = bitmap;
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getId() {
        return id;
    }
}
