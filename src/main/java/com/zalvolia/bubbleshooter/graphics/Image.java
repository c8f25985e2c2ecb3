/*
 * Draws one bitmap, which changeImage can swap, at the position held by the base class. Saving
 * writes the base state and the bitmap's id, and restoring reads both back and looks the bitmap up
 * by that id.
 */
package com.zalvolia.bubbleshooter.graphics;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalvolia.bubbleshooter.save.GameState;
import com.torlavia.model.Coord;

import java.util.Vector;

public class Image extends AbstractImage {
    private static final String SAVE_STATE_ID = "%d.ID";

    private BitmapWrapper displayedImage;

    public Image(Rect imagePosition, BitmapWrapper img) {
        super(imagePosition);
        this.displayedImage = img;
    }
    
	@Override
	public void saveState(GameState state, Vector<AbstractImage> savedImages) {
		if (getSaveStateId() == -1) {
			super.saveState(state, savedImages);
			// The key is built from the id read after super.saveState, so the superclass call has
			// to come first.
			state.putInt(String.format(SAVE_STATE_ID, getSaveStateId()), displayedImage.getId());
		}
	}

	public static Image restoreState(GameState state, int saveStateId, Vector<BitmapWrapper> imagesBW) {
		Rect imagePosition = AbstractImage.readSavedState(state, saveStateId);
		int imageId = state.getInt(String.format(SAVE_STATE_ID, saveStateId));
		// The stored id is used as an index into imagesBW, so that list's order must match the
		// BitmapWrapper ids; elementAt throws on an out-of-range id.
		return new Image(imagePosition, imagesBW.elementAt(imageId));
	}

    public void changeImage(BitmapWrapper img) {
        this.displayedImage = img;
    }

    @Override
    public final void paint(Canvas c, double scale, int dx, int dy) {
    	Coord<Integer> p = super.getImagePosition();
        drawImage(displayedImage, p.x, p.y, c, scale, dx, dy);
    }

}
