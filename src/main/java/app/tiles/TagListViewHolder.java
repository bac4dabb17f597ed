/*
 * Tag group holder that also exposes a nested RecyclerView, found by id, for the tags inside the
 * row.
 */
package app.tiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;

public class TagListViewHolder extends TagGroupViewHolder {

    public RecyclerView tagRecyclerView;

    public TagListViewHolder(View itemView) {
        super(itemView);
        tagRecyclerView = (RecyclerView) itemView.findViewById(R.id.tag_recycler_view);
    }
}
