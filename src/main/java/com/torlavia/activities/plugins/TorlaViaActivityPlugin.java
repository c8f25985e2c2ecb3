/*
 * Lifecycle callbacks that a plugin receives, one for each activity event with the same name.
 */
package com.torlavia.activities.plugins;

import android.content.res.Configuration;

public interface TorlaViaActivityPlugin {

  void onPause();

  void onStop();

  void onResume();

  void onDestroy();

  void onConfigurationChanged(Configuration newConfig);
}
