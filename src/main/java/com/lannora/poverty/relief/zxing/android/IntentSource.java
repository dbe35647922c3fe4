package com.lannora.poverty.relief.zxing.android;

/**
 *
 * Where the user came from to arrive at a capture activity.
 * 
 */
public enum IntentSource {
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  /**
   * Used when the capture activity came from none of the sources above.
   */
  NONE

}
