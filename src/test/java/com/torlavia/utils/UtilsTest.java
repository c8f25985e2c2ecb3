/*
 * Checks the static helpers in Utils against Robolectric shadows: message and yes/no boxes,
 * toasts, and the install, uninstall and launch intents. It also covers screen size and
 * orientation under fixed qualifiers, proportional image scaling, bitmap resizing, AES round
 * trips, byte-count formatting and free-space queries. Each test builds a bare Activity, calls the
 * helpers, and inspects what the shadows recorded, such as the latest dialog, toast or started
 * intent.
 */
package com.torlavia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.torlavia.dialogs.MessageBox;
import com.torlavia.model.Coordinate;
import com.zalralin.bubbles.clasicbubblesgame.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The helpers callers take from Utils.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void messagesAndIntents() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Utils.messageBox(activity, "Title", "Saved");
		Dialog box = ShadowDialog.getLatestDialog();
		assertEquals("Saved", ((TextView) box.findViewById(R.id.lblMessage)).getText().toString());
		// The OK label comes from the helper itself, since the call passes only a title and a
		// message.
		assertEquals("OK", ((Button) box.findViewById(R.id.btnOk)).getText().toString());
		box.findViewById(R.id.btnOk).performClick();
		assertFalse(box.isShowing());

		// A one-element array lets the anonymous listener write back the button code it receives.
		final int[] answer = { -1 };
		Utils.messageBoxYesNo(activity, "Title", "Sure?", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				answer[0] = which;
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		assertEquals(MessageBox.BTN_YES, answer[0]);

		Utils.floatingMessage(activity, "Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());

		Application app = RuntimeEnvironment.getApplication();
		// The file need not exist, because only the intent that would open it is checked, through
		// the shadow's record of started activities.
		Utils.installApk(activity, new File("/sdcard/game.apk"));
		// getNextStartedActivity takes the recorded intents in order, so each call here consumes
		// the intent of the helper just called.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/game.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		Utils.uninstallApp(activity, "com.other");
		Intent uninstall = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.other", uninstall.getDataString());
		// Robolectric's package manager knows the app's own package as installed and does not know
		// any other name.
		assertTrue(Utils.isAppInstalled(app, app.getPackageName()));
		assertFalse(Utils.isAppInstalled(app, "com.other"));
		// Launching by package resolves to the manifest's launcher activity, which here is the
		// game's main menu.
		Utils.startActivityByPackage(activity, app.getPackageName());
		assertEquals("com.zalvolia.bubbleshooter.MainMenuActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Intent extras = new Intent().putExtra("name", "Ann");
		assertEquals("Ann", Utils.getStringExtra(extras, "name", "none"));
		// When the extra is missing, the supplied default is returned.
		assertEquals("none", Utils.getStringExtra(extras, "size", "none"));
	}

	@Test
	@Config(qualifiers = "w400dp-h600dp-port-mdpi")
	public void screenAndImageSizes() {
		// The qualifiers fix a 400 by 600 dp portrait mdpi screen, where pixels equal dp, so the
		// width comes out as 400.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Coordinate screen = Utils.getScreenDimensions(activity);
		assertEquals(Utils.getScreenWidth(activity), screen.x.intValue());
		assertEquals(Utils.getScreenHeight(activity), screen.y.intValue());
		assertEquals(400, screen.x.intValue());
		assertEquals(Utils.ScreenOrientation.PORTRAIT, Utils.getScreenOrientation(activity));
		assertEquals(Utils.ScreenOrientation.PORTRAIT, Utils.getScreenOrientation2(activity));

		// The aspect ratio is kept: a 200 by 80 image at height 40 is 200 * 40 / 80 = 100 wide,
		// and at width 50 it is 80 * 50 / 200 = 20 high.
		assertEquals(100, Utils.getProportionalWidth(200, 80, 40));
		assertEquals(20, Utils.getProportionalHeight(200, 80, 50));
		// Half of the 80 available height gives 40, and the width follows the 200 by 80 ratio to
		// 100, which stays under the 1000 allowed.
		Coordinate win = Utils.calculateImageScaledDimensionsByHeightRatio(activity, R.drawable.win, 0.5f, 1000, 80);
		assertEquals("200x80 at half of 80 high", 100, win.x.intValue());
		assertEquals(40, win.y.intValue());
		// A target height of 40 would need width 100, more than the 50 available, so the width is
		// held at 50 and the height shrinks to 50 * 80 / 200 = 20.
		win = Utils.calculateImageScaledDimensionsByTargetHeight(activity, R.drawable.win, 40, 50);
		assertEquals("narrowed to the width available", 50, win.x.intValue());
		assertEquals(20, win.y.intValue());

		Bitmap scaled = Utils.createScaledBitmap(activity, R.drawable.b1, 10, 12);
		assertEquals(10, scaled.getWidth());
		assertEquals(12, scaled.getHeight());
		// Resizing works on any bitmap; here it shrinks the 10 by 12 one to 7 by 9.
		Bitmap resized = Utils.getResizedBitmap(scaled, new Paint(), 7, 9);
		assertEquals(7, resized.getWidth());
		assertEquals(9, resized.getHeight());
		// The typed array's references resolve to the six bubble drawables, in order.
		assertArrayEquals(new Integer[] { R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
				R.drawable.b6 }, Utils.getIntegerResourceArrayFromResources(activity, R.array.bubbleImages));

		// Adding the land qualifier changes the configuration, and only an activity built after
		// the change is checked for landscape.
		RuntimeEnvironment.setQualifiers("+land");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(Utils.ScreenOrientation.LANDSCAPE, Utils.getScreenOrientation(activity));
		assertEquals(Utils.ScreenOrientation.LANDSCAPE, Utils.getScreenOrientation2(activity));
	}

	@Test
	public void textStorageAndPaths() throws Exception {
		String key = "0123456789abcdef";
		String secret = "level 7, score 1200";
		// The key is 16 characters long; the test requires only that the ciphertext differs from
		// the text and decrypts back to it.
		String encrypted = Utils.encryptAES(secret, key);
		assertNotEquals(secret, encrypted);
		assertEquals(secret, Utils.decryptAES(encrypted, key));

		// With SI units (true) the base is 1000, so 999 stays in bytes and 2,000,000 becomes 2.0
		// MB; with binary units the base is 1024, so 1536 becomes 1.5 KiB.
		assertEquals("999 B", Utils.bytesToHumanReadable(999, true));
		assertEquals("1.5 KiB", Utils.bytesToHumanReadable(1536, false));
		assertEquals("2.0 MB", Utils.bytesToHumanReadable(2000000, true));

		// registerStats takes total, free and available block counts, and the helpers report
		// available blocks times the block size: 10 blocks for the card and 3 for the phone.
		ShadowStatFs.registerStats(Utils.getSDCardRootPath(), 100, 20, 10);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 3);
		assertEquals(10.0 * ShadowStatFs.BLOCK_SIZE, Utils.getAvailableSizeOnSDCard(), 0);
		assertEquals(3.0 * ShadowStatFs.BLOCK_SIZE, Utils.getAvailableSizeOnPhone(), 0);

		assertEquals(Environment.getExternalStorageDirectory().getPath(), Utils.getSDCardRootPath());
		// A missing separator is appended, and an existing trailing one is not doubled.
		assertEquals("/sdcard/games" + File.separator, Utils.endWithSeparator("/sdcard/games"));
		assertEquals("/sdcard/games/", Utils.endWithSeparator("/sdcard/games/"));
	}
}
