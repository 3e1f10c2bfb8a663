/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
 * No ad is ever requested or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  /**
   * All arguments are ignored, and no SDK is started.
   */
  public static void initialize(Context context, String applicationCode, Object settings) {
  }
}
