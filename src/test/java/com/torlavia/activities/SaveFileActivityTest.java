/*
 * Checks SaveFileActivity as a folder picker under external storage. It lists the folders there
 * and refuses to save with an empty name. With a name it returns OK with the folder and name
 * joined into a path, and Cancel returns CANCELED.
 */
package com.torlavia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralin.bubbles.clasicbubblesgame.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveFileActivityTest {

	/** The Save and Cancel buttons, in the row after the name field. */
	private static ViewGroup buttons(SaveFileActivity picker) {
		ViewGroup form = (ViewGroup) picker.findViewById(R.id.txtFileName).getParent();
		return (ViewGroup) form.getChildAt(form.indexOfChild(picker.findViewById(R.id.txtFileName)) + 1);
	}

	@Test
	public void picksAFolderUnderTheExternalStorageAndReturnsThePath() throws Exception {
		// Robolectric's external storage folder; two folders and a file are made in it.
		File storage = Environment.getExternalStorageDirectory();
		new File(storage, "Docs").mkdirs();
		new File(storage, "Music").mkdirs();
		new File(storage, "note.txt").createNewFile();

		SaveFileActivity picker = Robolectric.buildActivity(SaveFileActivity.class).setup().get();
		// note.txt is not listed, and the start folder has no path or ../ row.
		assertEquals(List.of("Docs/", "Music/"), FileViewerActivityTest.rows(picker));

		picker.getListView().performItemClick(null, 0, 0);
		// Save with no name shows a toast and leaves the picker open.
		buttons(picker).getChildAt(0).performClick();
		assertEquals(picker.getString(R.string.save_file_empty_filename), ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());

		((TextView) picker.findViewById(R.id.txtFileName)).setText("game.sav");
		buttons(picker).getChildAt(0).performClick();
		// The path is the opened folder Docs plus the typed name, returned under SELECTED_PATH.
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(new File(new File(storage, "Docs"), "game.sav").getPath(),
				shadowOf(picker).getResultIntent().getStringExtra(SaveFileActivity.SELECTED_PATH));
		assertTrue(picker.isFinishing());

		picker = Robolectric.buildActivity(SaveFileActivity.class).setup().get();
		// A fresh picker, so Cancel is checked with nothing chosen.
		buttons(picker).getChildAt(1).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
	}
}
