/*
 * Holds a photo editor together with one of its stickers so StickerView can call back on them. It
 * has no methods of its own, and both fields are set once in the constructor.
 */
package core.editor.ui;

import com.melvozo.funnyphotoeditor.PhotoEditActivity;
import com.melvozo.funnyphotoeditor.StickerView;

/**
 * Ties a sticker to its editor: StickerView reads both fields to delete the sticker, bring it to
 * front and make it the active one.
 */
public class StickerOperationListener implements StickerView.OperationListener {
    public final PhotoEditActivity activity;
    public final StickerView stickerView;

    public StickerOperationListener(PhotoEditActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }
}
