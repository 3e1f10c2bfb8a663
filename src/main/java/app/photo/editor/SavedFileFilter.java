/*
 * Filters directory listings to regular files whose names end in ".jpg"; isFile rejects a
 * directory named like an image, and the constructor's activity is not used.
 */
package app.photo.editor;

import android.app.Activity;

import java.io.File;
import java.io.FileFilter;

/** Keeps the images that the editor saves, <seconds>.jpg, and nothing else. */
public class SavedFileFilter implements FileFilter {
  public SavedFileFilter(Activity activity) {
  }

  @Override
  public boolean accept(File file) {
    return file.isFile() && file.getName().endsWith(".jpg");
  }
}
