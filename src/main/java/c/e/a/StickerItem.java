/*
 * Wraps one drawable resource id, fixed at construction, that the sticker adapters display and
 * pass on.
 */
package c.e.a;

/** One entry of a sticker strip: the drawable the adapter shows and hands on when tapped. */
public class StickerItem {
    public final int drawableId;

    public StickerItem(int drawableId) {
        this.drawableId = drawableId;
    }
}
