/*
 * Base for tile rows. The constructor looks up an optional disabled overlay and an optional click
 * wrapper. Their clicks go to the listener's onDisabledItemClick or onItemOpen, along with the tag
 * id array. Subclasses or binders call setTagIds while binding. At click time, buildTagIds writes
 * the holder's current adapter position into the last slot, so the listener receives the position
 * as it stands after items have moved.
 */
package app.tiles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;

import app.listeners.TileClickListener;

public abstract class TileViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public View disabledView;

    /**
     * The array is kept by reference and buildTagIds writes into it. When a caller passes an
     * existing array to setTagIds, that array sees the change too.
     */
    public Integer[] tagIds;

    public TileViewHolder(View itemView, final TileClickListener onClickListener) {
        super(itemView);

        disabledView = findViewById(R.id.disabled_view);
        if (disabledView != null) {
            // The lambda reads tag ids when the click happens, not when the holder is built.
            disabledView.setOnClickListener(v -> onDisabledClick(onClickListener, v));
        }

        titleView = (TextView) findViewById(R.id.tile_title);

        View tileWrapper = findViewById(R.id.tile_click_view);
        if (tileWrapper != null) {
            tileWrapper.setOnClickListener(v -> onTileClick(onClickListener, v));
        }
    }

    /**
     * The generic return type lets callers assign the result without a cast. A wrong target type
     * fails with ClassCastException at the assignment.
     */
    protected <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setTagIds(Integer... tags) {
        tagIds = tags;
    }

    // The last entry is replaced with the holder's current position
    protected Integer[] buildTagIds(){
        // setTagIds must run before any click. An empty array or a negative position returns the ids
        // unchanged.
        if(tagIds.length > 0 && getBindingAdapterPosition() >= 0) {
            // Example: tagIds {3, 7, 0} bound at adapter position 5 becomes {3, 7, 5}.
            tagIds[tagIds.length-1] = getBindingAdapterPosition();
        }
        return tagIds;
    }

    protected void hideDisabledView() {
        if (disabledView != null) {
            disabledView.setVisibility(View.GONE);
        }
    }

    protected void showDisabledView() {
        disabledView.setVisibility(View.VISIBLE);
    }

    private void onDisabledClick(TileClickListener onClickListener, View v){

        onClickListener.onDisabledItemClick(buildTagIds());
    }

    private void onTileClick(TileClickListener onClickListener, View v){

        onClickListener.onItemOpen(buildTagIds());
    }
}
