// Stand-in for the AppBrain ad SDK (com.appbrain), which is not rebuilt here: there is no ad
// server, so initApp does nothing and getAds() gives an AdService with no ad to show.
package com.appbrain;

import android.content.Context;

/**
 * Entry point of the AppBrain SDK, as far as the app calls it.
 */
public class AppBrain {

	private static final AdService ads = new AdService();

	public static void initApp(Context context) {
	}

	public static AdService getAds() {
		return ads;
	}
}
