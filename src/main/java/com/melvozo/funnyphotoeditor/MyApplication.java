/*
 * Application subclass that also serves as a process-wide holder for ad state, screen size and
 * preferences. Activities get it through getInstance when they are constructed. onCreate replaces
 * the static instance with the object the framework creates, and in a normal launch that runs
 * before any activity exists. Interstitials follow a cycle: showInterstitial shows a loaded ad,
 * blocks further ones through startAdCooldown, and always requests the next one. Each screen
 * builds its own banner with loadBannerAd.
 */
package com.melvozo.funnyphotoeditor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.photo.editor.AdCooldownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.Random;

public class MyApplication extends Application {
  public static MyApplication instance;
  public static SharedPreferences preferences;
  public CountDownTimer adTimer;
  /**
   * Reference 720x1280 size until MainActivity overwrites both values with the display metrics.
   */
  public int screenHeight = 1280;
  public int screenWidth = 720;
  public InterstitialAd interstitialAd;
  /**
   * Cleared by startAdCooldown; while it is false, showAdMaybe does nothing.
   */
  public boolean interstitialEnabled;

  public MyApplication() {
    this.interstitialEnabled = true;
    this.interstitialAd = null;
    this.adTimer = null;
  }

  /**
   * Creates a plain instance only when called before onCreate has set one.
   */
  public static MyApplication getInstance() {
    if (instance == null) {
      instance = new MyApplication();
    }
    return instance;
  }

  public void startAdCooldown() {
    try {
      // Cancels any running cooldown so two timers never run at once.
      if (this.adTimer != null) {
        this.adTimer.cancel();
        this.adTimer = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.interstitialEnabled = false;
    // A 15000 ms timer ticking every 1000 ms; what happens when it ends is up to AdCooldownTimer.
    this.adTimer = new AdCooldownTimer(this, 15000, 1000).start();
  }

  public void loadInterstitial(Context context) {
    this.interstitialAd = new InterstitialAd(context);
    this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_google));
    this.interstitialAd.loadAd(new AdRequest.Builder().build());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    try {
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      OneSignal.Builder builder = OneSignal.startInit(this);
      OneSignal.OSInFocusDisplayOption displayOption = OneSignal.OSInFocusDisplayOption.Notification;
      builder.inFocusDisplaying(displayOption);
      builder.unsubscribeWhenNotificationsAreDisabled(true);
      builder.init();
    } catch (Exception ignored) {
    }
    preferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
    preferences.edit();
  }

  public boolean isNetworkAvailable(Context context) {
    if (context == null) {
      return false;
    }
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Connected means the mobile or Wi-Fi entry reports CONNECTED; other network types count as
    // offline.
    if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
            || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
      return true;
    }
    return false;
  }

  public void showAdMaybe(Context context, boolean skipAd) {
    // nextInt(2) == 1 gives a one-in-two chance; every inner branch then calls showInterstitial,
    // so skipAd does not change the outcome.
    if (this.interstitialEnabled && new Random().nextInt(2) == 1) {
      if (skipAd) {
        showInterstitial(context);
      } else if (new Random().nextInt(3) <= 1) {
        showInterstitial(context);
      } else {
        showInterstitial(context);
      }
    }
  }

  public boolean showInterstitial(Context context) {
    boolean shown = false;
    try {
      // If no ad has loaded yet, nothing is shown and no cooldown starts.
      if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
        this.interstitialAd.show();
        shown = true;
        startAdCooldown();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs even when nothing was shown, replacing the ad object so a fresh one is loading.
    loadInterstitial(context);
    return shown;
  }

  public void loadBannerAd(Context context, FrameLayout adContainer) {
    AdView adView = new AdView(context);
    adView.setAdUnitId(context.getResources().getString(R.string.banner_google));
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.setAdListener(new AdListener());
    // Pinned to the bottom centre of the container and sized to its content; the ad request starts
    // only after the view is attached.
    adContainer.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    adView.loadAd(new AdRequest.Builder().build());
  }
}
