/*
 * Has no assertions, so it passes whenever MainActivity starts and lays out, the PNG is written
 * and all six ids resolve.
 */
package com.melvozo.funnyphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: the Application from the manifest, then MainActivity
 * created, resumed and visible. Writes the window to target/main-screen.png and prints the words of
 * the six main-screen buttons. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Runs the main-looper work that was posted, so the decor view is measured before its size is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    View root = activity.getWindow().getDecorView();
    // createBitmap throws IllegalArgumentException if the decor view still has zero width or
    // height.
    Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(screen));
    // FileOutputStream does not create the target folder, so a missing folder ends the run with
    // FileNotFoundException.
    try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Each id must name a TextView. Otherwise the cast throws ClassCastException, and a missing
    // view gives NullPointerException.
    int[] words = {R.id.gallery_text, R.id.camera_text, R.id.saved_text, R.id.rate_text, R.id.share_text, R.id.more_text};
    for (int id : words) {
      System.out.println(((TextView) activity.findViewById(id)).getText());
    }
  }
}
