/*
 * Gives rows held by a TagGroupViewHolder the item_margin dimension as space above and below, and
 * every other row no vertical space; horizontal offsets are left untouched.
 */
package app.home.feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;

import app.tiles.TagGroupViewHolder;

/**
 * The Decoration for Home Screen list items
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private int itemMargin = 0;

    public HomeItemDecoration(Context context) {
        // The dimension is resolved to pixels once, when the decoration is created, and reused for
        // every row.
        itemMargin = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

        if(holder instanceof TagGroupViewHolder){
            outRect.top = itemMargin;
            outRect.bottom = itemMargin;
        } else {
            // Zeros are set explicitly so that other rows get no vertical space from this
            // decoration.
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
