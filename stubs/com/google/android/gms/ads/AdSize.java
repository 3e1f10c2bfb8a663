/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
 * No ad is ever requested or shown.
 */
package com.google.android.gms.ads;

public class AdSize {
  /**
   * Unlike the library's SMART_BANNER, this one carries no size.
   */
  public static final AdSize SMART_BANNER = new AdSize();
}
