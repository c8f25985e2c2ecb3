/*
 * Checks that AdTypeContainer shows the ad registered under a name, keeping only the latest
 * registration for that name and throwing IllegalStateException for a name never registered.
 */
package com.torlavia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Ads shown by the name they were registered under.
 */
public class AdTypeContainerTest {

	@Test
	public void showsTheAdRegisteredLastUnderTheName() {
		final List<String> shown = new ArrayList<String>();
		AdTypeContainer ads = new AdTypeContainer();
		ads.addAdType("banner", new AdType() {
			@Override
			public void showAd() {
				shown.add("old banner");
			}
		});
		// Replaces the first banner, so old banner is never shown.
		ads.addAdType("banner", new AdType() {
			@Override
			public void showAd() {
				shown.add("banner");
			}
		});
		ads.addAdType("wall", new AdType() {
			@Override
			public void showAd() {
				shown.add("wall");
			}
		});
		ads.showAd("wall");
		ads.showAd("banner");
		assertEquals(Arrays.asList("wall", "banner"), shown);

		try {
			// No ad is registered as popup, so this call must throw.
			ads.showAd("popup");
			fail("an unknown ad");
		} catch (IllegalStateException expected) {
		}
	}
}
