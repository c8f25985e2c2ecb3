package com.landavio.activities;

import com.landavio.activities.plugins.CaldaVanPlugin;
import com.landavio.activities.plugins.LandaVioAdType;
import com.landavio.utils.R;
import com.torlavia.activities.TorlaViaActivity;

/**
 * Activity that shows the LandaVio or the Caldavan ad, whichever ad_network names.
 */
public class LandaVioCaldaVanActivity extends TorlaViaActivity {

	/**
	 * Registers both ad types under their network names. The Caldavan one is also a plugin, so
	 * its ad view follows pause, resume and configuration changes.
	 */
	@Override
	public void initAdTypes() {
		addAdType(getString(R.string.LANDAVIO_AD_NETWORK), new LandaVioAdType(this));
		
		CaldaVanPlugin caldaVanPlugin = new CaldaVanPlugin(this);
		addAdType(getString(R.string.CALDAVAN_AD_NETWORK), caldaVanPlugin);
		addPlugin(caldaVanPlugin);
	}
}
