/*
 * Shows a title-less dialog with a message while other work runs, and closes it once told to stop.
 * The dialog is built and shown on the UI thread before the background step starts. The background
 * step then waits, checking a shared flag every half second, until stop() clears it, and then
 * dismisses the dialog. So the task must be executed for the dialog to appear, and a later stop()
 * call is what ends the wait.
 */
package com.torlavia.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.TextView;

import com.landavio.utils.common.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProgressDrawTask extends AsyncTask<Integer, Integer, Void>
{
    private Context context;
    private Dialog progressDialog;
    private String message;

    /**
     * Starts true; stop() may flip it from any thread, and the atomic flag makes that write
     * visible to the polling background thread.
     */
    private AtomicBoolean running = new AtomicBoolean( true );

    public ProgressDrawTask( Context context, String message )
    {
        this.context = context;
        this.message = message;
    }

    public ProgressDrawTask( Context context )
    {
        // Uses the loading text from the string resources as the message.
        this( context, context.getString( R.string.loading ) );
    }

    @Override
    protected void onPreExecute()
    {
        this.progressDialog = new Dialog( this.context );
        this.progressDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.progressDialog.setContentView( R.layout.progress_dialog );

        TextView lblMessage = (TextView) this.progressDialog.findViewById( R.id.lblMessage );
        lblMessage.setText( this.message );

        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground( Integer... params )
    {
        Thread.currentThread().setName( "tm.ProgressDrawTask" );

        // Interrupts are caught and ignored, so the loop exits only after stop(); the dialog can
        // stay up for up to about 500 ms after that call.
        while ( this.running.get() )
        {
            try
            {
                Thread.sleep( 500 );
            }
            catch ( InterruptedException e )
            {
            }
        }

        try
        {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        catch ( Exception e )
        {
        }

        return null;
    }

    public void stop()
    {
        this.running.set( false );
    }
}
