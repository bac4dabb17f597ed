/*
 * Feeds the title tiles of one recent-history row of the home feed. It inflates a fixed-width tile
 * when the row scrolls horizontally and a profile-style item otherwise. Each HSItem's title is
 * bound through HomeBaseRecyclerAdapter.bindTitleCard, and each holder is tagged with the row
 * position and the item's index so clicks can be traced back. setTitles swaps the whole list.
 */
package recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.Title;
import com.calrifen.beans.suggestionhistory.HSItem;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import java.util.List;

import app.home.feed.HomeBaseRecyclerAdapter;
import app.listeners.DownloadListener2;
import app.listeners.InfoListener;
import app.tiles.TitleTileViewHolder;
import app.util.RelativeTime;

/**
 * Titles of the recent (history) home row. Each tile carries the row position and its own index,
 * the path HomeBaseRecyclerAdapter resolves clicks with.
 */
public class RecentTitleAdapter extends RecyclerView.Adapter<TitleTileViewHolder> {

    private final EvteLixApplication application;
    private List<HSItem> items;
    private final DownloadListener2 downloadListener;
    private final InfoListener infoListener;
    /**
     * Position of this row in the enclosing feed; every tile of the adapter carries the same
     * value.
     */
    private final int position;
    /**
     * RecyclerView.HORIZONTAL selects the fixed-width tile layout; any other value selects the
     * vertical item layout.
     */
    private final int orientation;

    public RecentTitleAdapter(EvteLixApplication application, List<HSItem> items, DownloadListener2 downloadListener,
                              InfoListener infoListener, int position, int orientation) {
        this.application = application;
        this.items = items;
        this.downloadListener = downloadListener;
        this.infoListener = infoListener;
        this.position = position;
        this.orientation = orientation;
    }

    @Override
    public TitleTileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (orientation == RecyclerView.HORIZONTAL) {
            // Side by side, each tile keeps the fixed tile width.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tile_item, parent, false);
            view.getLayoutParams().width = parent.getResources().getDimensionPixelSize(R.dimen.tile_width);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recent_profile_item, parent, false);
        }
        return new TitleTileViewHolder(view, downloadListener, infoListener);
    }

    @Override
    public void onBindViewHolder(TitleTileViewHolder holder, int index) {
        HSItem item = items.get(index);
        Title title = item.getTitleIdObj();
        HomeBaseRecyclerAdapter.bindTitleCard(title, holder, holder.tileBackground, holder.tileImage,
                title.getTags(), application.authModel);
        // The holder field is null when the inflated layout has no recent time view. When present,
        // it shows how long ago the title was last accessed.
        if (holder.recentTimeView != null) {
            holder.recentTimeView.setText(RelativeTime.formatTimeAgo(holder.itemView.getResources(), title.getLastAccessed()));
        }
        // For the row at feed position 3, the third tile (index 2) gets setTagIds(3, 2).
        holder.setTagIds(position, index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setTitles(List<HSItem> items) {
        this.items = items;
        // Since any part of the list may have changed, every bound tile is rebound.
        notifyDataSetChanged();
    }
}
