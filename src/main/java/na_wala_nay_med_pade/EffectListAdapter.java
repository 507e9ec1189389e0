/*
 * Shows one plain text row per effect name and marks the row whose position equals the static
 * ImageEditActivity.effectIndex, black on yellow, leaving the others white on transparent. A tap
 * only reports its position to the listener; the mark moves only when effectIndex changes and
 * refreshList rebinds every row.
 */
package na_wala_nay_med_pade;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import photoeditor.festivalphotoeditor.activity.ImageEditActivity;

/**
 * The effect names in a row; the one at ImageEditActivity.effectIndex is marked.
 */
public class EffectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface EffectSelectListener {
        void onEffectSelected(int position, boolean isSelected);
    }

    private final String[] effectNames;
    private final EffectSelectListener listener;

    public EffectListAdapter(String[] effectNames, EffectSelectListener listener) {
        this.effectNames = effectNames;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        name.setPadding(24, 24, 24, 24);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView;
        // the padding is in raw pixels.
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView;
        // Read at bind time, so a change to effectIndex shows only after this row is bound again.
        boolean marked = position == ImageEditActivity.effectIndex;
        name.setText(effectNames[position]);
        name.setTextColor(marked ? Color.BLACK : Color.WHITE);
        name.setBackgroundColor(marked ? Color.YELLOW : Color.TRANSPARENT);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position given at bind time, with isSelected always true.
                listener.onEffectSelected(position, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return effectNames.length;
    }

    /** Marks the item at ImageEditActivity.effectIndex and unmarks the rest. */
    public void refreshList() {
        notifyDataSetChanged();
    }
}
