/*
 * Adds hooks to set up a screen without ads, and to register and show named ad types.
 */
package com.torlavia.activities;

import android.os.Bundle;

public interface AdSupported extends ActivitySupported {

	void onCreateWithoutAd(Bundle savedInstanceState, int contentViewId);
	void initAdTypes();
	void showAd(String name);
	void addAdType(String name, AdType object);
	
}
