// Stand-in for the banner ad view of the ad SDK in package com.coffrsra.ghapkebw144692, which is
// not rebuilt here: there is no ad server, so it never loads an ad or calls its listener.
package com.coffrsra.ghapkebw144692;

import android.app.Activity;

/**
 * Banner ad.
 */
public class AdView {

	public AdView(Activity activity, String bannerType, String placementType, int refreshTime, boolean testMode, boolean canShowMR, String animation) {
	}

	public void setAdListener(AdCallbackListener.MraidCallbackListener listener) {
	}
}
