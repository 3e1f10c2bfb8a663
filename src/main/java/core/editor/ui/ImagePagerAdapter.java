/*
 * Serves ViewPager pages straight from MainActivity.savedFiles. The page count is that array's
 * length, and each page is a new ImageView that Glide fills from the file at its index. That view
 * also serves as the page's own key.
 */
package core.editor.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melvozo.funnyphotoeditor.MainActivity;

/** One page per saved image; the activity turns the pager to the start position. */
public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;

    public ImagePagerAdapter(Context context, int position) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Read from the static array on every call, so the page count follows whatever
        // MainActivity.savedFiles holds when the pager asks.
        return MainActivity.savedFiles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(MainActivity.savedFiles[position]).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is the whole
        // test.
        return view == object;
    }
}
