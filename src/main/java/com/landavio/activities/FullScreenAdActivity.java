/*
 * Full-screen ad screen: onCreate builds a map from ad network name strings to layout ids and
 * passes it to onCreateWithAllAds, never calling super.onCreate directly.
 */
package com.landavio.activities;

import android.os.Bundle;

import com.landavio.utils.R;

import java.util.HashMap;
import java.util.Map;

public class FullScreenAdActivity extends LandaVioCaldaVanActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The map is rebuilt on every onCreate; nothing caches it between calls.
		Map<String, Integer> layoutIds = getLayoutResourceIds();
		onCreateWithAllAds(savedInstanceState, layoutIds);
	}
	
	/**
	 * No-ad and LandaVio share one full-screen layout; only Caldavan gets its own.
	 */
	private Map<String, Integer> getLayoutResourceIds() {
		// Capacity 3 matches the three network keys put below.
		Map<String, Integer> layoutResourceIds = new HashMap<String, Integer>(3);
		
		layoutResourceIds.put(getString(R.string.NO_AD_NETWORK), R.layout.landavio_ad_full_screen_view);
		layoutResourceIds.put(getString(R.string.LANDAVIO_AD_NETWORK), R.layout.landavio_ad_full_screen_view);
		layoutResourceIds.put(getString(R.string.CALDAVAN_AD_NETWORK), R.layout.caldavan_ad_full_screen_view);
		
		return layoutResourceIds;
	}
}
