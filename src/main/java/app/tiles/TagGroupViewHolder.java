/*
 * Base holder for tag group rows. It looks up the tag name and counter text views, and reads the
 * horizontal and vertical inset paddings once per holder. Subclasses add their own views, and the
 * adapter records the row index through setPosition.
 */
package app.tiles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;

public abstract class TagGroupViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;

    public TextView tagNameView;

    public TextView tagCounterView;

    public final int verticalPadding;

    public final int horizontalPadding;

    /**
     * This is a plain field written by setPosition, separate from the position RecyclerView tracks
     * for the holder.
     */
    public int position;

    protected TagGroupViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        tagNameView = (TextView) itemView.findViewById(R.id.tag_name_textview);
        tagCounterView = (TextView) itemView.findViewById(R.id.tag_title_counter_textview);

        // The (int) cast truncates the pixel size, so for example 15.75px becomes 15.
        horizontalPadding = (int) itemView.getContext().getResources().
                getDimension(R.dimen.home_screen_inset_sections_padding_left_right);
        verticalPadding = (int) itemView.getContext().getResources().
                getDimension(R.dimen.home_screen_inset_sections_padding_top_bottom);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
