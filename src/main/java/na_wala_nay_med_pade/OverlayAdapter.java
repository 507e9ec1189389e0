/*
 * Feeds a list of overlay thumbnails as ImageViews, with a yellow background behind the one at
 * selectedPosition.
 */
package na_wala_nay_med_pade;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The overlay thumbnails; the one at the selected position is marked.
 */
public class OverlayAdapter extends BaseAdapter {

    private final Context context;
    private final int[] thumbIds;
    /**
     * -1 matches no position, so nothing is marked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public OverlayAdapter(Context context, int[] thumbIds) {
        this.context = context;
        this.thumbIds = thumbIds;
    }

    /**
     * Only stores the position; the mark appears when the list next asks getView for its rows.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return thumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; the background is set on every call so a
        // reused view never keeps an old mark.
        ImageView thumb = convertView == null ? new ImageView(context) : (ImageView) convertView;
        thumb.setImageResource(thumbIds[position]);
        thumb.setPadding(6, 6, 6, 6);
        thumb.setBackgroundColor(position == selectedPosition ? Color.YELLOW : Color.TRANSPARENT);
        return thumb;
    }
}
