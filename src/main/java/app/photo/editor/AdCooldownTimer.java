/*
 * Re-enables interstitials when a countdown ends: the constructor keeps the application, and
 * onFinish sets its interstitialEnabled flag, which is the only state the timer touches.
 */
package app.photo.editor;

import android.os.CountDownTimer;

import com.melvozo.funnyphotoeditor.MyApplication;

/** Keeps interstitials off while it runs, and turns them back on when it finishes. */
public class AdCooldownTimer extends CountDownTimer {
  public final MyApplication app;

  public AdCooldownTimer(MyApplication app, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.app = app;
  }

  /**
   * Ticks do no work, so the interval only sets how often the platform calls this empty method.
   */
  @Override
  public void onTick(long millisUntilFinished) {
  }

  @Override
  public void onFinish() {
    app.interstitialEnabled = true;
  }
}
