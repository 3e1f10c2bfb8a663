/*
 * Lays out a row of images from StickerItem entries and reports taps through the overridable
 * onItemSelected. By default that calls the listener's onSubCategorySelected with the tapped
 * item's drawable id, not its position. Holders are bare ImageViews built in code, so no layout
 * file is involved. SubStickerAdapter keeps these views and this binding and only redirects
 * onItemSelected.
 */
package c.e.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The category strip: a tap on a category hands its id to onSubCategorySelected. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    public final ArrayList<StickerItem> items;
    public final Context context;
    public final StickerAdapterListener listener;

    public StickerAdapter(ArrayList<StickerItem> items, Context context, StickerAdapterListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Five items fit across the screen, each as high as the strip
        int width = context.getResources().getDisplayMetrics().widthPixels / 5;
        // On a 1080 px wide display each cell is 216 px wide.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        // The padding is in raw pixels, not dp, so the gap looks smaller on denser screens.
        imageView.setPadding(8, 8, 8, 8);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copied into a final local so the click reports the id bound here; the listener is
        // replaced on every bind, so a recycled view never reports its earlier item.
        final int drawableId = items.get(position).drawableId;
        holder.imageView.setImageResource(drawableId);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemSelected(drawableId);
            }
        });
    }

    /**
     * Subclasses override this to send the id elsewhere; this base version needs a non-null
     * listener.
     */
    public void onItemSelected(int drawableId) {
        listener.onSubCategorySelected(drawableId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    public interface StickerAdapterListener {
        void onSubCategorySelected(int subMenuCatNo);
    }
}
