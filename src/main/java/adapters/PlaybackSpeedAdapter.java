/*
 * Shows speed labels from setItems in a RecyclerView and bolds the row at selectedPosition. A tap
 * records that row as selected, then calls the shared click listener, which can read
 * getSelectedPosition. Neither a tap nor setSelectedPosition notifies the adapter, so the bold
 * moves only when rows are rebound.
 */
package adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed labels of the speed picker; a tap selects a row and is passed on to the click
 * listener. The selected row is shown in bold.
 */
public class PlaybackSpeedAdapter extends RecyclerView.Adapter<PlaybackSpeedAdapter.SpeedHolder> {
    /**
     * Index 3 is normal speed (1.0).
     */
    private int selectedPosition = 3;
    private final View.OnClickListener clickListener;
    private final List<String> items = new ArrayList<>();

    public PlaybackSpeedAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The labels are copied into the adapter's own list, so later edits to the caller's list do
     * not show. notifyDataSetChanged then rebinds every row.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public SpeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the layout's root view to be a TextView.
        return new SpeedHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playback_speed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SpeedHolder holder, int position) {
        holder.label.setText(items.get(position));
        holder.label.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        holder.label.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind time, so it stays
            // correct if rows shifted after binding.
            selectedPosition = holder.getAdapterPosition();
            clickListener.onClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SpeedHolder extends RecyclerView.ViewHolder {
        final TextView label;

        SpeedHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
