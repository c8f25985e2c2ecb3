/*
 * Adds the app menu actions (about, share, more apps, rating) and the Activity calls they rely on:
 * starting activities, finishing and reaching the PackageManager.
 */
package com.torlavia.activities;

import android.app.Activity;
import android.content.pm.PackageManager;

public interface MenuSupported extends ActivitySupported {

	void showAbout();
	
	void shareApp();
	
	void showMoreApps();
	
	void showRateApp();
	
	String getAboutMessage(String versionName);
	
	void startActivity(Class<? extends Activity> cls);

	void startActivityForResult(Class<? extends Activity> cls, int requestCode);
	
	void finish();
	
	PackageManager getPackageManager();
	
}
