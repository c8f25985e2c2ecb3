/*
 * Base for background tasks with typed input and Integer progress whose completion callback calls
 * stop() on the given ProgressDrawTask, which ends that task's polling loop so it dismisses its
 * dialog.
 */
package com.torlavia.utils;

import android.os.AsyncTask;

public abstract class ExecuteWithProgressTask<InputType> extends
                                                        AsyncTask<InputType, Integer, Void>
{
    private ProgressDrawTask progressDrawTask;

    public ExecuteWithProgressTask( ProgressDrawTask progressDrawTask )
    {
        this.progressDrawTask = progressDrawTask;
    }

    @Override
    protected void onPostExecute( Void result )
    {
        this.progressDrawTask.stop();
    }
}
