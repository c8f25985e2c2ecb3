// Stand-in for the Caldavan ad SDK's ad view (com.caldavan.sdk), which is not rebuilt here: an
// empty view with no ad server behind it.
package com.caldavan.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ad view placed in the Caldavan layouts with id ad.
 */
public class AdserveView extends View {

	public AdserveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void pause() {
	}

	public void resume() {
	}
}
