/*
 * Checks that the more-apps link follows whichever more_apps_url string the given context
 * resolves, and that the rate link is filled with the activity's package name. storeBuild imitates
 * another store's build by redirecting just that one string id.
 */
package com.landavio.markets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.torlavia.activities.TorlaViaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store links: more apps for each store a build can target, and the rate link.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {

	/** The caller's screen. */
	public static class CallerActivity extends TorlaViaActivity {
	}

	/** The app as a build for another store sees it: more_apps_url is that store's link. */
	private static Context storeBuild(final int moreAppsUrlId) {
		final Context app = RuntimeEnvironment.getApplication();
		final Resources res = app.getResources();
		// Only getString(int) is redirected, and only for more_apps_url; every other id reads the
		// real resources.
		final Resources storeRes = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
			@Override
			public String getString(int id) {
				return res.getString(id == R.string.more_apps_url ? moreAppsUrlId : id);
			}
		};
		// Wraps the application, so everything but getResources() behaves as usual.
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return storeRes;
			}
		};
	}

	@Test
	public void moreAppsLinkFitsEachStoreAndRateLinkNamesThePackage() {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("market://search?q=pub:Zalvolia", MarketUtils.getMoreAppsUrl(app, "com.pub"));
		assertEquals("http://slideme.org/user/zalvolia",
				MarketUtils.getMoreAppsUrl(storeBuild(R.string.slideme_more_apps_url), "com.pub"));
		// Of the links checked here, only the Amazon one contains the package name passed in.
		assertEquals("amzn://apps/android?p=com.pub&showAll=1",
				MarketUtils.getMoreAppsUrl(storeBuild(R.string.amazon_more_apps_url), "com.pub"));
		assertEquals("samsungapps://SellerDetail/zalvolia",
				MarketUtils.getMoreAppsUrl(storeBuild(R.string.samsung_more_apps_url), "com.pub"));
		// rate_app_url is not a store's more-apps link, so it comes back with its %s placeholder
		// unfilled.
		assertEquals("an unknown store's link stays as it is", "market://details?id=%s",
				MarketUtils.getMoreAppsUrl(storeBuild(R.string.rate_app_url), "com.pub"));

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREFERENCE_FIRST_RUN", false).commit();
		CallerActivity activity = Robolectric.buildActivity(CallerActivity.class).setup().get();
		// The rate link is rate_app_url with %s replaced by the running package's name.
		assertEquals("market://details?id=com.zalralin.bubbles.clasicbubblesgame", MarketUtils.getRateAppUrl(activity));
	}
}
