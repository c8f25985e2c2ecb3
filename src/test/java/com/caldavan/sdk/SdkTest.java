package com.caldavan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caldavan.sdk.data.ClickType;
import com.caldavan.sdk.data.UrlType;

import org.junit.Test;

/**
 * The Caldavan SDK parts a caller uses: the click and url types read from ad responses.
 */
public class SdkTest {

	@Test
	public void typesReadAnyCaseAndUnknownIsNull() {
		assertEquals(ClickType.BROWSER, ClickType.getValue("browser"));
		assertEquals(ClickType.INAPP, ClickType.getValue("InApp"));
		assertNull(ClickType.getValue("popup"));
		assertNull(ClickType.getValue(null));
		assertEquals(UrlType.WEB, UrlType.getValue("web"));
		assertEquals(UrlType.OTHER, UrlType.getValue("OTHER"));
		assertNull(UrlType.getValue("mraid"));
		assertNull(UrlType.getValue(null));
	}
}
