/*
 * A single callback that displays one kind of ad when called.
 */
package com.torlavia.activities;

public interface AdType {

	void showAd();
	
}
