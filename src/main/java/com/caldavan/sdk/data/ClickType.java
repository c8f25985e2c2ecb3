/*
 * Maps a string, case-insensitively, to INAPP or BROWSER, or returns null when nothing matches.
 */
package com.caldavan.sdk.data;

public enum ClickType {
    INAPP,
    BROWSER;
    
    public static ClickType getValue(String value) {
        for (ClickType e : values()) {
            if (e.name().equalsIgnoreCase(value)) {
                return e;
            }
        }
        return null;
    }
}
