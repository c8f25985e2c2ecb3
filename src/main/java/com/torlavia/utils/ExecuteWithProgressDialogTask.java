/*
 * Base for background tasks with typed input, Integer progress and no result; when the work ends,
 * the UI-thread completion callback tells the container given at construction to stop its progress
 * dialog.
 */
package com.torlavia.utils;

import android.os.AsyncTask;

import com.torlavia.activities.ProgressDialogSupported;

public abstract class ExecuteWithProgressDialogTask<InputType> extends AsyncTask<
                                                                            InputType, Integer, Void>
{
    private ProgressDialogSupported dialogContainer;

    public ExecuteWithProgressDialogTask( ProgressDialogSupported dialogContainer )
    {
        this.dialogContainer = dialogContainer;
    }

    @Override
    protected void onPostExecute( Void result )
    {
        this.dialogContainer.stopProgressDialog();
    }
}
