/*
 * Reuses RateButtonListener's click for a dialog button, so the dialog opens the same store page
 * as the Rate button.
 */
package app.photo.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/** RATE in the back-press dialog: the store page, as the Rate button opens it. */
public class RateDialogListener extends RateButtonListener implements DialogInterface.OnClickListener {
  public RateDialogListener(Activity activity) {
    super(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The cast selects the View overload, which never reads its argument, so null is fine.
    onClick((View) null);
  }
}
