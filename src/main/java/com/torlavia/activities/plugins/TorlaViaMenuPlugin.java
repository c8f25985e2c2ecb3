/*
 * Contract for supplying an activity's menu resource and handling its item selections.
 */
package com.torlavia.activities.plugins;

import android.view.MenuItem;

import com.torlavia.activities.MenuSupported;

public interface TorlaViaMenuPlugin {
  int getMenuResourceId(MenuSupported activity);

  boolean onOptionsItemSelected(MenuItem item, MenuSupported activity);
}
