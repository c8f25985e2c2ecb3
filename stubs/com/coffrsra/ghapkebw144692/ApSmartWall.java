// Stand-in for the SmartWall ad of the ad SDK in package com.coffrsra.ghapkebw144692, which is
// not rebuilt here: there is no ad server, so every SmartWall fails to load.
package com.coffrsra.ghapkebw144692;

import android.app.Activity;

/**
 * Full-screen SmartWall ad.
 */
public class ApSmartWall {
	private AdCallbackListener listener;

	public ApSmartWall(Activity activity, AdCallbackListener listener) {
		this.listener = listener;
	}

	/**
	 * With no ad server to load from, the listener is told at once that loading failed, as on a
	 * device that gets no ad.
	 */
	public void startSmartWallAd() {
		listener.onAdError("No ad server");
	}
}
