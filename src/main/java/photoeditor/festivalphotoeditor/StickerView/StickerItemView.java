package photoeditor.festivalphotoeditor.StickerView;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An image sticker in the editor's sticker layer.
 */
public class StickerItemView extends FrameLayout {

    public StickerItemView(Context context) {
        super(context);
    }

    /** Drops the selection mark. */
    public void deselect() {
        setSelected(false);
    }
}
