/*
 * Declares the Activity methods for resources, strings, views and starting intents, so other code
 * can use an activity through this interface.
 */
package com.torlavia.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

public interface ActivitySupported {

	String getPackageName();
	Context getContext();
	
	Resources getResources();
	String getString(int id);
	void startActivity(Intent intent);
	
	<T extends View> T findViewById(int id);
	
}
