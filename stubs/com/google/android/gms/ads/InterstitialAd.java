/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
 * No ad is ever requested or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** No ad ever loads: isLoaded() stays false, so show() is never reached. */
public class InterstitialAd {
  public InterstitialAd(Context context) {
  }

  /**
   * The unit id is ignored here, while the library keeps it.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void loadAd(AdRequest request) {
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {
  }
}
