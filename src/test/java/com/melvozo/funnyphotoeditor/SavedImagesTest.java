/*
 * Tests, under Robolectric, the three screens that show saved images: DisplayImageActivity for a
 * single result, the ImageListView grid, and the ViewImagefromLisImage pager. Every screen reads
 * the static MainActivity.savedFiles, which is replaced before each test with two files from
 * PhotoEditActivityTest.photo. Index 0 is 1700000002.jpg and index 1 is 1700000001.jpg. The share
 * and set-as menu items are checked by unwrapping the chooser intent that the activity starts.
 * Tests call idleUntil to wait for an ImageView to get its drawable before they tap anything.
 */
package com.melvozo.funnyphotoeditor;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.melvozo.funnyphotoeditor.PhotoEditActivityTest.idleUntil;
import static com.melvozo.funnyphotoeditor.PhotoEditActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {
    @Before
    public void saveTwoImages() throws Exception {
        // Every activity under test reads this field, so setting it here decides which files each
        // test sees and what indexes 0 and 1 mean.
        MainActivity.savedFiles = new File[]{photo("1700000002.jpg", 60, 40, 0), photo("1700000001.jpg", 40, 60, 0)};
    }

    /**
     * Opens the result screen on savedFiles[0] through the "image" extra. setup() takes the
     * activity through create, start, resume and visible.
     */
    private static DisplayImageActivity showResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayImageActivity.class)
                .putExtra("image", MainActivity.savedFiles[0]);
        return Robolectric.buildActivity(DisplayImageActivity.class, intent).setup().get();
    }

    /** Taps a menu item and gives the intent that its chooser wraps. */
    private static Intent chosen(android.app.Activity activity, int item) {
        // clickMenuItem runs the activity's menu handler right away, so any intent it starts is
        // already recorded when the next line runs.
        shadowOf(activity).clickMenuItem(item);
        // If the tap starts no activity, getNextStartedActivity returns null and this line throws
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void resultShowsTheImageAndSharesIt() throws Exception {
        DisplayImageActivity result = showResult();
        ImageView image = result.findViewById(R.id.display_image);
        // Share is tapped only once the view holds a drawable, so the file has been shown before
        // the share intent is built.
        idleUntil(() -> image.getDrawable() != null);
        Intent share = chosen(result, R.id.Share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file:///" + MainActivity.savedFiles[0].getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsGoesToWhatsappOnlyWhenItIsInstalled() {
        DisplayImageActivity result = showResult();
        shadowOf(result).clickMenuItem(R.id.WhatsappDp);
        // With no package named com.whatsapp, the first tap only shows this toast.
        assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering the package makes the second tap find WhatsApp and start a chooser instead
        // of toasting.
        shadowOf(result.getPackageManager()).installPackage(whatsapp);
        Intent setAs = chosen(result, R.id.WhatsappDp);
        // ACTION_ATTACH_DATA aimed at com.whatsapp with type image/jpeg is the set-as request.
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("com.whatsapp", setAs.getPackage());
        assertEquals("image/jpeg", setAs.getType());
    }

    @Test
    public void homeLeavesTheScreen() {
        DisplayImageActivity result = showResult();
        // android.R.id.home is the action bar's up button.
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
    }

    @Test
    public void gridShowsEachSavedImageAndOpensThePagerThere() throws Exception {
        ImageListView list = Robolectric.buildActivity(ImageListView.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.image_list_recyclerview);
        // Waits until both saved files have a grid child and the second child has its drawable.
        // The cast assumes each grid child is itself an ImageView.
        idleUntil(() -> grid.getChildCount() == 2 && ((ImageView) grid.getChildAt(1)).getDrawable() != null);
        grid.getChildAt(1).performClick();
        Intent pager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewImagefromLisImage.class.getName(), pager.getComponent().getClassName());
        // The -1 default makes a missing extra fail the test instead of passing as 0. A value of 1
        // matches the tapped child.
        assertEquals(1, pager.getIntExtra("position", -1));
    }

    @Test
    public void swipingMovesShareToTheImageOnScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImagefromLisImage.class).putExtra("position", 0);
        ViewImagefromLisImage pager = Robolectric.buildActivity(ViewImagefromLisImage.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.image_viewPagger);
        // The pager opens at position 0 and is moved to the second file. Idling the main looper
        // lets the page change settle before Share is tapped.
        viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = chosen(pager, R.id.Share);
        // Share must send the file on screen, savedFiles[1], not the position 0 given in the
        // intent.
        assertEquals(Uri.parse("file:///" + MainActivity.savedFiles[1].getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
