/*
 * Shows a folder as a list built by getDir as two parallel lists, row labels and full paths, so a
 * tapped position maps straight to its file. Tapping a readable folder calls getDir on it, and
 * tapping a file goes to the registered listener. Back pops a stack of parent folders until it is
 * empty, then asks whether to leave. Subclasses change the start folder, file filter, icons and
 * file visibility through the protected getters and setters. lblPath and the first listing are set
 * up only in onCreateWithoutAd, so a subclass's onCreate must reach it before anything reads the
 * current path.
 */
package com.torlavia.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.utils.common.R;
import com.torlavia.activities.plugins.TorlaViaDefaultMenuPlugin;
import com.torlavia.activities.plugins.TorlaViaMenuPlugin;
import com.torlavia.dialogs.MessageBox;
import com.torlavia.dialogs.MessageBox.Type;
import com.torlavia.fileviewer.FileViewerListAdapter;
import com.torlavia.fileviewer.FileViewerListAdapter.FileViewerListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class FileViewerActivity extends ListActivity implements AdSupported, MenuSupported, ProgressDialogSupported {

	/**
	 * Default start folder, returned by getInitialPath unless a subclass overrides it.
	 */
	private static final String root = "/";
	
	/**
	 * Index 0 of the Stack is its bottom, so getDir's remove(0) drops the oldest parent; one push
	 * per call keeps the size at or below this.
	 */
	private static final int MAX_HISTORY_ELEMENTS = 50; 
	/**
	 * Ids passed to showDialog; they must differ from PROGRESS_DIALOG_CODE, which onCreateDialog
	 * handles in the same switch.
	 */
	private static final int DIALOG_EXIT_CODE = 1;
	private static final int DIALOG_FORBIDDEN_FOLDER_CODE = 2;
	
	/**
	 * Shows the location caption followed by the current folder; getCurrentDirPath parses the
	 * folder back out of this text, and no other field records it.
	 */
	protected TextView lblPath;

	/**
	 * Row labels and icons; path holds the full path for the row at the same index, and getDir
	 * rebuilds both together.
	 */
	private List<FileViewerListItem> item = null;
	protected List<String> path = null;
	
	/**
	 * Folders that Back reopens, each the parent of a folder that was shown; emptied whenever the
	 * initial path is listed.
	 */
	private Stack<String> history = new Stack<String>();
	
	private AdTypeContainer adTypeContainer = new AdTypeContainer();
	private TorlaViaMenuPlugin menuPlugin = new TorlaViaDefaultMenuPlugin();
	/**
	 * When null, tapping a file does nothing.
	 */
	private OnFileClickListener onFileClickListener = null;
	/**
	 * False hides every plain file, so only folders are listed.
	 */
	private boolean isShowFiles = true;

	/**
	 * Set by onPrepareDialog each time the progress dialog is shown, and cleared by
	 * stopProgressDialog.
	 */
	private Dialog progressDialog = null;
	private String progressMessage = null;

	public void setOnFileClickListener(OnFileClickListener listener) {
		onFileClickListener = listener;
	}
	
	/**
	 * Valid only after getDir has set the label; if the text is shorter than the caption,
	 * substring throws.
	 */
	protected String getCurrentDirPath() {
		// lblPath shows the location caption before the path.
		return lblPath.getText().toString().substring(getString(R.string.file_viewer_location).length());
	}
	
	/**
	 * Rebuilds both lists for dirPath. Outside the initial path, the first two rows are the
	 * initial path and "../" for the parent, and that parent is pushed onto history, so Back goes up
	 * one folder. The initial path clears history, so Back there asks to leave.
	 */
	protected void getDir(String dirPath) {
		lblPath.setVisibility(View.VISIBLE);
		lblPath.setText(getString(R.string.file_viewer_location) + dirPath);
		// New lists on each call, so the adapter built below never shares rows with the previous
		// listing.
		item = new LinkedList<FileViewerListItem>();
		path = new ArrayList<String>();
		File f = new File(dirPath);
		File[] files = f.listFiles();
		// listFiles() returns null for missing or unlistable directories
		if (files == null) {
			files = new File[0];
		}
		// Arrays.asList wraps the array, so sorting the list sorts files in place.
		List<File> filesList = Arrays.asList(files);
		Collections.sort(filesList, new FileComparator());

		// Exact string equality: a path that differs from the initial path only by a trailing
		// separator counts as outside it and gets navigation rows.
		if (!dirPath.equals(getInitialPath())) {
			item.add(new FileViewerListItem(getInitialPath(), getFolderIcon()));
			path.add(getInitialPath());
			item.add(new FileViewerListItem("../", getFolderIcon()));
			// Example: opening /a/b pushes /a; Back pops /a, and getDir("/a") pushes its own
			// parent /, so Back keeps climbing until the initial path clears the stack.
			path.add(f.getParent());
			this.history.push(f.getParent());
		} else {
			this.history.clear();
		}
		if (this.history.size() > MAX_HISTORY_ELEMENTS) {
			this.history.remove(0);
		}

		// FileComparator sorted the folders first, so folder rows come before file rows.
		for (File file : filesList) {
			
			if (file.isDirectory()) {
				path.add(file.getPath());
				item.add(new FileViewerListItem(file.getName() + "/", getFolderIcon()));
			} else if (isShowFiles) {
				final String fileName = file.getName();
				if (fileName.matches(getRegExFileFilter())) {
					path.add(file.getPath());
					item.add(new FileViewerListItem(fileName, getFileIcon(file)));
				}
			}
			
		}

		FileViewerListAdapter fileList = new FileViewerListAdapter(this,
				R.layout.file_viewer_row, item);
		setListAdapter(fileList);
	}

	protected Drawable getFolderIcon() {
		return getResources().getDrawable(R.drawable.ic_folder);
	}
	
	/**
	 * The default ignores file; an override can pick an icon per file.
	 */
	protected Drawable getFileIcon(File file) {
		return getResources().getDrawable(R.drawable.ic_file);
	}
	
	/**
	 * ".*" matches every name, so by default no file is filtered out.
	 */
	protected String getRegExFileFilter() {
		return ".*";
	}
	
	/**
	 * Takes effect at the next getDir; SaveFileActivity sets it in its constructor, before the
	 * first listing.
	 */
	public void setIsShowFiles(boolean value) {
		isShowFiles = value;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		onListItemClick(position);
	}
	
	/**
	 * Position indexes path, which lines up with the adapter rows because getDir adds to both
	 * lists in the same order. A folder that cannot be read shows the forbidden-folder dialog
	 * instead of opening.
	 */
	public void onListItemClick(int position) {
		File file = new File(path.get(position));

		if (file.isDirectory()) {
			if (file.canRead()) {
				getDir(path.get(position));
			} else {
				showDialog(DIALOG_FORBIDDEN_FOLDER_CODE);
			}
		} else if (onFileClickListener != null) {
			onFileClickListener.onFileClick(file);
		}
	}
	
	/**
	 * Back is always consumed: it reopens the last pushed parent, or with an empty history asks
	 * whether to leave. Other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.history.isEmpty()) {
				showDialog(DIALOG_EXIT_CODE);
			} else {
				getDir(this.history.pop());
			}
			
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
	@Override
	public void onCreateWithoutAd(Bundle savedInstanceState, int contentViewId) {
		super.onCreate(savedInstanceState);
		setContentView(contentViewId);
		lblPath = (TextView)findViewById(R.id.lblPath);
		getDir(getInitialPath());
	}

	/**
	 * getDir also compares against this to decide whether to add the navigation rows and whether
	 * to clear history.
	 */
	protected String getInitialPath() {
		return root;
	}
	
	@Override
	public void initAdTypes() {}
	
	protected void onCreateWithAllAds(Bundle savedInstanceState, Map<String, Integer> adNameToLayoutIdMap) {
		TorlaViaActivity.onCreateWithAllAds(this, savedInstanceState, adNameToLayoutIdMap);
	}
	
	@Override
	public void showAd(String name) {
		adTypeContainer.showAd(name);
	}

	
	@Override
	public void addAdType(String name, AdType object) {
		adTypeContainer.addAdType(name, object);		
	}
	
	/**
	 * onCreateOptionsMenu and onOptionsItemSelected both read the plugin set here.
	 */
	protected void setMenuPlugin(TorlaViaMenuPlugin menuPlugin) {
		this.menuPlugin = menuPlugin;
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(menuPlugin.getMenuResourceId(this), menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Default handling runs only when the plugin leaves the item unhandled.
		boolean isHandled = menuPlugin.onOptionsItemSelected(item, this);
		return isHandled || super.onOptionsItemSelected(item);
	}
	
	/**
	 * These MenuSupported methods pass this activity to the static helpers in TorlaViaActivity, so
	 * code holding a MenuSupported reaches the same behaviour.
	 */
	@Override
	public void showAbout() {
		TorlaViaActivity.showAbout(this);
	}
	
	@Override
	public void shareApp() {
		TorlaViaActivity.shareApp(this);
	}
	
	@Override
	public void showMoreApps() {
		TorlaViaActivity.showMoreApps(this);
	}
	
	@Override
	public void showRateApp() {
		TorlaViaActivity.showRateApp(this);
	}
	
	@Override
	public String getAboutMessage(String versionName) {
		return TorlaViaActivity.getDefaultAboutMessage(this, versionName); 
	}
 	
	public Context getContext() {
		return this;
	}
	
	@Override
	public void startActivity(Class<? extends Activity> cls) {
		TorlaViaActivity.startActivity(this, cls);
	}
	
	@Override
	public void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
		TorlaViaActivity.startActivityForResult(this, cls, requestCode);
	}
	
	// on click listeners
	
	public void onBtnShareClick(View v) {
		shareApp();
	}
	
	// progress
	
	protected void showProgressDialog(String message) {
		// Read by onCreateDialog the first time this dialog id is shown, and by onPrepareDialog on
		// every show.
		progressMessage = message;
		// showDialog creates a dialog once per id and reuses it, so onPrepareDialog is where a new
		// message reaches an existing dialog.
		showDialog(PROGRESS_DIALOG_CODE);
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case PROGRESS_DIALOG_CODE:
			setProgressDialog(dialog);			
			((TextView) dialog.findViewById(R.id.lblMessage)).setText(progressMessage == null ? getString(R.string.loading) : progressMessage);
			break;
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch (id) {
		case DIALOG_EXIT_CODE:
			dialog = createExitDialog();
			break;
		case DIALOG_FORBIDDEN_FOLDER_CODE:
			dialog = createForbiddenFolderDialog();
			break;
		case PROGRESS_DIALOG_CODE:
			dialog = createProgressDialog(R.layout.progress_dialog, R.id.lblMessage, progressMessage == null ? getString(R.string.loading) : progressMessage);
		}
		
		return dialog;
	}
	
	/**
	 * Only the Yes button finishes the activity; any other button leaves it running.
	 */
	private Dialog createExitDialog() {
		return new MessageBox(this, getString(R.string.title_warning), getString(R.string.file_viewer_leave), Type.YES_NO, new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
			    case MessageBox.BTN_YES:
			        finish();
			        break;
			    }
			}
		});
	}
	
	private Dialog createForbiddenFolderDialog() {
		// An OK-only message with no click listener.
		return new MessageBox(this, getString(R.string.title_error), getString(R.string.file_viewer_forbidden_folder), Type.OK, null);		
	}
	
	/**
	 * A dialog without a title, built from layoutId; that layout must contain lblMessageId, or
	 * setText throws NullPointerException.
	 */
	protected Dialog createProgressDialog(int layoutId, int lblMessageId, String message) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutId);
		final TextView lblMessage =(TextView)dialog.findViewById(lblMessageId);
		lblMessage.setText(message);
		return dialog;
	}
	
	protected void setProgressDialog(Dialog dialog) {
		this.progressDialog = dialog;
	}
	
	@Override
	public Dialog getProgressDialog() {
		return progressDialog;
	}
	
	@Override
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			progressMessage = null;
		}
	}
	
	// directories first, then by name
	private static class FileComparator implements Comparator<File> {

		/**
		 * Names compare with String.compareTo, which is case-sensitive, so "B" sorts before "a".
		 */
		@Override
		public int compare(File file1, File file2) {
			if (file1.isDirectory() && !file2.isDirectory()) {
				return -1;
			} else if (!file1.isDirectory() && file2.isDirectory()) {
				return 1;
			}
			
			return file1.getName().compareTo(file2.getName());
		}
		
	}
	
	/**
	 * Receives the File for a tapped row that is not a folder.
	 */
	public static interface OnFileClickListener {
		void onFileClick(File file);
	}
	
}
