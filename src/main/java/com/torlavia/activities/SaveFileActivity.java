/*
 * Lets the user choose a folder under the SD card root and type a file name, then returns the
 * combined path to the caller as a result extra. Only folders are listed, and Save refuses an
 * empty name.
 */
package com.torlavia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavio.utils.common.R;
import com.torlavia.utils.Utils;

public class SaveFileActivity extends FileViewerActivity { 

	/**
	 * Key of the extra that holds the chosen full path in the RESULT_OK intent.
	 */
	public static final String SELECTED_PATH = "SELECTED_PATH";
	
	private TextView txtFileName;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The save_file layout must contain lblPath as well as txtFileName.
        onCreateWithoutAd(savedInstanceState, R.layout.save_file);
        txtFileName = (TextView)findViewById(R.id.txtFileName);
    }
    
    public SaveFileActivity() {
    	// Set in the constructor so the first listing, run from onCreate, already hides files.
    	setIsShowFiles(false);
    }
    
    @Override
    protected String getInitialPath() {
    	return Utils.getSDCardRootPath();
    }
    
    // on click listeners
	
  	public void onBtnCancelClick(View v) {
  		// An empty intent is still returned with RESULT_CANCELED.
  		final Intent resultIntent = new Intent();
  		setResult(RESULT_CANCELED, resultIntent);
  		finish();
  	}
  	
  	public void onBtnSaveClick(View v) {
  		// Only an exactly empty name is refused; a name made of spaces passes.
  		if ("".equals(txtFileName.getText().toString())) {
  			Utils.floatingMessage(this, getString(R.string.save_file_empty_filename));
  		} else {
  			final Intent resultIntent = new Intent();
  	  		resultIntent.putExtra(SELECTED_PATH,
  	  				Utils.endWithSeparator(getCurrentDirPath()) + txtFileName.getText().toString());
  	  		setResult(RESULT_OK, resultIntent);
  	  		finish();
  		}
  	}
	
}
