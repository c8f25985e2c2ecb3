package com.caldavan.sdk;

/**
 * Type of add request
 *
 */
public enum AdType {
    /**
     * Requests image add from Caldavan
     */
    IMAGE,
    
    /**
     * Requests text add from Caldavan
     */
    TEXT,
    
    /**
     * No ad
     */
    NO_AD
}
