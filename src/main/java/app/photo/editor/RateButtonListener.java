/*
 * Opens this app's store page, built from its package name, and shares the static openStore with
 * the other store buttons. openStore tries a market link first and falls back to a web link.
 */
package app.photo.editor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens this app's store page. */
public class RateButtonListener implements View.OnClickListener {
  public final Activity activity;

  public RateButtonListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Both links come from getPackageName, so the store page always matches the installed package
    // id.
    openStore(activity, "market://details?id=" + activity.getPackageName(),
            "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
  }

  /** The market link needs a store app; without one, the web link opens instead. */
  public static void openStore(Activity activity, String marketLink, String webLink) {
    try {
      // startActivity throws ActivityNotFoundException when no installed app handles the market
      // scheme; only that exception is caught and leads to the web link.
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
    } catch (ActivityNotFoundException e) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
    }
  }
}
