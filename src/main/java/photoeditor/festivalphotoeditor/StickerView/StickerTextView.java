package photoeditor.festivalphotoeditor.StickerView;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text sticker in the editor's sticker layer; its text is in textView.
 */
public class StickerTextView extends FrameLayout {

    public TextView textView;

    public StickerTextView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    /** Drops the selection mark. */
    public void deselect() {
        setSelected(false);
    }
}
