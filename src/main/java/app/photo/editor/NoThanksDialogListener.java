/*
 * Dismisses the dialog that owns the tapped button; the constructor's activity is not kept, so
 * nothing else changes.
 */
package app.photo.editor;

import android.app.Activity;
import android.content.DialogInterface;

/** NO, THANKS in the back-press dialog: closes the dialog and stays. */
public class NoThanksDialogListener implements DialogInterface.OnClickListener {
  public NoThanksDialogListener(Activity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
