/*
 * Robolectric tests that build ad screens with the ad_network string swapped per run. They check
 * which layout each network, menu type and orientation gets, and how each ad view is set up. They
 * also check that intent parameters set the button images and sizes, the message, the header and
 * the result codes. Activities are built from their class by Robolectric, so the chosen network
 * and the shadow's pause and resume counters are static fields that setUp resets before each test.
 */
package com.landavio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldavan.sdk.AdserveView;
import com.zalralin.bubbles.clasicbubblesgame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * The shadow swaps AdserveView's pause and resume for counters. The SDK package is listed as
 * instrumented so that Robolectric can apply that shadow to its classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdActivityTest.ShadowAdserveView.class, instrumentedPackages = "com.caldavan.sdk")
public class AdActivityTest {

	/** The ad_network the next screen reads (the resource itself stays "none"). */
	static String network;

	/**
	 * The returned Resources shares the assets, metrics and configuration of base and changes only
	 * ad_network. That string is read from the static network at each call, so the value set
	 * before setup() is the one the screen sees.
	 */
	static Resources withNetwork(Resources base) {
		return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override public String getString(int id) {
				return id == R.string.ad_network ? network : super.getString(id);
			}
		};
	}

	/** A caller's screen on the test's ad network, noting the layout it gets. */
	public static class NetworkAdActivity extends AdActivity {
		int layout;
		private Resources resources;
		/**
		 * Built once and cached, so every lookup during the activity's life goes through the same
		 * wrapper.
		 */
		@Override public Resources getResources() {
			return resources != null ? resources : (resources = withNetwork(super.getResources()));
		}
		/**
		 * The assignment inside the argument records the layout and passes the same id on.
		 */
		@Override public void onCreateWithoutAd(Bundle savedInstanceState, int layoutResourceId) {
			super.onCreateWithoutAd(savedInstanceState, layout = layoutResourceId);
		}
	}

	/** A caller's screen on the test's ad network, noting the layout it gets. */
	public static class NetworkFullScreenAdActivity extends FullScreenAdActivity {
		int layout;
		private Resources resources;
		@Override public Resources getResources() {
			return resources != null ? resources : (resources = withNetwork(super.getResources()));
		}
		@Override public void onCreateWithoutAd(Bundle savedInstanceState, int layoutResourceId) {
			super.onCreateWithoutAd(savedInstanceState, layout = layoutResourceId);
		}
	}

	@Implements(AdserveView.class)
	public static class ShadowAdserveView extends ShadowView {
		/**
		 * Static because each AdserveView gets its own shadow instance while the test reads the
		 * totals.
		 */
		static int paused, resumed;
		@Implementation protected void pause() { paused++; }
		@Implementation protected void resume() { resumed++; }
	}

	@Before
	public void setUp() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("PREFERENCE_FIRST_RUN", false).commit();
		network = "none";
		// Zeroed so the pause and resume counts of one test never carry into the next.
		ShadowAdserveView.paused = ShadowAdserveView.resumed = 0;
	}

	/**
	 * Reads keys and values alternately. An odd count makes keysAndValues[i + 1] run past the end.
	 */
	private static Intent params(String... keysAndValues) {
		Intent intent = new Intent();
		for (int i = 0; i < keysAndValues.length; i += 2)
			intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
		return intent;
	}

	@Test
	public void eachAdNetworkGetsItsLayoutAndItsAd() {
		// These three arrays run in parallel by index. The none and landavio networks share one
		// full-screen layout.
		String[] networks = {"none", "landavio", "caldavan"};
		int[] fullScreen = {R.layout.landavio_ad_full_screen_view, R.layout.landavio_ad_full_screen_view, R.layout.caldavan_ad_full_screen_view};
		int[] menu = {R.layout.menu3_btn_ad_noads_p, R.layout.menu3_btn_ad_landavio_p, R.layout.menu3_btn_ad_caldavan_p};
		for (int i = 0; i < networks.length; i++) {
			network = networks[i];
			ActivityController<NetworkFullScreenAdActivity> controller = Robolectric.buildActivity(NetworkFullScreenAdActivity.class).setup();
			// The network name is the assertion message, so a failure shows which network went
			// wrong.
			assertEquals(network, fullScreen[i], controller.get().layout);
			View adView = controller.get().findViewById(R.id.ad);
			if (network.equals("landavio")) {
				assertEquals("about:blank", shadowOf((WebView) adView).getLastLoadedUrl());
				assertTrue(((WebView) adView).getSettings().getJavaScriptEnabled());
			} else if (network.equals("caldavan")) {
				assertTrue(adView instanceof AdserveView);
				controller.pause();
				assertEquals(1, ShadowAdserveView.paused);
				controller.resume();
				// The count is 2, not 1, because setup() already resumed the activity once before
				// this resume.
				assertEquals(2, ShadowAdserveView.resumed);
			} else {
				// With no network the ad slot is still a WebView, but nothing is loaded into it.
				assertNull(shadowOf((WebView) adView).getLastLoadedUrl());
			}

			// No ORIENTATION is given, so MENU3 gets the portrait (_p) layout.
			NetworkAdActivity ad = Robolectric.buildActivity(NetworkAdActivity.class, params("TYPE", "MENU3")).setup().get();
			assertEquals(network, menu[i], ad.layout);
		}
	}

	@Test
	public void paramsTheGameDoesNotPass() {
		// Each value is a string, drawable and layout ids included. With no ad network and
		// LANDSCAPE, the expected layout is the _noads_l one.
		Intent intent = params("ORIENTATION", "LANDSCAPE", "TYPE", "MENU3_IMG_BTN", "BTN_WIDTH", "120", "BTN_HEIGHT", "60",
				"BTN1_IMG_ID", String.valueOf(R.drawable.b1), "BTN2_IMG_ID", String.valueOf(R.drawable.b2), "BTN3_IMG_ID", String.valueOf(R.drawable.b3),
				"TOP_LAYOUT_ID", String.valueOf(R.layout.win_dlg_img), "MESSAGE", "You won", "IS_HEADER_VISIBLE", "false");
		NetworkAdActivity ad = Robolectric.buildActivity(NetworkAdActivity.class, intent).setup().get();
		assertEquals(R.layout.menu3_imgbtn_ad_noads_l, ad.layout);
		int[] images = {R.drawable.b1, R.drawable.b2, R.drawable.b3};
		int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3};
		for (int i = 0; i < 3; i++) {
			View button = ad.findViewById(buttons[i]);
			assertEquals(images[i], shadowOf(button.getBackground()).getCreatedFromResId());
			assertEquals(120, button.getLayoutParams().width);
			assertEquals(60, button.getLayoutParams().height);
		}
		assertEquals("You won", ((TextView) ad.findViewById(R.id.lblMessage)).getText().toString());
		assertEquals(1, ((ViewGroup) ad.findViewById(R.id.topLayout)).getChildCount());
		assertEquals(View.GONE, ad.findViewById(R.id.headerLayout).getVisibility());
		ad.findViewById(R.id.btn3).performClick();
		assertEquals(AdActivity.ButtonClick.BTN_3.ordinal(), shadowOf(ad).getResultCode());
		assertTrue(ad.isFinishing());

		// MENU2_IMG_BTN reuses the three-button portrait layout, with btn3 GONE and
		// headerButtonsExt INVISIBLE.
		ad = Robolectric.buildActivity(NetworkAdActivity.class, params("TYPE", "MENU2_IMG_BTN")).setup().get();
		assertEquals(R.layout.menu3_imgbtn_ad_noads_p, ad.layout);
		assertEquals(View.GONE, ad.findViewById(R.id.btn3).getVisibility());
		assertEquals(View.INVISIBLE, ad.findViewById(R.id.headerButtonsExt).getVisibility());
		// Back ends the screen with the BTN_BACK ordinal as its result, just as a button click
		// sets its own ordinal.
		ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(AdActivity.ButtonClick.BTN_BACK.ordinal(), shadowOf(ad).getResultCode());
		assertTrue(ad.isFinishing());
	}
}
