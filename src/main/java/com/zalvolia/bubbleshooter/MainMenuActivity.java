package com.zalvolia.bubbleshooter;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.appbrain.AppBrain;
import com.zalvolia.bubbleshooter.highscores.HighScoresActivity;
import com.zalvolia.bubbleshooter.options.Options;
import com.zalvolia.bubbleshooter.options.OptionsActivity;
import com.coffrsra.ghapkebw144692.AdCallbackListener;
import com.coffrsra.ghapkebw144692.AdView;
import com.coffrsra.ghapkebw144692.ApSmartWall;
import com.landavio.activities.LandaVioCaldaVanActivity;
import com.torlavia.dialogs.MessageBox;

import java.util.HashMap;
import java.util.Map;

public class MainMenuActivity extends LandaVioCaldaVanActivity implements AdCallbackListener.MraidCallbackListener, AdCallbackListener {

	private ApSmartWall apSmartWall;
	  
	  //other variables
	  private int xWallCheck = 0;
	  
	  //xWall Handler: falls back to an interstitial if the SmartWall never showed
	  private Runnable interstitialFallback = new Runnable() {
	        @Override
	        public void run() {
	    		if(xWallCheck==0){
	    			showInterstitial();
	    		}
	        }
	    };	

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Portrait is requested before any layout is inflated, so the menu is never built in
    	// landscape first.
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Options.getInstance().init(this);
        AppBrain.initApp(this);
        
		//xWall initialization
      	if( apSmartWall == null){
    		//Xwall
      		AdCallbackListener adCallbackListener = new AdCallbackListener() {
    			// Setting the flag to 1 here is what stops interstitialFallback from showing a
    			// second ad afterwards.
    			@Override
    			public void onSmartWallAdShowing() {
    				//Called when SmartWall Ad is showing.
    				xWallCheck = 1;
    			}
 
    			@Override
    			public void onSmartWallAdClosed() {
    				//Called when SmartWall Ad is closed.
    			}
 
    			// A load failure does not show the fallback at once. showInterstitialLater waits
    			// 3 seconds, and the fallback appears then only if nothing has shown in the meantime.
    			@Override
    			public void onAdError(String error) {
    				//Called when failed to load SmartWall Ad.
    			
    				showInterstitialLater();

    			}
 
    			@Override
    			public void onSDKIntegrationError(String error) {
    				//Called when SDK is not integrated properly.
    			}
    		};
    		// Create an object for SmartWall ad.
    		apSmartWall = new ApSmartWall(this,adCallbackListener);
      	}
		
	        //xWall
	        startSmartWall();
	        
	        AdView myAd = new AdView(this, "image", "inline", 45, false, false, "left_to_right");  
	        myAd.setAdListener(this);
	        
        // The map goes to onCreateWithAllAds, so it has to be built first. The views looked up
        // below exist only after that call sets the layout.
        final Map<String, Integer> layoutResourceIds = getLayoutResourceIds();
        onCreateWithAllAds(savedInstanceState, layoutResourceIds);
        setMenuPlugin(new GameMenuPlugin());
        
        if (!getResources().getBoolean(R.bool.MAIN_MENU_SHOW_HEADER)){
            findViewById(R.id.headerLayout).setVisibility(View.GONE);
        }
        if (!getResources().getBoolean(R.bool.HIGH_SCORES_ENABLED)){
            findViewById(R.id.btnHighScores).setVisibility(View.GONE);
        }
        findViewById(R.id.headerButtonsExt).setVisibility(View.INVISIBLE);
        
    }

    /**
     * @return resource ids for layouts based on selected network type
     */
    private Map<String, Integer> getLayoutResourceIds() {
        String menuType = getContext().getString(R.string.menu_type);
        Map<String, Integer> ids = new HashMap<String,Integer>(3);
        if (getContext().getString(R.string.MENU_NO_MORE).equals(menuType)) {
            ids.put(getString(R.string.NO_AD_NETWORK), R.layout.main_noads_no_more);
            ids.put(getString(R.string.LANDAVIO_AD_NETWORK), R.layout.main_landavio_no_more);
            ids.put(getString(R.string.CALDAVAN_AD_NETWORK), R.layout.main_caldavan_no_more);
        } else{
            ids.put(getString(R.string.NO_AD_NETWORK), R.layout.main_noads_all);
            ids.put(getString(R.string.LANDAVIO_AD_NETWORK), R.layout.main_landavio_all);
            ids.put(getString(R.string.CALDAVAN_AD_NETWORK), R.layout.main_caldavan_all);
        }
        return ids;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The superclass gets the first chance at every id. The exit dialog is made here only if it
        // returned null.
        Dialog res = super.onCreateDialog(id);
        if (res == null) {
            switch (id) {
                // exit game confirmation
                case RequestCode.EXIT_GAME_REQUEST_CODE:{
                    res = new MessageBox(
                        this,
                        getString(R.string.title_warning),
                        getString(R.string.leave_game_msg),
                        MessageBox.Type.YES_NO,
                        new ExitListener(this));
                    break;
                }
            }
        }
        return res;
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean res;

        // Back is consumed here and never finishes the activity directly. Leaving goes through the
        // confirmation dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	showDialog(RequestCode.EXIT_GAME_REQUEST_CODE);
            res=true;
        }
        else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }

    /**
     * click on "New Game" button
     */
    public void onNewGameClick(View v) {
        startActivity(GameActivity.class);
    }

    /**
     * click "About" button
     */
    public void onAboutClick(View v) {
        // get application version
        String version = "unknown";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // about_msg takes two placeholders: the app name first, then the version.
        String txt = String.format(getString(R.string.about_msg), getString(R.string.app_name), version);

        messageBox(getString(R.string.mi_about),txt);
    }

    
    /**
     * Shows the AppBrain interstitial at once, without trying the SmartWall.
     */
    public void more_apps() {
      
      showInterstitial(); 
        
    }

    /**
     * click "Rate Game" button
     */
    public void onRateGameClick(View v) {
        showRateApp();
    }

    /**
     * click "Options" button
     */
    public void onOptionsClick(View v) {
        startActivityForResult(OptionsActivity.class, RequestCode.OPTIONS_REQUEST_CODE);
    }

    /**
     * click "High Scores" button
     */
    public void onHighScoresClick(View v){
        startActivity(HighScoresActivity.class);
    }
    

    
	 public void startSmartWall(){
		 	//showing xWall
		 	xWallCheck = 0;  
		 	apSmartWall.startSmartWallAd();
	 }

	 public void showInterstitialLater(){  
	  
	  //create a handler to check for the xwall
	  	Handler handler = new Handler();
	  	handler.postDelayed(interstitialFallback, 3000);  
	 }

	 public void showInterstitial(){  
		 AppBrain.getAds().showInterstitial(this);
	 }
	 
	 /**
	  * These activity-level callbacks are empty. SmartWall events go to the anonymous listener
	  * created in onCreate.
	  */
	 @Override
	    public void onAdLoadingListener() {
	    }
	
	    @Override
	    public void onAdLoadedListener() {
	    }
	
	    @Override
	    public void onAdExpandedListner() {
	    }
	
	    @Override
	    public void onErrorListener(String errorMsg) {
	    }
	
	    @Override
	    public void onCloseListener() {
	    }
	
	    @Override
	    public void onAdClickListener() {
	    }
	 

	    
	 @Override
	    public void onSDKIntegrationError(String error) {
	    }
	    
	    @Override
	    public void onSmartWallAdClosed() {
	    }
	    
	    @Override
	    public void onSmartWallAdShowing(){
	    }
	    
	    @Override
	    public void onAdError(String error){
	    }
	

}
