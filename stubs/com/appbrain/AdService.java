// Stand-in for the AppBrain ad SDK's ad service (com.appbrain), which is not rebuilt here: with
// no ad server there is never an interstitial to show.
package com.appbrain;

import android.content.Context;

/**
 * What AppBrain.getAds() gives.
 */
public class AdService {

	/**
	 * @return false: no interstitial was shown
	 */
	public boolean showInterstitial(Context context) {
		return false;
	}
}
