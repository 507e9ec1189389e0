/*
 * Builds one square cell per frame resource id, each a FrameLayout stacking the shared photo under
 * the frame drawable, and reports the tapped cell's resource id to the listener. The photo is set
 * once when a cell is created, since it is the same for every position, so binding only swaps the
 * frame image and the click handler.
 */
package na_wala_nay_med_pade;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The frames, each shown over the given photo: mode 0 is a square cell of a two-column grid, mode 1 a
 * small square item of a horizontal strip. A tap reports the item's frame id.
 */
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.FrameHolder> {

    public interface FrameSelectListener {
        void onFrameSelected(int resId);
    }

    private final Context context;
    private final ArrayList<Integer> frameIds;
    private final FrameSelectListener listener;
    private final int mode;
    private final Bitmap bitmap;

    public FrameListAdapter(Context context, ArrayList<Integer> frameIds, FrameSelectListener listener, int mode, Bitmap bitmap) {
        this.context = context;
        this.frameIds = frameIds;
        this.listener = listener;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        final ImageView frame;

        FrameHolder(FrameLayout item, ImageView frame) {
            super(item);
            this.frame = frame;
        }
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 0 takes half the parent's width, so two cells fill a row; any other mode uses 80 dp
        // turned into pixels, e.g. 160 px at density 2.
        int side = mode == 0 ? parent.getWidth() / 2 : (int) (80 * context.getResources().getDisplayMetrics().density);
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        item.setPadding(4, 4, 4, 4);
        ImageView photo = new ImageView(context);
        photo.setImageBitmap(bitmap);
        ImageView frame = new ImageView(context);
        // FIT_XY stretches the frame over the whole cell whatever its own proportions.
        frame.setScaleType(ImageView.ScaleType.FIT_XY);
        // Order matters: FrameLayout draws children in the order they were added, so the frame
        // added second lies over the photo.
        item.addView(photo);
        item.addView(frame);
        return new FrameHolder(item, frame);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        int resId = frameIds.get(position);
        holder.frame.setImageResource(resId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFrameSelected(resId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return frameIds.size();
    }
}
