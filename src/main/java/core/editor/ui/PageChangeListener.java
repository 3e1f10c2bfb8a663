/*
 * Writes the index of each newly selected page into the activity's position field. Scroll progress
 * and scroll-state changes are ignored, so the field changes only when a page becomes the selected
 * one.
 */
package core.editor.ui;

import androidx.viewpager.widget.ViewPager;

import com.melvozo.funnyphotoeditor.ViewImagefromLisImage;

/** Keeps the activity's position on the page shown, so Share and Set As act on that image. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewImagefromLisImage activity;

    public PageChangeListener(ViewImagefromLisImage activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
