/*
 * Builds two store links from the publisher string resource, a market search and its web
 * counterpart. It hands both to RateButtonListener.openStore, which opens whichever one the device
 * can handle.
 */
package app.photo.editor;

import android.app.Activity;
import android.view.View;

import com.melvozo.funnyphotoeditor.R;

/** Opens the store page of the publisher's other apps. */
public class MoreButtonListener implements View.OnClickListener {
  public final Activity activity;

  public MoreButtonListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    String publisher = activity.getString(R.string.publisher);
    RateButtonListener.openStore(activity, "market://search?q=pub:" + publisher,
            "http://play.google.com/store/apps/developer?id=" + publisher);
  }
}
