/*
 * Narrows StickerAdapter to one category's stickers. Layout and binding are inherited, and only
 * onItemSelected is replaced, so taps reach SubAdapterListener.onStickerSelected.
 */
package c.e.a;

import android.content.Context;

import java.util.ArrayList;

/** The sticker strip of one category: a tap on a sticker hands its id to onStickerSelected. */
public class SubStickerAdapter extends StickerAdapter {
    public final SubAdapterListener subListener;

    public SubStickerAdapter(ArrayList<StickerItem> items, Context context, SubAdapterListener subListener) {
        // The base listener stays null; that works only because the onItemSelected below never
        // reaches the base version.
        super(items, context, null);
        this.subListener = subListener;
    }

    @Override
    public void onItemSelected(int drawableId) {
        subListener.onStickerSelected(drawableId);
    }

    public interface SubAdapterListener {
        void onStickerSelected(int stickerResId);
    }
}
