package com.landavio.markets;

import android.content.Context;

import com.torlavia.activities.ActivitySupported;

public final class MarketUtils {
	/**
	 * Get a link to more apps page, depending on store used
	 * 
	 * @param context context 
	 * @param publisherPackageName - publisher package name, used for Amazon only
	 * @return link to more apps page in the store 
	 */
	public static String getMoreAppsUrl(Context context, String publisherPackageName)
	{
		String url = context.getString(R.string.more_apps_url);
		
		// The configured more_apps_url is compared with each store's template to tell which store
		// this build targets. A URL that matches none of them is returned unformatted.
		if(context.getString(R.string.google_more_apps_url).equals(url))
		{
			// google play
			url = String.format(url, context.getString(R.string.google_developer_id));
		}
		else if(context.getString(R.string.slideme_more_apps_url).equals(url))
		{
			// slideme
			url = String.format(url, context.getString(R.string.slideme_developer_id));
		}
		else if(context.getString(R.string.amazon_more_apps_url).equals(url))
		{
			// amazon
			url = String.format(url, publisherPackageName);
		}
		else if(context.getString(R.string.samsung_more_apps_url).equals(url))
		{
			// samsung
			url = String.format(url, context.getString(R.string.samsung_market_id));
		}
		
		return url;
	}
	
	/**
	 * Get a link to the rate app page of this application
	 * 
	 * @param ctxt context, its package name is put into the link
	 * @return link to rate app page in the store 
	 */
	public static String getRateAppUrl(ActivitySupported ctxt)
	{
		String url = ctxt.getString(R.string.rate_app_url);
		
		// rate_app_url is a format template whose placeholder receives this application's package
		// name.
		url = String.format(url, ctxt.getPackageName());
		
		return url;
	}
}
