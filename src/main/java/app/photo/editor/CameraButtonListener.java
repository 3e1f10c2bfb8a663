/*
 * Handles the Camera button. With storage permission already granted it starts the camera at once.
 * Otherwise it stores action 2 in the activity's pendingAction and asks for the permissions, so
 * the camera starts only after a grant.
 */
package app.photo.editor;

import android.view.View;

import com.melvozo.funnyphotoeditor.MainActivity;

public class CameraButtonListener implements View.OnClickListener {
  public final MainActivity activity;

  public CameraButtonListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (MainActivity.hasPermissions(activity, MainActivity.storagePermissions)) {
      MainActivity.startCamera(activity);
    } else {
      // onRequestPermissionsResult goes on with this action once the user grants storage access
      activity.pendingAction = 2;
      MainActivity.requestPermissions(activity, MainActivity.storagePermissions);
    }
  }
}
