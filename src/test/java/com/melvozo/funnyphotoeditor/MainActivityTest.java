/*
 * Drives MainActivity under Robolectric. Each test builds a resumed activity, taps buttons, and
 * reads the intents started from the shadow's queue, feeding back permission or activity results
 * where a flow needs them. Storage permission is granted only in tests that call grantStorage.
 * File tests work in Robolectric's emulated public pictures folder.
 */
package com.melvozo.funnyphotoeditor;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private MainActivity activity;
  private ShadowActivity shadow;

  @Before
  public void start() {
    // setup() runs create, start and resume, so the buttons have their listeners before any click.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadow = shadowOf(activity);
  }

  private void grantStorage() {
    shadowOf(app).grantPermissions(MainActivity.storagePermissions);
  }

  /**
   * Pops the next started intent from the shadow's queue; tests read it after each click, so it is
   * that click's intent.
   */
  private Intent click(int id) {
    activity.findViewById(id).performClick();
    return shadow.getNextStartedActivity();
  }

  @Test
  public void mainScreenShowsItsSixButtons() {
    // The cooldown test reads MyApplication fields through the activity, so the application must
    // be that class.
    assertTrue(app instanceof MyApplication);
    int[] texts = {R.id.gallery_text, R.id.camera_text, R.id.saved_text, R.id.rate_text, R.id.share_text, R.id.more_text};
    String[] words = new String[texts.length];
    for (int i = 0; i < texts.length; i++) {
      words[i] = ((TextView) activity.findViewById(texts[i])).getText().toString();
    }
    assertArrayEquals(new String[]{"Gallery", "Camera", "My Effects", "Rate", "Share", "More"}, words);
  }

  @Test
  public void galleryPickOpensTheEditorOnThePickedImage() {
    grantStorage();
    Intent pick = click(R.id.gallery_btn);
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    Uri picked = Uri.parse("file:///sdcard/photo.jpg");
    // onActivityResult gets RESULT_OK and an intent carrying the picked file, and it passes that
    // file on as the editor's data.
    shadow.receiveResult(pick, MainActivity.RESULT_OK, new Intent().setData(picked));
    Intent edit = shadow.getNextStartedActivity();
    assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
    assertEquals(picked, edit.getData());
  }

  @Test
  public void galleryWithoutPermissionAsksAndGoesOnOnlyAfterAGrant() {
    click(R.id.gallery_btn);
    assertArrayEquals(MainActivity.storagePermissions, shadow.getLastRequestedPermission().requestedPermissions);
    // -1 is PERMISSION_DENIED, so nothing starts; 0 is PERMISSION_GRANTED, and the gallery action
    // stored by the first click then runs.
    activity.onRequestPermissionsResult(0, MainActivity.storagePermissions, new int[]{-1, -1});
    assertNull(shadow.getNextStartedActivity());
    activity.onRequestPermissionsResult(0, MainActivity.storagePermissions, new int[]{0, 0});
    assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivity().getAction());
  }

  @Test
  public void cameraCapturesIntoAMediaStoreRowAndEditsIt() {
    grantStorage();
    Intent capture = click(R.id.camera_btn);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    assertNotNull(activity.cameraImageUri);
    assertEquals(activity.cameraImageUri, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    // A null result intent still leads to the editor, because the camera wrote the photo to
    // cameraImageUri, which the activity set before starting it.
    shadow.receiveResult(capture, MainActivity.RESULT_OK, null);
    assertEquals(activity.cameraImageUri, shadow.getNextStartedActivity().getData());
  }

  @Test
  public void savedListsOnlyTheSavedImagesNewestFirst() throws Exception {
    grantStorage();
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FunnyPhotoEditor");
    // A plain file where the folder should be can't be listed: the list opens empty
    folder.getParentFile().mkdirs();
    folder.createNewFile();
    assertEquals(ImageListView.class.getName(), click(R.id.saved_btn).getComponent().getClassName());
    assertEquals(0, MainActivity.savedFiles.length);
    folder.delete();
    folder.mkdirs();
    // Files are created in the order 1, 3, 2. SavedFileFilter drops notes.txt and the album.jpg
    // directory. The expected 3, 2, 1 shows the list is sorted by descending name, not taken in
    // listing order.
    for (String name : new String[]{"1700000001.jpg", "1700000003.jpg", "1700000002.jpg", "notes.txt"}) {
      new File(folder, name).createNewFile();
    }
    new File(folder, "album.jpg").mkdir();
    Intent list = click(R.id.saved_btn);
    assertEquals(ImageListView.class.getName(), list.getComponent().getClassName());
    String[] names = new String[MainActivity.savedFiles.length];
    for (int i = 0; i < names.length; i++) {
      names[i] = MainActivity.savedFiles[i].getName();
    }
    assertArrayEquals(new String[]{"1700000003.jpg", "1700000002.jpg", "1700000001.jpg"}, names);
  }

  @Test
  public void rateShareAndMoreOpenTheStore() {
    // Activity checking is off here, so the market link is recorded as started even with no store
    // app to resolve it.
    assertEquals("market://details?id=com.melvozo.funnyphotoeditor", click(R.id.rate_btn).getDataString());
    // The chooser carries the inner send intent as its EXTRA_INTENT.
    Intent share = click(R.id.share_btn).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("http://play.google.com/store/apps/details?id=com.melvozo.funnyphotoeditor", share.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("market://search?q=pub:melvozo", click(R.id.more_btn).getDataString());
  }

  @Test
  public void withoutAStoreAppTheWebPageOpens() {
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=melvozo"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
    // With checkActivities on, an intent that no activity resolves makes startActivity throw
    // ActivityNotFoundException. Only the web link resolves, to the browser registered above, so
    // openStore falls back to it.
    shadowOf(app).checkActivities(true);
    assertEquals(web.getData(), click(R.id.more_btn).getData());
  }

  private AlertDialog pressBackAndTap(int button) {
    activity.onBackPressed();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    dialog.getButton(button).performClick();
    // Idling runs the work the click queued, so the dialog and finishing state are current when
    // the test reads them.
    shadowOf(Looper.getMainLooper()).idle();
    return dialog;
  }

  @Test
  public void backPressDialogRatesClosesOrExits() {
    // Positive rates, negative dismisses and stays, and neutral finishes the activity.
    pressBackAndTap(DialogInterface.BUTTON_POSITIVE);
    assertEquals("market://details?id=com.melvozo.funnyphotoeditor", shadow.getNextStartedActivity().getDataString());
    assertFalse(pressBackAndTap(DialogInterface.BUTTON_NEGATIVE).isShowing());
    assertFalse(activity.isFinishing());
    pressBackAndTap(DialogInterface.BUTTON_NEUTRAL);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void interstitialsComeBackWhenTheCooldownEnds() {
    MyApplication ads = activity.app;
    ads.startAdCooldown();
    assertFalse(ads.interstitialEnabled);
    // Advancing the main looper's clock 16 seconds lets the countdown run out and call
    // AdCooldownTimer.onFinish.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
    assertTrue(ads.interstitialEnabled);
  }
}
