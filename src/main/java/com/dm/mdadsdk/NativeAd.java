package com.dm.mdadsdk;

/**
 * Ad Interface
 */
public interface NativeAd {
  // Service Data
  String getAdId();

  /**
   * Passed as adInteractionType to the banner and splash show callbacks.
   */
  int getInteractionType();

  String getClickUrl();

}
