/*
 * Exercises PhotoEditActivity under Robolectric with a real JPEG. Each test opens the editor on a
 * 900x1000 photo tagged with EXIF orientation 6 and waits for the background load. It then checks
 * image fitting, frame sizing, the two sticker strips, the sticker handles and saving. Stickers
 * are added by tapping the category strip and then the sticker strip. Each sticker is drawn once
 * so its handle rectangles exist before touches are sent.
 */
package com.melvozo.funnyphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import c.e.a.StickerAdapter;
import c.e.a.StickerIds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {
    private PhotoEditActivity editor;

    /** Runs the main looper until the condition holds, giving background threads time. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds. Each round sleeps so a worker thread can
        // post its result, then runs what was posted. The final assert fails the test if the wait
        // ran out.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A JPEG of the given size, with its EXIF orientation tag when orientation is not 0. */
    static File photo(String name, int width, int height, int orientation) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. The orientation tag is added afterwards, since compress writes
            // none.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            // In the EXIF standard, orientation 6 means the image is shown turned a quarter
            // clockwise.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** The editor as MainActivity starts it, with the photo loaded. */
    static PhotoEditActivity openEditor(File photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).setData(Uri.fromFile(photo));
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        // The drawable appears only after the background load finishes, so the test waits for it
        // rather than for setup alone.
        idleUntil(() -> activity.imageView.getDrawable() != null);
        return activity;
    }

    @Before
    public void start() throws Exception {
        editor = openEditor(photo("photo.jpg", 900, 1000, 6));
    }

    private StickerView addSticker(int category, int position) {
        editor.mainRecycler.findViewHolderForAdapterPosition(category).itemView.performClick();
        // Idling lets the sticker strip lay out its new items; without it the holder lookup below
        // finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        editor.subRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tapped sticker becomes activeSticker, which is drawn here so its handles are placed.
        return draw(editor.activeSticker);
    }

    /** Drawing places the handles, which the touches hit-test. */
    private static StickerView draw(StickerView sticker) {
        // A 1x1 canvas is enough: only the handle rectangles computed while drawing matter, not
        // the pixels.
        sticker.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return sticker;
    }

    private static boolean touch(StickerView sticker, int action, float x, float y) {
        // Meta state 0; the return value tells whether the sticker consumed the touch.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        return sticker.onTouchEvent(event);
    }

    @Test
    public void photoLoadsFittedAndTurnedByItsExif() {
        // 900x1000 fits into 800x888, and EXIF orientation 6 turns it a quarter
        assertEquals(888, editor.sourceBitmap.getWidth());
        // Width and height swap: 800 wide by 888 high before the turn becomes 888 by 800.
        assertEquals(800, editor.sourceBitmap.getHeight());
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) PhotoEditActivity.imageFrame.getLayoutParams();
        // The turned image is wider than tall, so its frame spans the full screen width.
        assertEquals(editor.screenWidth, frame.width);
    }

    @Test
    public void frameIsSizedToTheScreen() {
        editor.screenWidth = 720;
        editor.screenHeight = 1280;
        // Fitting 600x1280 to width 720 would need 1536 px of height, more than the 1055 the frame
        // gets here, so height limits and width follows: 1055×600/1280 ≈ 494. 960x1280 at width
        // 720 needs only 960 px and 1280x960 needs 540, so both take the full width.
        int[][] cases = {
                // image width, height, frame width, height
                {600, 1280, 494, 1055},
                {960, 1280, 720, 960},
                {1280, 960, 720, 540},
        };
        for (int[] c : cases) {
            editor.sourceBitmap = Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ALPHA_8);
            editor.displayBitmap(null);
            FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) PhotoEditActivity.imageFrame.getLayoutParams();
            assertEquals(c[2], frame.width);
            assertEquals(c[3], frame.height);
        }
    }

    @Test
    public void categoryTapFillsTheStickerStrip() {
        // Position 2 is the third category, so the strip fills with thirdCategoryStickers in
        // order.
        editor.mainRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        StickerAdapter strip = (StickerAdapter) editor.subRecycler.getAdapter();
        assertEquals(StickerIds.thirdCategoryStickers.length, strip.getItemCount());
        assertEquals(StickerIds.thirdCategoryStickers[1], strip.items.get(1).drawableId);
    }

    @Test
    public void stickerTapAddsAStickerInEditMode() {
        StickerView first = addSticker(0, 0);
        // Index 1: the sticker sits right after the frame's first child.
        assertSame(first, PhotoEditActivity.imageFrame.getChildAt(1));
        assertTrue(first.showControls);
        StickerView second = addSticker(4, 2);
        // Adding a sticker takes the controls off the previous one, and a tap on the frame takes
        // them off the active one.
        assertFalse(first.showControls);
        assertTrue(second.showControls);
        PhotoEditActivity.imageFrame.performClick();
        assertFalse(second.showControls);
    }

    @Test
    public void handlesAndDragActOnTheSticker() {
        StickerView first = addSticker(0, 0);
        StickerView second = addSticker(3, 0);
        // top-left brings the first to front
        touch(first, MotionEvent.ACTION_DOWN, first.topRect.centerX(), first.topRect.centerY());
        // With the photo and two stickers in the frame, index 2 is the top; stickerViews keeps the
        // same order, so its last slot now holds the first sticker.
        assertSame(first, PhotoEditActivity.imageFrame.getChildAt(2));
        assertSame(first, editor.stickerViews.get(1));
        // bottom-right turns
        float rx = first.resizeRect.centerX();
        float ry = first.resizeRect.centerY();
        touch(first, MotionEvent.ACTION_DOWN, rx, ry);
        // Dragging the handle 40 px left and 40 px down turns the sticker, which makes the skew
        // term at matrix index 1 nonzero.
        touch(first, MotionEvent.ACTION_MOVE, rx - 40, ry + 40);
        touch(first, MotionEvent.ACTION_UP, rx - 40, ry + 40);
        float[] values = new float[9];
        first.matrix.getValues(values);
        assertTrue(Math.abs(values[1]) > 0.01f);
        // bottom-left flips
        draw(first);
        touch(first, MotionEvent.ACTION_DOWN, first.flipRect.centerX(), first.flipRect.centerY());
        assertTrue(first.isFlipped);
        // the body drags
        draw(first);
        first.matrix.getValues(values);
        // The midpoint between opposite corner handles lies on the sticker body, away from every
        // handle.
        float x = (first.topRect.centerX() + first.resizeRect.centerX()) / 2f;
        float y = (first.topRect.centerY() + first.resizeRect.centerY()) / 2f;
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, x, y));
        touch(first, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        float[] moved = new float[9];
        first.matrix.getValues(moved);
        // A body drag only translates: indices 2 and 5 are the x and y translation, and they shift
        // by exactly the 30 and 20 moved.
        assertEquals(values[2] + 30, moved[2], 0.01f);
        assertEquals(values[5] + 20, moved[5], 0.01f);
        // top-right deletes
        draw(first);
        touch(first, MotionEvent.ACTION_DOWN, first.deleteRect.centerX(), first.deleteRect.centerY());
        assertFalse(editor.stickerViews.contains(first));
        // Deleting removes the sticker from both the list and the frame and leaves the other
        // sticker in place.
        assertEquals(-1, PhotoEditActivity.imageFrame.indexOfChild(first));
        assertTrue(editor.stickerViews.contains(second));
    }

    @Test
    public void touchesOutsideTheStickerPassThrough() {
        StickerView sticker = addSticker(0, 0);
        // A touch at (2, 2) misses the sticker, and false lets the touch reach the views below.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 2, 2));
    }

    @Test
    public void saveWritesAJpegAndShowsIt() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FunnyPhotoEditor");
        // A plain file where the folder should be makes the write fail, and no result is shown
        folder.getParentFile().mkdirs();
        // With a file in the folder's place the write fails, and no viewer is started.
        folder.createNewFile();
        shadowOf(editor).clickMenuItem(R.id.Save);
        assertNull(shadowOf(editor).getNextStartedActivity());
        folder.delete();
        addSticker(0, 0);
        // A later editor with no sticker saves too
        editor = openEditor(photo("second.jpg", 400, 300, 0));
        shadowOf(editor).clickMenuItem(R.id.Save);
        // The started activity receives the saved File as its "image" extra.
        File saved = (File) shadowOf(editor).getNextStartedActivity().getSerializableExtra("image");
        assertEquals(folder, saved.getParentFile());
        // Digits only, then .jpg: a name that SavedFileFilter keeps.
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        // The saved image is as wide as the frame, not the source bitmap, so the save renders the
        // frame as laid out.
        assertEquals(PhotoEditActivity.imageFrame.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertEquals("Saved Successfully.", ShadowToast.getTextOfLatestToast());
        // The first broadcast sent carries the saved file's URI.
        assertEquals(Uri.fromFile(saved), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());
    }
}
