// Stand-in for the SmartWall / banner ad SDK (package com.coffrsra.ghapkebw144692), which is not
// rebuilt here: only the callbacks the app implements.
package com.coffrsra.ghapkebw144692;

/**
 * SmartWall callbacks.
 */
public interface AdCallbackListener {

	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onAdError(String error);

	void onSDKIntegrationError(String error);

	/**
	 * Banner (AdView) callbacks.
	 */
	public interface MraidCallbackListener {

		void onAdLoadingListener();

		void onAdLoadedListener();

		void onAdExpandedListner();

		void onErrorListener(String errorMsg);

		void onCloseListener();

		void onAdClickListener();
	}
}
