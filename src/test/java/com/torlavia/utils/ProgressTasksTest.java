/*
 * Exercises the two ways the app shows a blocking progress dialog. A ProgressDrawTask keeps its
 * dialog up while a linked ExecuteWithProgressTask runs. The activity's own showProgressDialog,
 * setProgressDialogMessage and stopProgressDialog manage a dialog that
 * ExecuteWithProgressDialogTask closes when its work ends. Each test waits for the tasks through
 * finish before it checks the dialog, because the dismissals arrive on the main looper.
 */
package com.torlavia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.torlavia.activities.TorlaViaActivity;
import com.zalralin.bubbles.clasicbubblesgame.R;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressTasksTest {

	private TorlaViaActivity activity;
	/**
	 * Set on a background thread by the anonymous tasks and read on the test thread, so it is
	 * atomic; it proves that doInBackground actually ran.
	 */
	private final AtomicBoolean worked = new AtomicBoolean();

	@Before
	public void setUp() {
		// Stores the first-run flag as false before the activity is built, so the activity starts
		// as it would on a later launch.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("PREFERENCE_FIRST_RUN", false).commit();
		activity = Robolectric.buildActivity(TorlaViaActivity.class).setup().get();
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString();
	}

	/**
	 * Blocks for up to five seconds on the task's background result, then drains the main looper
	 * so that onPostExecute and any dismissal it posts have run before the assertions; if the wait
	 * times out, a TimeoutException fails the test.
	 */
	private static void finish(AsyncTask<?, ?, ?> task) throws Exception {
		task.get(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void progressDrawTaskShowsItsDialogUntilTheWorkEnds() throws Exception {
		ProgressDrawTask progress = new ProgressDrawTask(activity, "Working");
		// Both run at once: on the default serial executor the work would wait for the endless draw task.
		progress.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Working", message(dialog));

		// The work task is given the draw task, and the check after finish(progress) shows that
		// the draw task and its dialog end once this work completes.
		ExecuteWithProgressTask<Void> work = new ExecuteWithProgressTask<Void>(progress) {
			@Override protected Void doInBackground(Void... params) {
				worked.set(true);
				return null;
			}
		};
		work.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		finish(work);
		assertTrue(worked.get());
		// The draw task is awaited only after the work has ended, because the test relies on the
		// work's end to stop it.
		finish(progress);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void activityProgressDialogShowsChangesAndStops() throws Exception {
		activity.showProgressDialog("Saving");
		Dialog dialog = activity.getProgressDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Saving", message(dialog));
		activity.setProgressDialogMessage("Almost");
		assertEquals("Almost", message(dialog));
		ExecuteWithProgressDialogTask<Void> work = new ExecuteWithProgressDialogTask<Void>(activity) {
			@Override protected Void doInBackground(Void... params) {
				worked.set(true);
				return null;
			}
		};
		// A plain execute is enough here, since no other task is holding the serial executor.
		work.execute();
		finish(work);
		assertTrue(worked.get());
		// It is the same dialog object, closed by the work task's completion without any explicit
		// stop call.
		assertFalse(dialog.isShowing());

		// Robolectric's showDialog prepares a dialog only when it creates it, so a second show is tried on another screen
		TorlaViaActivity other = Robolectric.buildActivity(TorlaViaActivity.class).setup().get();
		// A null message falls back to the loading string resource, as the next assertion shows.
		other.showProgressDialog(null);
		dialog = other.getProgressDialog();
		assertEquals(other.getString(R.string.loading), message(dialog));
		other.stopProgressDialog();
		assertFalse(dialog.isShowing());
	}
}
