/*
 * Drives the app from a launcher start to one played game frame and saves a PNG of each screen it
 * reaches. The launcher activity is resolved from the package manager, and a welcome dialog is
 * dismissed if one is showing. The test then clicks New Game and builds the game activity from the
 * intent the menu started. It feeds the game view's fake surface by hand, fires one touch, steps
 * the game and draws it. The idle helper drains the main looper after each step that posts work.
 * The screen helper writes every image into one directory and prints the visible texts.
 */
package com.zalvolia.bubbleshooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolia.bubbleshooter.graphics.BitmapContainer;
import com.zalvolia.bubbleshooter.views.GameView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start: the host's part of running the app. Launches the launcher activity as a launcher tap
 * does, goes main menu -> New Game, plays the surface for the game screen, and writes each screen to
 * target/screens/ as a PNG. Run with {@code mvn -B test -Dtest=Start}; not part of the test count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * Relative path, so it resolves against the working directory the test runs in.
	 */
	private static final File SCREENS = new File("target/screens");

	@Test
	public void start() throws Exception {
		// Created up front because the output stream in screen fails when the directory is
		// missing; an existing directory is left as is.
		SCREENS.mkdirs();
		// Limiting the intent to this package means only the app's own launcher activity can
		// match.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first match; an empty result throws here rather than launching nothing.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		// Makes the intent explicit, so the activity receives the same component a launcher tap
		// would name.
		launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
		// setup runs create, start and resume and makes the window visible, so views have sizes
		// before they are drawn.
		Activity menu = Robolectric.buildActivity(launcherClass, launch).setup().get();
		// Runs work posted during startup, so a dialog shown from a posted task is up before it is
		// looked for.
		idle();
		Dialog welcome = ShadowDialog.getLatestDialog();
		if (welcome != null && welcome.isShowing()) {
			screen("welcome dialog", welcome.getWindow().getDecorView(), null);
			// The dialog is only answered when it is showing, so later runs that get no dialog go
			// straight on.
			welcome.findViewById(R.id.btnNo).performClick();
			idle();
		}
		screen("main menu", menu.getWindow().getDecorView(), null);

		menu.findViewById(R.id.btnNewGame).performClick();
		// Robolectric records the started intent instead of launching it, so the game activity is
		// built by hand from that intent.
		Intent next = shadowOf(menu).getNextStartedActivity();
		Activity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
		GameView gameView = (GameView) game.findViewById(R.id.game);
		// Polls until the game exists, sleeping 10 ms and draining the looper each time, for at
		// most 500 tries; it then goes on even if the game is still null.
		for (int i = 0; i < 500 && gameView.getGame() == null; i++) {
			Thread.sleep(10);
			idle();
		}
		idle();

		// There is no real surface here, so the holder's callbacks are invoked by hand: created
		// first, then changed with the view's own size, in the order Android uses.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(gameView).getFakeSurfaceHolder();
		for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, gameView.getWidth(), gameView.getHeight());

		// a touch up the board: the launcher turns to it and fires
		BitmapContainer bc = BitmapContainer.getInstance();
		// Board coordinates are scaled and shifted into view pixels; with scale 2 and display
		// offset 10, x is 10 + 300 × 2 = 610.
		float x = (float) (bc.getDisplayX() + 300 * bc.getScale());
		float y = (float) (bc.getDisplayY() + 200 * bc.getScale());
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point 50 ms apart make a tap rather than a drag.
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Steps the game 15 times so the fired bubble has moved before the frame is drawn.
		for (int i = 0; i < 15; i++) {
			gameView.updateGameState();
		}
		// The window's own drawing does not include surface content, so the view draws into its
		// own bitmap, which screen then lays over the window image.
		Bitmap frame = Bitmap.createBitmap(gameView.getWidth(), gameView.getHeight(), Bitmap.Config.ARGB_8888);
		gameView.draw(new Canvas(frame));
		screen("game", game.getWindow().getDecorView(), frame);
		System.out.println("  board bubbles: " + gameView.getGame().getBubbleManager().countBubbles());
		game.finish();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the window (and the game surface's frame where the surface sits) to a PNG. */
	private static void screen(String name, View root, Bitmap surfaceFrame) throws Exception {
		// The bitmap takes the root's laid-out size; a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		// When a frame is given, it is drawn at the game view's position in the window, so the
		// saved image shows the board where the surface sits.
		if (surfaceFrame != null) {
			View surface = root.findViewById(R.id.game);
			int[] at = new int[2];
			surface.getLocationInWindow(at);
			canvas.drawBitmap(surfaceFrame, at[0], at[1], null);
		}
		// Spaces become underscores, so "main menu" is saved as main_menu.png.
		File file = new File(SCREENS, name.replace(' ', '_') + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen '" + name + "' (" + file + "):");
		printTexts(root);
	}

	/**
	 * Walks the tree depth first in child order and prunes any subtree that is not visible, so
	 * only texts on screen are listed and empty ones are skipped.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
