package com.caldavan.sdk.data;

/**
 * This enum describes how the url like Mraid:close should be handled.
 */
public enum UrlType {
    WEB,
    OTHER;

    /**
     * @param value
     *            Url type as string
     * @return Returns <code>UrlType</code> without exception, or <code>null</code> if
     *         <em>{@code value}</em> could not be matched.
     */
    public static UrlType getValue(String value) {
        // Ignores case, so "web" and "WEB" both give WEB; a null value matches nothing.
        for (UrlType e : values())
            if (e.name().equalsIgnoreCase(value))
                return e;
        return null;
    }
}
