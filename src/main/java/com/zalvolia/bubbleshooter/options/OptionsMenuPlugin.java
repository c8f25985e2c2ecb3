/*
 * Supplies the options screen's menu resources and handles its items. The new-game item opens
 * GameActivity and is reported as handled, while every other item is passed to the default
 * plugin's handling.
 */
package com.zalvolia.bubbleshooter.options;

import android.view.MenuItem;

import com.zalvolia.bubbleshooter.GameActivity;
import com.zalvolia.bubbleshooter.R;
import com.torlavia.activities.MenuSupported;
import com.torlavia.activities.plugins.TorlaViaDefaultMenuPlugin;

/**
 * Responsible for adding the menu to options activity.
 */
public class OptionsMenuPlugin extends TorlaViaDefaultMenuPlugin {
    @Override
    protected int getMenuNoMoreResId() {
        return R.menu.options_menu_no_more;
    }

    @Override
    protected int getMenuAllResId() {
        return R.menu.options_menu_all;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item, final MenuSupported activity) {
        boolean result = false;

        final int itemId = item.getItemId();
        if (itemId == R.id.newGameMenuItem) {
            activity.startActivity(GameActivity.class);
            result = true;
        } else {
            // The returned value tells the caller whether the item was consumed.
            result = super.onOptionsItemSelected(item, activity);
        }

        return result;
    }
}
