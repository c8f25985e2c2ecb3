/*
 * Callbacks reporting a banner's load result, clicks, and when no ad was found.
 */
package com.caldavan.sdk;

public interface BannerListener {
	
	public void bannerLoadSucceeded();
	public void bannerLoadFailed(RequestException ex);
	public void adClicked();
	public void noAdFound();
}
