package com.landavio.activities.plugins;

import android.webkit.WebView;

import com.landavio.utils.R;
import com.torlavia.activities.AdSupported;
import com.torlavia.activities.AdType;

/**
 * support ads inside activity layout
 * requires an webview ad that has an id of 'ad' to the main activityLayout
 * 
 *
 */
public class LandaVioAdType implements AdType {
	private AdSupported context;
	/**
	 * Default URL resource, replaced only by the two-argument constructor.
	 */
	private int adUrlResId = R.string.landavio_ad_url;
	
	/**
	 * 
	 * @param context
	 */
	public LandaVioAdType(AdSupported context) {
		this.context = context;
	}
	
	/**
	 * 
	 * @param context
	 * @param adUrlResId resource id that points to the url which the ad is loaded from
	 */
	public LandaVioAdType(AdSupported context, int adUrlResId) {
		this(context);
		this.adUrlResId = adUrlResId;
	}
	
	/* (non-Javadoc)
	 * @see com.torlavia.activities.AdType#showAd()
	 */
	@Override
	public void showAd() {
		// The layout must already hold a WebView with id 'ad'. A missing view gives null and the
		// calls below throw. A view of another type fails the cast.
		WebView adView = (WebView) context.findViewById(R.id.ad);
		// JavaScript is turned on before loadUrl, so the ad page's scripts run on the first load.
		adView.getSettings().setJavaScriptEnabled(true);
		adView.loadUrl(this.context.getString(adUrlResId));
	}	
}
