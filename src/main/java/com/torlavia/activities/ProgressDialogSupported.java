/*
 * Lets callers reach and dismiss an activity's progress dialog.
 */
package com.torlavia.activities;

import android.app.Dialog;

public interface ProgressDialogSupported {

	/**
	 * Managed-dialog id of the progress dialog; an implementing activity's other dialog ids must
	 * not equal it.
	 */
	static final int PROGRESS_DIALOG_CODE = 10000;
	
	Dialog getProgressDialog();
	void stopProgressDialog();
	
}
