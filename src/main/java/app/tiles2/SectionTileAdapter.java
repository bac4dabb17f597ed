/*
 * Binds title tiles as the base adapter does, then sets each tile to one fixed width and adds a
 * right margin to every tile except the last. These layout values are reapplied on every bind
 * because recycled views keep whatever an earlier bind set.
 */
package app.tiles2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.downloads.LayoutUtils;
import app.brivedex.AuthSession;
import app.tiles.TileViewUtils;
import app.tiles.TitleTileViewHolder;
import app.listeners.DownloadListener2;
import app.listeners.InfoListener;

import java.util.List;

public class SectionTileAdapter extends TitleTileAdapter {

    private final int tileWidth;

    public SectionTileAdapter(
            EvteLixApplication app, List<Title> titles,
            DownloadListener2 tileClickHandler,
            InfoListener tileLongClickHandler,
            String tag,
            AuthSession authProvider) {
        super(titles, tileClickHandler, tileLongClickHandler, tag, authProvider);
        // tileWidth is final, so every bind uses this single value computed from the section
        // padding dimension on both sides.
        tileWidth = LayoutUtils.calculateItemWidth(app, 4, R.dimen.home_screen_inset_sections_padding_left_right, R.dimen.home_screen_inset_sections_padding_left_right);
    }

    private void applyTileLayout(TitleTileViewHolder holder) {
        // Edits the existing layout params in place; only infoContainer's left padding is
        // replaced, and its other three sides are kept.
        holder.itemView.getLayoutParams().width = tileWidth;
        int padding = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.tile_inset_tag_padding);
        holder.infoContainer.setPadding(padding, holder.infoContainer.getPaddingTop(), holder.infoContainer.getPaddingRight(), holder.infoContainer.getPaddingBottom());
    }

    @Override
    public void onBindViewHolder(TitleTileViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        applyTileLayout(holder);

        TileViewUtils.bindDownloadState(holder, titles.get(position), 2);
        RecyclerView.LayoutParams rvLp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the right margin is set, and the last tile gets 0. For 5 titles, positions 0 to 3
        // get the scroll padding and position 4 gets none, because 5 != 4 + 1 is false.
        rvLp.setMargins(0, 0, titles.size() != position + 1 ?
                holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.tag_home_scroll_padding) : 0, 0);
    }

    @Override
    public TitleTileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleTileViewHolder holder = super.onCreateViewHolder(parent, viewType);

        return holder;
    }
}
