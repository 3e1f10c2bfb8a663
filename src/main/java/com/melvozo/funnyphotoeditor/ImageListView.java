/*
 * Lists saved images in a three-column grid. The adapter reads MainActivity.savedFiles directly,
 * so MainActivity.showSavedImages must fill that static array before this screen starts. Back and
 * the toolbar home arrow both go through onBackPressed, which may show an interstitial after
 * finishing.
 */
package com.melvozo.funnyphotoeditor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.SavedImageAdapter;

public class ImageListView extends AppCompatActivity {

  public FrameLayout adLayout;
  public RecyclerView.LayoutManager layoutManager;
  public RecyclerView recyclerView;
  public MyApplication app = MyApplication.getInstance();

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    this.app.showAdMaybe(getApplicationContext(), true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_list_view);
    Toolbar toolbar = findViewById(R.id.tool_list);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("My Effects");
    toolbar.setTitleTextColor(Color.WHITE);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    this.app.showAdMaybe(getApplicationContext(), true);
    this.recyclerView = findViewById(R.id.image_list_recyclerview);
    // Three columns; sizing of each cell is left to SavedImageAdapter.
    this.layoutManager = new GridLayoutManager(getApplicationContext(), 3);
    this.recyclerView.setLayoutManager(layoutManager);
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    // Uses the static array rather than the "image_list" extra that MainActivity also sends.
    SavedImageAdapter savedImageAdapter = new SavedImageAdapter(getApplicationContext(), MainActivity.savedFiles);
    recyclerView.setAdapter(savedImageAdapter);
    this.adLayout = findViewById(R.id.native_adbar);
    if (this.app.isNetworkAvailable(getApplicationContext())) {
      // Banner is added only when a mobile or Wi-Fi connection is reported.
      this.app.loadBannerAd(getApplicationContext(), this.adLayout);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Gives the toolbar arrow the same ad chance as the hardware back key.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
