package photoeditor.festivalphotoeditor.globals;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Shows its adapter's items in one horizontally scrolling row and reports item clicks.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
