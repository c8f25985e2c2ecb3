/*
 * A SAX handler that overrides nothing, so DefaultHandler's behaviour applies unchanged.
 */
package com.caldavan.sdk.data;

import org.xml.sax.helpers.DefaultHandler;

public class ResponseHandler extends DefaultHandler {
}
