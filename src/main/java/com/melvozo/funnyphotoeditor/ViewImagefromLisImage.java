/*
 * Shows the saved effect images in a ViewPager, opening at the index passed as the "position"
 * extra, with a toolbar menu to share the image, rate the app, or hand the image to the
 * com.whatsapp package through a "Set As" chooser. The position read in onCreate indexes
 * MainActivity.savedFiles for the share and set-as actions. MyApplication's showAdMaybe runs on
 * create and after back navigation, and a banner is loaded only when the network is available.
 */
package com.melvozo.funnyphotoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import core.editor.ui.ImagePagerAdapter;
import core.editor.ui.PageChangeListener;

public class ViewImagefromLisImage extends AppCompatActivity {
    /**
     * Index into MainActivity.savedFiles for the share and set-as actions, read from the intent in
     * onCreate.
     */
    public int position;
    public ViewPager viewPager;
    public MyApplication app=MyApplication.getInstance();
    public FrameLayout bannerView_frameLayout;
    /**
     * Back navigation is handled first, then showAdMaybe runs; the toolbar home item also routes
     * here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        app.showAdMaybe(getApplicationContext(),true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_imagefrom_lis_image);
        Toolbar toolbar = findViewById(R.id.view_image_tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Effects");
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        app.showAdMaybe(getApplicationContext(),true);

        // getExtras must return a bundle; a missing "position" key reads as 0, which opens the
        // first image.
        Bundle extraBundle = getIntent().getExtras();
        this.position = extraBundle.getInt("position");
        bannerView_frameLayout = findViewById(R.id.native_adbar);
        viewPager = findViewById(R.id.image_viewPagger);
        // The adapter also receives the position, and setCurrentItem then opens the pager on that
        // page.
        viewPager.setAdapter(new ImagePagerAdapter(getApplicationContext(),position));
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        if (app.isNetworkAvailable(getApplicationContext())) {
            app.loadBannerAd(getApplicationContext(), bannerView_frameLayout);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.drop_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.Share:
                // Sends a file URI built from the saved path, with a store link as text; the
                // chooser lets the user pick the target app, and a toast appears when none can
                // take it.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                Uri path = Uri.parse("file:///" + MainActivity.savedFiles[this.position].getAbsolutePath());
                share.putExtra(Intent.EXTRA_STREAM, path);
                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                try
                {
                    startActivity(Intent.createChooser(share, "image"));
                }
                catch (android.content.ActivityNotFoundException ex)
                {
                    Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Rate:
                // Tries the store app's market: scheme first and falls back to the web page when
                // no activity handles it.
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }
                catch (ActivityNotFoundException e2)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.WhatsappDp:
                Intent mIntent;
                PackageManager pm = getPackageManager();
                boolean app_installed = false;
                try
                {
                    // The lookup succeeds only when com.whatsapp is installed;
                    // NameNotFoundException means it is absent, so the action stops with a toast.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                }
                catch (PackageManager.NameNotFoundException e3) {
                    app_installed = false;
                }
                if (!app_installed)
                {
                    Toast.makeText(getApplicationContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
                    break;
                }
                try
                {
                   String str = MainActivity.savedFiles[this.position].getAbsolutePath();
                    mIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    // The MIME type comes from the text after the last dot: "effect1.jpg" gives
                    // "jpg" and then "image/jpeg"; a path with no dot passes the whole path, which
                    // can yield a null type.
                    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(str.substring(str.lastIndexOf('.') + 1));
                    mIntent.setDataAndType(Uri.parse("file:///" + str), type);
                    mIntent.putExtra("mimeType", type);
                    // The intent targets only the com.whatsapp package and grants read access to
                    // the URI.
                    mIntent.setPackage("com.whatsapp");
                    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(mIntent, "Set As"));
                }
                catch (Exception localex)
                {
                    // Any failure while building or starting the intent is logged and shown as a
                    // short toast.
                    localex.printStackTrace();
                    Toast.makeText(getApplicationContext(), "path", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
        }
        // Every branch ends here, so the result is whatever the superclass reports for the item.
        return super.onOptionsItemSelected(item);
    }
}
