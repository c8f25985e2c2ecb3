/*
 * Keeps ad types in a map keyed by name; showAd looks the name up and fails if nothing is
 * registered under it.
 */
package com.torlavia.activities;

import java.util.HashMap;
import java.util.Map;

public class AdTypeContainer {

	private Map<String, AdType> nameToAdTypeMap = new HashMap<String, AdType>();
	
	public void addAdType(String name, AdType object) {
		// Registering a name that already exists replaces the earlier entry.
		nameToAdTypeMap.put(name, object);
	}
	
	public void showAd(String name) {
		AdType object = nameToAdTypeMap.get(name);
		
		// An unregistered name throws IllegalStateException instead of being ignored, so callers
		// can check contains first.
		if (object == null) {
			throw new IllegalStateException();
		} else {
			object.showAd();
		}
	}
	
	public AdType getAdType(String name) {
		return nameToAdTypeMap.get(name);
	}
	
	public int size() {
		return nameToAdTypeMap.size();
	}
	
	public boolean contains(String name) {
		return nameToAdTypeMap.containsKey(name);
	}
	
}
