package com.landavio.activities.plugins;

import android.app.Activity;
import android.content.res.Configuration;

import com.caldavan.sdk.AdserveView;
import com.landavio.utils.R;
import com.torlavia.activities.AdType;
import com.torlavia.activities.plugins.TorlaViaActivityPlugin;

/**
 * plugin which supports ads in the app
 * requires an AdserveView ad that has an id of 'ad' to the main activityLayout
 * 
 *
 */
public class CaldaVanPlugin implements TorlaViaActivityPlugin, AdType {
	private Activity context;
	private AdserveView adView = null;
	
	public CaldaVanPlugin(Activity context) {
		this.context = context;
	}
	@Override
	public void showAd() {
		// The view is looked up only here, so until showAd runs, adView stays null and the pause,
		// resume and configuration calls do nothing.
		adView = (AdserveView)context.findViewById(R.id.ad);
	}
	
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onStop() {
	}
	@Override
	public void onDestroy() {
	}
	
	/* (non-Javadoc)
	 * Pauses and then resumes the ad view when the configuration changes
	 *  
	 * @see com.torlavia.activities.plugins.TorlaViaActivityPlugin#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (adView != null) {
			// After a configuration change the ad view is paused and then resumed straight away,
			// in that order, so it restarts with the new configuration.
			adView.pause();
			adView.resume();
		}
		
	}
}
