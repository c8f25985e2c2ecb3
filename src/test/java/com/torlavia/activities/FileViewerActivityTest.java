/*
 * Drives a FileViewerActivity subclass over a temporary folder tree by clicking list rows and
 * pressing back, and checks the rows and the current folder after each step. TextFileViewer starts
 * at the folder named by its static start field and lists only files matching .txt.
 */
package com.torlavia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.torlavia.fileviewer.FileViewerListAdapter.FileViewerListItem;
import com.zalralin.bubbles.clasicbubblesgame.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FileViewerActivityTest {

	/** A caller's viewer of the text files under one folder. */
	public static class TextFileViewer extends FileViewerActivity {
		/**
		 * Static because Robolectric builds the activity itself; setUp fills it before each build.
		 */
		static String start;
		@Override protected void onCreate(Bundle savedInstanceState) {
			onCreateWithoutAd(savedInstanceState, R.layout.file_viewer);
		}
		@Override protected String getInitialPath() {
			return start;
		}
		@Override protected String getRegExFileFilter() {
			// Only files matching this pattern are listed, which keeps a.doc out.
			return ".*\\.txt";
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File root;

	@Before
	public void setUp() throws Exception {
		root = folder.getRoot();
		// Tree: b.txt, a.doc, Adir/, zdir/c.txt and zdir/inner/core/.
		folder.newFile("b.txt");
		folder.newFile("a.doc");
		folder.newFolder("zdir");
		folder.newFolder("Adir");
		folder.newFile("zdir/c.txt");
		folder.newFolder("zdir", "inner", "core");
		TextFileViewer.start = root.getPath();
	}

	static List<String> rows(FileViewerActivity viewer) {
		ListAdapter adapter = viewer.getListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(((FileViewerListItem) adapter.getItem(i)).getText());
		return rows;
	}

	static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString();
	}

	private String shown(String relative) {
		return new File(root, relative).getPath();
	}

	/**
	 * Also checks that the path label starts with the location text, then returns the folder the
	 * viewer is in.
	 */
	private static String shown(FileViewerActivity viewer) {
		String label = ((TextView) viewer.findViewById(R.id.lblPath)).getText().toString();
		assertTrue(label.startsWith(viewer.getString(R.string.file_viewer_location)));
		return viewer.getCurrentDirPath();
	}

	private static void back(FileViewerActivity viewer) {
		// A key-down alone is enough for this viewer to go up a level.
		viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void listsFoldersThenMatchingFilesWalksInAndBack() {
		TextFileViewer viewer = Robolectric.buildActivity(TextFileViewer.class).setup().get();
		// At the start folder, folders with a trailing slash come first, then matching files;
		// a.doc is filtered out.
		assertEquals(List.of("Adir/", "zdir/", "b.txt"), rows(viewer));

		viewer.getListView().performItemClick(null, 1, 1);
		assertEquals(shown("zdir"), shown(viewer));
		// Inside zdir the list opens with a row showing root's path and a ../ row, so inner/ sits
		// at position 2.
		assertEquals(List.of(root.getPath(), "../", "inner/", "c.txt"), rows(viewer));
		viewer.getListView().performItemClick(null, 2, 2);
		// Inside inner the same two rows lead, so position 2 is core/.
		viewer.getListView().performItemClick(null, 2, 2);
		assertEquals(shown("zdir/inner/core"), shown(viewer));

		// Each back goes up one folder.
		back(viewer);
		assertEquals(shown("zdir/inner"), shown(viewer));
		back(viewer);
		assertEquals(shown("zdir"), shown(viewer));
		back(viewer);
		assertEquals(root.getPath(), shown(viewer));
		assertEquals(List.of("Adir/", "zdir/", "b.txt"), rows(viewer));
		// Back at the start folder asks before leaving, and Yes finishes the activity.
		back(viewer);
		Dialog leave = ShadowDialog.getLatestDialog();
		assertTrue(leave.isShowing());
		assertEquals(viewer.getString(R.string.file_viewer_leave), message(leave));
		leave.findViewById(R.id.btnYes).performClick();
		assertTrue(viewer.isFinishing());
	}
}
