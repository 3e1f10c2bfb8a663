/*
 * Shares a plain-text link to this app's store page. The link goes as EXTRA_TEXT in an ACTION_SEND
 * intent, wrapped in a chooser titled "Share" so the user picks the receiving app.
 */
package app.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Shares this app's store link as text. */
public class ShareButtonListener implements View.OnClickListener {
  public final Activity activity;

  public ShareButtonListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
    // The chooser asks every time instead of reusing a default app for text.
    activity.startActivity(Intent.createChooser(shareIntent, "Share"));
  }
}
