/*
 * Closes the activity when its dialog button is tapped by calling finish; the dialog and
 * which-button arguments are not read.
 */
package app.photo.editor;

import android.app.Activity;
import android.content.DialogInterface;

/** EXIT in the back-press dialog: closes the app. */
public class ExitDialogListener implements DialogInterface.OnClickListener {
  public final Activity activity;

  public ExitDialogListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
