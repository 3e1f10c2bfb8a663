/*
 * Lets the user place stickers over a photo and save the result as a JPEG. onCreate reads the
 * image Uri from the launching Intent and starts LoadImageTask, which resolves the Uri to a file
 * path and decodes a downsampled, EXIF-rotated bitmap off the UI thread. Once that bitmap is
 * shown, the photo frame and the tool strip are sized from the screen. Picking a category in the
 * main strip fills the sub strip with that category's stickers, and picking a sticker stacks a new
 * StickerView over the photo as the active one. Saving writes the frame's drawing cache to a
 * timestamped file, has the media scanner index it and opens DisplayImageActivity on it.
 */
package com.melvozo.funnyphotoeditor;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.e.a.StickerAdapter;
import c.e.a.StickerIds;
import c.e.a.StickerItem;
import c.e.a.SubStickerAdapter;

import core.editor.ui.StickerOperationListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoEditActivity extends AppCompatActivity implements StickerAdapter.StickerAdapterListener, SubStickerAdapter.SubAdapterListener, View.OnClickListener {

    /**
     * Pixel sizes. The screen sizes come from onCreate, the image and scaled sizes from
     * displayBitmap, and previewHeight is the height left for the photo above the tool strip.
     */
    public int screenHeight, screenWidth, imageHeight, imageWidth, scaledWidth, scaledHeight, previewHeight;
    /**
     * This is static, so it is shared by every instance. Each new editor sets it back to true, and
     * it turns false when the first sticker is added.
     */
    public static boolean noStickerSelected = true;
    /**
     * Holds both sticker strips. displayBitmap gives it whatever screen height the photo preview
     * leaves over.
     */
    public LinearLayout toolsLayout;
    public RecyclerView mainRecycler, subRecycler;
    public RecyclerView.Adapter stickerAdapter;
    /**
     * Every sticker added in onStickerSelected, in the order added.
     */
    public ArrayList<View> stickerViews;
    public MyApplication app;
    /**
     * The sticker currently in edit mode. It is null until the first sticker is chosen.
     */
    public StickerView activeSticker;

    /**
     * Static, so the last created editor's frame is what every instance sees. It holds the photo
     * and all sticker views, and it is what Save renders.
     */
    public static FrameLayout imageFrame;
    public ImageView imageView;
    /**
     * sourceBitmap is written by LoadImageTask's background thread and read on the UI thread in
     * onPostExecute. cachedBitmap is the frame snapshot that Save compresses.
     */
    public Bitmap sourceBitmap, cachedBitmap;
    public Uri imageUri;
    /**
     * Starts as the top-level category list and is replaced by a fresh list whenever a category is
     * picked. Reassigning it leaves the list object already handed to an adapter unchanged.
     */
    public ArrayList<StickerItem> subItems;
    public FrameLayout adContainer;

    /**
     * Runs before onCreate. It resets the shared no-sticker flag so that Save in a new editor does
     * not touch an activeSticker that is still null.
     */
    public PhotoEditActivity() {
        this.stickerViews = new ArrayList<>();
        this.app = MyApplication.getInstance();
        noStickerSelected = true;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(null);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Same ad call with the same arguments that onBackPressed makes on leaving.
        app.showAdMaybe(getApplicationContext(), true);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        imageFrame = findViewById(R.id.imageframe);
        imageView = findViewById(R.id.picture);
        toolsLayout = findViewById(R.id.recyclerview_linear_layout);

        // mainRecycler = main horizontal recycler with category list
        mainRecycler = findViewById(R.id.main);
        subRecycler = findViewById(R.id.sub); // sub recycler for sub-category items under this main category

        mainRecycler.setHasFixedSize(true);
        subRecycler.setHasFixedSize(true);

        // Both strips scroll sideways with items in forward order.
        mainRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mainRecycler.setItemAnimator(new DefaultItemAnimator());
        subRecycler.setItemAnimator(new DefaultItemAnimator());


        Intent intent = getIntent();
        // The photo to edit. decodeSampledBitmap handles document, content and file Uris.
        imageUri = intent.getData();
        // Decoding runs in the background so onCreate can finish the layout at once. The photo
        // appears later, in onPostExecute.
        try {
            LoadImageTask loadImageTask = new LoadImageTask();
            loadImageTask.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        subItems = new ArrayList<>();
        // One top-level item per category id. Its first sticker id is what onSubCategorySelected
        // later receives.
        for (int i = 0; i < StickerIds.categories.length; i++) {
            subItems.add(new StickerItem(StickerIds.categories[i]));
        }
        stickerAdapter = new StickerAdapter(subItems, this, this);
        mainRecycler.setAdapter(stickerAdapter);

        // A tap on the frame itself takes the active sticker out of edit mode. See onClick.
        imageFrame.setOnClickListener(this);

        adContainer = findViewById(R.id.native_adbar);
        app.loadBannerAd(getApplicationContext(), adContainer);
    }

    /**
     * Fills the sub strip with the stickers of the category whose first id matches. If no set
     * matches, the previous subItems list is shown again. A new SubStickerAdapter is built on each
     * call rather than updating the old one.
     */
    @Override
    public void onSubCategorySelected(int subMenuCatNo) {
        // Each sticker set starts with the id of the category it belongs to
        if (subMenuCatNo == StickerIds.firstCategoryStickers[0]) {
            subItems = new ArrayList<>();
            for (int i = 0; i < StickerIds.firstCategoryStickers.length; i++) {
                subItems.add(new StickerItem(StickerIds.firstCategoryStickers[i]));
            }
        } else if (subMenuCatNo == StickerIds.secondCategoryStickers[0]) {
            subItems = new ArrayList<>();
            for (int i = 0; i < StickerIds.secondCategoryStickers.length; i++) {
                subItems.add(new StickerItem(StickerIds.secondCategoryStickers[i]));
            }
        } else if (subMenuCatNo == StickerIds.thirdCategoryStickers[0]) {
            subItems = new ArrayList<>();
            for (int i = 0; i < StickerIds.thirdCategoryStickers.length; i++) {
                subItems.add(new StickerItem(StickerIds.thirdCategoryStickers[i]));
            }
        } else if (subMenuCatNo == StickerIds.fourthCategoryStickers[0]) {
            subItems = new ArrayList<>();
            for (int i = 0; i < StickerIds.fourthCategoryStickers.length; i++) {
                subItems.add(new StickerItem(StickerIds.fourthCategoryStickers[i]));
            }
        } else if (subMenuCatNo == StickerIds.fifthCategoryStickers[0]) {
            subItems = new ArrayList<>();
            for (int i = 0; i < StickerIds.fifthCategoryStickers.length; i++) {
                subItems.add(new StickerItem(StickerIds.fifthCategoryStickers[i]));
            }
        } else if (subMenuCatNo == StickerIds.sixthCategoryStickers[0]) {
            subItems = new ArrayList<>();
            for (int i = 0; i < StickerIds.sixthCategoryStickers.length; i++) {
                subItems.add(new StickerItem(StickerIds.sixthCategoryStickers[i]));
            }
        } else if (subMenuCatNo == StickerIds.seventhCategoryStickers[0]) {
            subItems = new ArrayList<>();
            for (int i = 0; i < StickerIds.seventhCategoryStickers.length; i++) {
                subItems.add(new StickerItem(StickerIds.seventhCategoryStickers[i]));
            }
        }
        SubStickerAdapter subStickerAdapter = new SubStickerAdapter(subItems, this.getApplicationContext(), this);
        subRecycler.setAdapter(subStickerAdapter);
    }

    /**
     * Each pick adds a new view instead of reusing one, so stickers stack in the order chosen,
     * with the newest drawn on top. The previous active sticker leaves edit mode before the new
     * one enters it, so at most these two change state here.
     */
    @Override
    public void onStickerSelected(int stickerResId) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(stickerResId);
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
        // Tells Save that activeSticker is no longer null.
        PhotoEditActivity.noStickerSelected = false;

        // Full-frame layout, so the sticker view covers the whole photo area.
        FrameLayout.LayoutParams layC = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        imageFrame.addView(stickerView, layC);
        this.stickerViews.add(stickerView);
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
        this.activeSticker = stickerView;
        this.activeSticker.setInEdit(true);
    }

    /**
     * Also reached from the toolbar's home button through onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        app.showAdMaybe(getApplicationContext(), true);
    }

    /**
     * Registered only on imageFrame in onCreate. It clears edit mode without clearing
     * activeSticker, so the next pick still takes that sticker out of edit mode again.
     */
    @Override
    public void onClick(View v) {
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
    }

    /**
     * Decodes in doInBackground and shows the result in onPostExecute, which runs on the UI thread
     * where views may be touched. The String type parameters carry nothing, and the result is
     * always null.
     */
    private class LoadImageTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... params) {

            sourceBitmap = PhotoEditActivity.loadBitmap(PhotoEditActivity.this, PhotoEditActivity.this.imageUri);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            PhotoEditActivity.showBitmap(PhotoEditActivity.this, PhotoEditActivity.this.sourceBitmap);
        }
    }

    /**
     * Static accessors taking the activity as a parameter, for callers that hold a
     * PhotoEditActivity reference. The setter returns the sticker it stored.
     */
    public static StickerView getActiveSticker(PhotoEditActivity photoEditActivity) {
        return photoEditActivity.activeSticker;
    }

    public static StickerView setActiveSticker(PhotoEditActivity photoEditActivity, StickerView stickerView) {
        photoEditActivity.activeSticker = stickerView;
        return stickerView;
    }

    public static void showBitmap(PhotoEditActivity photoEditActivity, Bitmap bitmap) {
        photoEditActivity.displayBitmap(bitmap);
    }

    public static Bitmap loadBitmap(PhotoEditActivity photoEditActivity, Uri uri) {
        return photoEditActivity.decodeSampledBitmap(uri);
    }

    /**
     * Shows the bitmap, then sizes imageFrame to the image's aspect ratio inside the preview area.
     * For a 720x1280 screen, previewHeight is 1280 − 180 − 20 − 25 = 1055, and the tool strip gets
     * the remaining 225.
     */
    public final void displayBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                this.imageView.setImageBitmap(bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sizes are read from sourceBitmap, the field, not from the argument.
        this.imageWidth = this.sourceBitmap.getWidth();
        this.imageHeight = this.sourceBitmap.getHeight();
        this.previewHeight = ((this.screenHeight - (this.screenWidth * 180) / 720) - ((this.screenHeight * 20) / 1280)) - ((this.screenHeight * 25) / 1280);
        // Portrait images are first fitted to the preview height. For a 3000x4000 image on
        // 720x1280, scaledWidth is 3000*1055/4000 = 791. That exceeds 720, so the width is capped
        // at 720 and the height becomes 4000*720/3000 = 960.
        if (this.imageHeight > this.imageWidth) {
            this.scaledWidth = (this.imageWidth * this.previewHeight) / this.imageHeight;
            if (this.scaledWidth > this.screenWidth) {
                this.scaledWidth = this.screenWidth;
                this.scaledHeight = (this.imageHeight * this.scaledWidth) / this.imageWidth;
                FrameLayout.LayoutParams layC = new FrameLayout.LayoutParams(this.scaledWidth, this.scaledHeight, Gravity.CENTER);
                imageFrame.setLayoutParams(layC);
            } else {
                FrameLayout.LayoutParams layC = new FrameLayout.LayoutParams(this.scaledWidth, this.previewHeight, Gravity.CENTER);
                imageFrame.setLayoutParams(layC);
            }
        } else if (this.imageWidth >= this.imageHeight) {
            this.scaledHeight = (this.imageHeight * this.screenWidth) / this.imageWidth;

            FrameLayout.LayoutParams layC = new FrameLayout.LayoutParams(this.screenWidth, this.scaledHeight, Gravity.CENTER);
            imageFrame.setLayoutParams(layC);
        }
        // The tool strip is sized from previewHeight, not from the frame's actual height, so it
        // stays the same for every image.
        LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, this.screenHeight - this.previewHeight);
        this.toolsLayout.setLayoutParams(linearparams);
    }

    /**
     * Resolves the Uri to a file path, decodes it subsampled, scales it to fit within 800x1280
     * while keeping its aspect ratio, then applies any EXIF rotation. It runs on LoadImageTask's
     * background thread.
     */
    public final Bitmap decodeSampledBitmap(Uri uri) {
        String mediaPath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(getApplicationContext(), uri)) {
            // A document id such as "primary:DCIM/a.jpg" maps to the external storage root plus
            // "/DCIM/a.jpg". Any other volume prefix leaves mediaPath null.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    mediaPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download documents use a numeric id, which is appended to the public downloads
                // content Uri and looked up there.
                mediaPath = queryDataColumn(getApplicationContext(),
                        ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(DocumentsContract.getDocumentId(uri))),
                        null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An id such as "image:42" selects the media table from the part before the colon
                // and queries it for _id 42.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                mediaPath = queryDataColumn(getApplicationContext(),
                        contentUri,
                        "_id=?",
                        new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            mediaPath = queryDataColumn(getApplicationContext(), uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            mediaPath = uri.getPath();
        }
        int actualW, actualH, w, h;
        float wf, hf, wfm;
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: with inJustDecodeBounds set, only outWidth and outHeight are filled in, so
        // the full image is not loaded.
        options.inJustDecodeBounds = true;
        Bitmap unscaledBitmap = BitmapFactory.decodeFile(mediaPath, options);
        actualH = options.outHeight;
        actualW = options.outWidth;
        w = actualW;
        h = actualH;
        wf = actualW;
        wfm = (float) actualW / actualH;
        hf = actualH;
        // Fit the image into at most 800x1280
        if (hf > 1280.0f || wf > 800.0f) {
            if (wfm < 0.625f) {
                w = (int) ((1280.0f / hf) * wf);
                h = 1280;
            } else {
                if (wfm > 0.625f) {
                    h = (int) ((800.0f / wf) * hf);
                } else {
                    h = 1280;
                }
                w = 800;
            }
        }

        int inSampleSize = 1;
        if (options.outHeight > h || options.outWidth > w) {
            // Take the smaller of the two rounded ratios, so the decoded bitmap does not fall far
            // below the target in either dimension. For 3000x4000 into 800x1066, both ratios round
            // from 3.75 to 4.
            inSampleSize = Math.round(((float) options.outHeight) / ((float) h));
            int widthRatio = Math.round(((float) options.outWidth) / ((float) w));
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        // Keep the decoded pixel count below twice the target size
        while (((float) (actualH * actualW)) / ((float) (inSampleSize * inSampleSize)) > ((float) (w * h)) * 2.0f) {
            inSampleSize++;
        }
        options.inSampleSize = inSampleSize;

        // Second pass decodes real pixels at the chosen sample size. After it, options.outWidth
        // and outHeight hold the decoded size, which the ratios below use.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];

        try {
            unscaledBitmap = BitmapFactory.decodeFile(mediaPath, options);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }

        try {
            scaledBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        } catch (OutOfMemoryError oom2) {
            oom2.printStackTrace();
        }

        // Scales the decoded bitmap to exactly w x h around the centre. For 750x1000 into
        // 800x1066, the ratios are about 1.067 and 1.066, and the bitmap is drawn from offset (25,
        // 33) so that its centre lies on (400, 533).
        float ratioX = ((float) w) / ((float) options.outWidth);
        float ratioY = ((float) h) / ((float) options.outHeight);
        float middleX = ((float) w) / 2.0f;
        float middleY = ((float) h) / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG gives filtered rather than nearest-pixel scaling.
        canvas.drawBitmap(unscaledBitmap, middleX - ((float) (unscaledBitmap.getWidth() / 2)), middleY - ((float) (unscaledBitmap.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            ExifInterface exif = new ExifInterface(mediaPath);
            // These EXIF orientations mean the stored pixels must be turned 90, 180 or 270
            // degrees. A missing tag reads as undefined and leaves the matrix as identity. If the EXIF
            // data cannot be read, the unrotated bitmap is returned.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0f);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0f);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0f);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // Applies the rotation while copying with filtering. A 90 or 270 degree turn swaps
            // width and height, so an 800x1066 result becomes 1066x800.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Returns the _data column of the first matching row, or null when the query gives no cursor,
     * no rows or fails. The cursor is closed on every path.
     */
    public final String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        // Only the _data column is requested, since just the file path is needed.
        String column = "_data";
        String[] projection = new String[]{column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            String string = cursor.getString(cursor.getColumnIndexOrThrow(column));
            cursor.close();
            return string;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home falls through to the Save check below, which does not match home's id.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.Save) {
            // The flag being false means activeSticker was set, so it can be taken out of edit
            // mode before the frame is captured.
            if (!PhotoEditActivity.noStickerSelected) {
                this.activeSticker.setInEdit(false);
            }

            Bitmap bitmap = Bitmap.createBitmap(imageFrame.getWidth(),
                    imageFrame.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            imageFrame.draw(canvas);
            // The saved image is the frame's drawing cache, which holds the photo with every
            // sticker view stacked over it, at the frame's on-screen size.
            imageFrame.buildDrawingCache();
            cachedBitmap = imageFrame.getDrawingCache();

            File sdcardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            File folder = new File(sdcardPath, "FunnyPhotoEditor");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String path = folder.getPath();
            // The name is whole seconds since the epoch, so a second save within the same second
            // replaces the earlier file through the delete below.
            String name = String.valueOf((System.currentTimeMillis() / 1000));
            String fName = name + ".jpg";

            File dest = new File(path, fName);
            if (dest.exists()) dest.delete();
            try {
                FileOutputStream out = new FileOutputStream(dest);
                // JPEG at quality 100. The stream is closed only on the success path.
                cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                Uri uri = Uri.fromFile(dest);
                // Has the media scanner index the new file so that gallery apps list it.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(uri);
                sendBroadcast(mediaScanIntent);
                Toast.makeText(this, "Saved Successfully.", Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return super.onOptionsItemSelected(item);
            } catch (IOException e) {
                e.printStackTrace();
                return super.onOptionsItemSelected(item);
            }

            File myImageFile = dest.getAbsoluteFile();
            Intent intent = new Intent(this, DisplayImageActivity.class);
            // File is Serializable, so it travels as a Serializable extra under the key "image".
            intent.putExtra("image", myImageFile);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
