/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
 * No ad is ever requested or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view in the banner frame; loadAd fills nothing. */
public class AdView extends View {
  public AdView(Context context) {
    super(context);
  }

  /**
   * The argument is dropped here, while the library stores it.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(AdSize adSize) {
  }

  public void setAdListener(AdListener adListener) {
  }

  public void loadAd(AdRequest request) {
  }
}
