/*
 * Holds seven fixed sets of three sticker drawables plus the list of category icons. The editor
 * builds its category strip from categories and fills the sticker strip from the matching set; in
 * the tests, category position 2 yields thirdCategoryStickers.
 */
package c.e.a;

import com.melvozo.funnyphotoeditor.R;

/**
 * The sticker sets, as drawable ids. Each set starts with its category's own id, and categories
 * holds those first ids in order.
 */
public class StickerIds {
    public static final int[] firstCategoryStickers = {R.drawable.sticker_1_1, R.drawable.sticker_1_2, R.drawable.sticker_1_3};
    public static final int[] secondCategoryStickers = {R.drawable.sticker_2_1, R.drawable.sticker_2_2, R.drawable.sticker_2_3};
    public static final int[] thirdCategoryStickers = {R.drawable.sticker_3_1, R.drawable.sticker_3_2, R.drawable.sticker_3_3};
    public static final int[] fourthCategoryStickers = {R.drawable.sticker_4_1, R.drawable.sticker_4_2, R.drawable.sticker_4_3};
    public static final int[] fifthCategoryStickers = {R.drawable.sticker_5_1, R.drawable.sticker_5_2, R.drawable.sticker_5_3};
    public static final int[] sixthCategoryStickers = {R.drawable.sticker_6_1, R.drawable.sticker_6_2, R.drawable.sticker_6_3};
    public static final int[] seventhCategoryStickers = {R.drawable.sticker_7_1, R.drawable.sticker_7_2, R.drawable.sticker_7_3};

    /**
     * These arrays must stay declared above this field: a simple-name reference to a static field
     * declared later is an illegal forward reference and does not compile. Each category icon is
     * also the first sticker of its set.
     */
    public static final int[] categories = {
            firstCategoryStickers[0], secondCategoryStickers[0], thirdCategoryStickers[0], fourthCategoryStickers[0],
            fifthCategoryStickers[0], sixthCategoryStickers[0], seventhCategoryStickers[0]};
}
