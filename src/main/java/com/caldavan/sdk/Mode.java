package com.caldavan.sdk;

/**
 * Options run sdk in test and live mode
 */
public enum Mode {
  /**
   * Live mode
   */
  LIVE,
  
  /**
   * Test mode
   */
  TEST
}
