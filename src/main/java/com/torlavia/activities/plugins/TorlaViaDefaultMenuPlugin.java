/*
 * Chooses which options-menu resource an activity inflates, based on a string resource, and
 * handles the about and share menu items by calling back into the activity.
 */
package com.torlavia.activities.plugins;

import android.view.MenuItem;

import com.landavio.utils.common.R;
import com.torlavia.activities.MenuSupported;

/**
 * default implementation of
 * @see com.torlavia.activities.plugins.TorlaViaMenuPlugin
 */
public class TorlaViaDefaultMenuPlugin implements TorlaViaMenuPlugin {


  //--------------------------------------------------
  // public methods
  //--------------------------------------------------

  @Override
  public int getMenuResourceId(MenuSupported activity) {
    // The string resource menu_type is compared with MENU_NO_MORE. An equal value picks the
    // no-more menu, and any other value, including an empty one, picks the full menu.
    String menuType = activity.getString(R.string.menu_type);
    return activity.getString(R.string.MENU_NO_MORE).equals(menuType) ? getMenuNoMoreResId() : getMenuAllResId();
  }
  //--------------------------------------------------
  // protected methods
  //--------------------------------------------------

  protected int getMenuNoMoreResId(){
    return R.menu.menu_no_more;
  }

  protected int getMenuAllResId(){
    return R.menu.menu_all;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item, MenuSupported activity) {
    boolean handled = true;
    int itemId = item.getItemId();
    if (itemId == R.id.aboutMenuItem) {
      activity.showAbout();
    } else if (itemId == R.id.shareMenuItem) {
      activity.shareApp();

    } else {
      // Any other item returns false, so the caller can pass it on to its own handling.
      handled = false;
    }

    return handled;
  }

}
