package com.melvozo.funnyphotoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class DisplayImageActivity extends AppCompatActivity {
  /**
   * Set once in onCreate from the "image" extra; the Share and set-as actions read its absolute
   * path later.
   */
  public File imageFile;
  public Bitmap decodedBitmap;
  public FrameLayout adLayout;
  /**
   * Shared singleton holding the ad state, so the interstitial cooldown carries over between
   * screens.
   */
  public MyApplication app = MyApplication.getInstance();

  @Override
  public void onBackPressed() {
    // super finishes the screen first, so an ad shown by the next call appears over whatever
    // screen comes next.
    super.onBackPressed();
    this.app.showAdMaybe(getApplicationContext(), true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_display_image);
    Toolbar toolbar = findViewById(R.id.tool_display);
    toolbar.setTitleTextColor(Color.WHITE);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("Result");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    // The true argument only matters inside showAdMaybe; either way an interstitial appears on
    // about half of the calls while interstitials are enabled.
    this.app.showAdMaybe(getApplicationContext(), true);

    // Get intent data to get the absolute path of the file
    imageFile = (File) getIntent().getExtras().get("image");

    // Decode and display the image
    decodedBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
    ImageView imageView = findViewById(R.id.display_image);
    adLayout = findViewById(R.id.native_adbar);
    if (app.isNetworkAvailable(getApplicationContext())) {
      app.loadBannerAd(getApplicationContext(), adLayout);
    }
    RequestManager requestManager = Glide.with(this);
    RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
    requestBuilder.load(decodedBitmap);
    // The bitmap is already decoded in memory, so caching it on disk would only write a second
    // copy.
    requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    requestBuilder.into(imageView);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.drop_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.Share:
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + imageFile.getAbsolutePath()));
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=" + getPackageName());//adding app link here
        try

        {
          startActivity(Intent.createChooser(shareIntent, "image"));
        } catch (
                android.content.ActivityNotFoundException ex)

        {
          Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
        }
        break;
      case android.R.id.home:
        // Routed through onBackPressed so the toolbar arrow gets the same ad chance as the
        // hardware back key.
        onBackPressed();
        break;
      case R.id.Rate:
        try {
          // The market: scheme opens the store app; if no app handles it, the catch opens the same
          // listing over http.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
          startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        break;
      case R.id.WhatsappDp:
        boolean isWhatsappInstalled = false;
        PackageManager pm = this.getPackageManager();
        try {
          // getPackageInfo throws NameNotFoundException when the package is absent, which is how
          // installation is detected here.
          pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
          isWhatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
          isWhatsappInstalled = false;
        }
        if (isWhatsappInstalled) {

          Uri uri;
          Intent share = new Intent(Intent.ACTION_ATTACH_DATA);
          try {
            String path = imageFile.getAbsolutePath();

            // Takes everything after the last dot, e.g. /pics/img_01.jpg gives jpg and then
            // image/jpeg; a path with no dot gives index -1 + 1 = 0, so the whole path is looked
            // up and the type comes back null.
            String extension = path.substring(path.lastIndexOf(".") + 1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getMimeTypeFromExtension(extension);

            uri = Uri.parse("file:///" + path);
            share.setDataAndType(uri, type);
            share.putExtra("mimeType", type);
            share.setPackage("com.whatsapp");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser is still shown although the intent is pinned to one package, so the user
            // picks among that package's set-as targets.
            startActivity(Intent.createChooser(share, "Set As"));
          } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getApplicationContext(), "path", Toast.LENGTH_SHORT);
            toast.show();
          }
        } else {
          Toast toast = Toast.makeText(getApplicationContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT);
          toast.show();
        }
    }
    return super.onOptionsItemSelected(item);
  }
}
