/*
 * Home screen that routes the user to gallery pick, camera capture or the saved-images list, and
 * hands rate, share and more buttons to listener objects. The gallery and camera paths start
 * activities for a result, and onActivityResult forwards the chosen or captured image URI to
 * PhotoEditActivity. pendingAction records which of the three actions to run once storage
 * permissions are granted, so whoever requests permissions must set it first. Icons and labels are
 * sized from the real screen against a 720x1280 reference, and that size is stored in the shared
 * MyApplication.
 */
package com.melvozo.funnyphotoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.photo.editor.CameraButtonListener;
import app.photo.editor.ExitDialogListener;
import app.photo.editor.GalleryButtonListener;
import app.photo.editor.MoreButtonListener;
import app.photo.editor.NoThanksDialogListener;
import app.photo.editor.RateButtonListener;
import app.photo.editor.RateDialogListener;
import app.photo.editor.SavedButtonListener;
import app.photo.editor.SavedFileFilter;
import app.photo.editor.ShareButtonListener;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class MainActivity extends AppCompatActivity {
  /**
   * Read and write are checked together; hasPermissions needs every entry granted.
   */
  public static final String[] storagePermissions = {
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE,
  };
  /**
   * Static so the folder and listing outlive this instance; ImageListView reads savedFiles
   * directly.
   */
  public static File appFolder;
  public static File[] savedFiles;
  public FrameLayout adContainer;
  /**
   * Set by launchCamera before the camera starts and read in onActivityResult, because the camera
   * writes to this URI instead of returning the image.
   */
  public Uri cameraImageUri;
  public MyApplication app = MyApplication.getInstance();
  /**
   * 1 = gallery, 2 = camera, 3 = saved list, as matched in onRequestPermissionsResult; defaults to
   * gallery.
   */
  public int pendingAction = 1;

  /**
   * Static wrappers that forward to the instance methods, so listener classes can call them with
   * the activity as argument.
   */
  public static void startGallery(MainActivity mainActivity) {
    mainActivity.pickFromGallery();
  }

  public static void startCamera(MainActivity mainActivity) {
    mainActivity.launchCamera();
  }

  public static void startSavedImages(MainActivity mainActivity) {
    mainActivity.showSavedImages();
  }

  public final void launchCamera() {
    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    ContentValues contentValues = new ContentValues();
    contentValues.put(MediaStore.Images.Media.TITLE, "Apps");
    contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Effect of Arts");
    // Inserting an empty MediaStore row first yields a content URI that the camera app can write
    // the photo into.
    this.cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
    // 1111 is the code that onActivityResult matches for camera results.
    startActivityForResult(camera_intent, 1111);
  }

  public final void showSavedImages() {
    appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/FunnyPhotoEditor");
    if (!appFolder.exists()) {
      appFolder.mkdirs();
    }

    // listFiles returns null when the folder cannot be listed, hence the fallback to an empty
    // array so the sort and the adapter never see null.
    savedFiles = appFolder.listFiles(new SavedFileFilter(this));
    if (savedFiles == null) {
      savedFiles = new File[0];
    }
    Arrays.sort(savedFiles);
    // Arrays.asList is a view backed by the array, so reversing it reverses savedFiles in place;
    // a.jpg, b.jpg, c.jpg sorted by path becomes c.jpg, b.jpg, a.jpg.
    Collections.reverse(Arrays.asList(savedFiles));
    Intent savedImageListIntent = new Intent(getApplicationContext(), ImageListView.class);
    savedImageListIntent.putExtra("image_list", savedFiles);
    startActivity(savedImageListIntent);
  }

  public final void pickFromGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    // Request code 1 matches the gallery branch in onActivityResult.
    startActivityForResult(intent, 1);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
      Uri fileUri = data.getData();

      // Ask user to select photo editing options
      Intent effect_intent = new Intent(getApplicationContext(), PhotoEditActivity.class);
      effect_intent.setData(fileUri);
      startActivity(effect_intent);
    } else if (requestCode == 1111 && resultCode == RESULT_OK) {
      try {
        Intent effect_intent = new Intent(getApplicationContext(), PhotoEditActivity.class);
        effect_intent.setData(cameraImageUri);
        startActivity(effect_intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void onBackPressed() {

    // super is not called, so back never closes this screen directly; leaving depends on the
    // dialog's listeners.
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    alertDialog.setCancelable(true);
    alertDialog.setTitle("Rate this app");
    alertDialog.setMessage("If you enjoy this app, please take a moment to rate 5 star for this app. It won't take more than a minute. Thank you for your support!");
    alertDialog.setPositiveButton("RATE", new RateDialogListener(this));
    alertDialog.setNegativeButton("NO, THANKS", new NoThanksDialogListener(this));
    alertDialog.setNeutralButton("EXIT", new ExitDialogListener(this));
    alertDialog.create().show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    try {
      MobileAds.initialize(this, getResources().getString(R.string.app_id), null);
    } catch (Exception e2) {
      e2.printStackTrace();
    }
    DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
    // Stored in the singleton so other screens can size views from the real display instead of the
    // 720x1280 defaults.
    this.app.screenWidth = metrics.widthPixels;
    this.app.screenHeight = metrics.heightPixels;
    // Loaded early so an interstitial may be ready by the time another screen calls showAdMaybe.
    this.app.loadInterstitial(getApplicationContext());
    ImageView gallery_icon = findViewById(R.id.gallery_icon);
    ImageView camera_icon = findViewById(R.id.camera_icon);
    ImageView rate_icon = findViewById(R.id.rate_icon);
    ImageView share_icon = findViewById(R.id.share_icon);
    ImageView saved_icon = findViewById(R.id.saved_icon);
    ImageView more_icon = findViewById(R.id.more_icon);
    this.adContainer = findViewById(R.id.native_adbar);
    TextView gallery_text = findViewById(R.id.gallery_text);
    TextView camera_text = findViewById(R.id.camera_text);
    TextView rate_text = findViewById(R.id.rate_text);
    TextView share_text = findViewById(R.id.share_text);
    TextView saved_text = findViewById(R.id.saved_text);
    TextView more_text = findViewById(R.id.more_text);
    LinearLayout gallery_btn = findViewById(R.id.gallery_btn);
    LinearLayout camera_btn = findViewById(R.id.camera_btn);
    LinearLayout saved_btn = findViewById(R.id.saved_btn);
    LinearLayout rate_btn = findViewById(R.id.rate_btn);
    LinearLayout share_btn = findViewById(R.id.share_btn);
    LinearLayout more_btn = findViewById(R.id.more_btn);
    rate_btn.setOnClickListener(new RateButtonListener(this));
    share_btn.setOnClickListener(new ShareButtonListener(this));
    more_btn.setOnClickListener(new MoreButtonListener(this));

    // Scales a 90-pixel icon from the 720x1280 design to the screen; on 1080x1920 that is
    // 1080*90/720 = 135 by 1920*90/1280 = 135 pixels.
    LinearLayout.LayoutParams cropLayoutParams = new LinearLayout.LayoutParams((this.app.screenWidth * 90) / 720, (this.app.screenHeight * 90) / 1280);
    gallery_icon.setLayoutParams(cropLayoutParams);
    camera_icon.setLayoutParams(cropLayoutParams);
    saved_icon.setLayoutParams(cropLayoutParams);
    share_icon.setLayoutParams(cropLayoutParams);
    rate_icon.setLayoutParams(cropLayoutParams);
    more_icon.setLayoutParams(cropLayoutParams);
    // Integer scaling of a 25-pixel label: on a 1080-wide screen 1080*25/720 = 37.5, which
    // truncates to 37 pixels.
    gallery_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.app.screenWidth * 25) / 720);
    camera_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.app.screenWidth * 25) / 720);
    saved_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.app.screenWidth * 25) / 720);
    share_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.app.screenWidth * 25) / 720);
    more_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.app.screenWidth * 25) / 720);
    rate_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.app.screenWidth * 25) / 720);

    gallery_btn.setOnClickListener(new GalleryButtonListener(this));
    camera_btn.setOnClickListener(new CameraButtonListener(this));
    saved_btn.setOnClickListener(new SavedButtonListener(this));
    if (this.app.isNetworkAvailable(getApplicationContext())) {
      this.app.loadBannerAd(getApplicationContext(), adContainer);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty result array means the request was interrupted, so nothing runs.
    if (grantResults.length == 0) {
      return;
    }
    for (int result : grantResults) {
      // A single denial drops the pending action entirely; the user must start it again.
      if (result == PackageManager.PERMISSION_DENIED) {
        return;
      }
    }

    // Runs the action that was waiting for permission.
    if (this.pendingAction == 1) {
      pickFromGallery();
    } else if (this.pendingAction == 2) {
      launchCamera();
    } else if (this.pendingAction == 3) {
      showSavedImages();
    }
  }

  ///FOR CHECK AVAILABLE OF PERMISSIONS
  public static boolean hasPermissions(Activity activity, String[] permissions) {
    for (String permission : permissions) {
      // Returns false at the first permission not granted; an empty array returns true.
      if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  ////FOR REQUEST FOR PERMISSIONS
  public static void requestPermissions(Activity activity, String[] permissions) {
    // Request code 0 is not checked by onRequestPermissionsResult, which treats every result the
    // same way.
    ActivityCompat.requestPermissions(activity, permissions, 0);
  }
}
