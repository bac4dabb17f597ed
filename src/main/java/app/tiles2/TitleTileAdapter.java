/*
 * Binds a list of Title objects into tile view holders and swaps in new lists through DiffUtil, so
 * RecyclerView gets item-level change notifications. The titles field is the list read at every
 * position; subclasses read it directly and replace it through updateTitles. Each bind first
 * writes the current viewMode and the position into the holder, then draws the tile, image,
 * actions, progress description and lock state.
 */
package app.tiles2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;

import app.brivedex.AuthSession;
import app.tiles.TileViewUtils;
import app.tiles.TitleTileViewHolder;
import app.listeners.DownloadListener2;
import app.listeners.InfoListener;

import java.util.ArrayList;
import java.util.List;

public abstract class TitleTileAdapter extends RecyclerView.Adapter<TitleTileViewHolder> {

    /**
     * Holds the list object passed to the constructor, not a copy.
     */
    protected List<Title> titles;

    protected final DownloadListener2 tileClickHandler;

    protected final InfoListener tileLongClickHandler;

    protected final String tag;

    /**
     * A single callback is reused for every diff; setLists points it at the two lists just before
     * each calculateDiff.
     */
    private TitleDiffCallback diffCallback = new TitleDiffCallback();
    protected AuthSession authProvider;

    private int viewMode;

    public TitleTileAdapter(List<Title> titles, DownloadListener2 tileClickHandler, InfoListener tileLongClickHandler, String tag, AuthSession authProvider) {
        this.titles = titles;
        this.tag = tag;
        this.tileClickHandler = tileClickHandler;
        this.tileLongClickHandler = tileLongClickHandler;
        this.authProvider = authProvider;
    }

    @Override
    public void onBindViewHolder(TitleTileViewHolder tileViewHolder, int pos) {
        Title title = titles.get(pos);
        // viewMode stays 0 until setPosition is called, and a change only affects tiles bound
        // after it.
        tileViewHolder.setTagIds(viewMode, pos);
        TileViewUtils.bindTile(tileViewHolder, title, R.color.white, false);
        // The auth header is read from authProvider on every bind rather than stored.
        TileViewUtils.bindTitleImage(tileViewHolder.tileBackground, tileViewHolder.tileImage, title, authProvider.getAuthHeader());
        TileViewUtils.bindActions(tileViewHolder, title, false, 2);
        TileViewUtils.loadDescriptionImageDefault(tileViewHolder, title.getProgressString());
        TileViewUtils.setLockHidden(tileViewHolder, title.isAccessible());
    }

    @Override
    public TitleTileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tile_item, parent, false);
        return new TitleTileViewHolder(v, tileClickHandler, tileLongClickHandler);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item has view type 0 here; TagExpandableAdapter offsets this value for its tiles.
        return 0;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public void updateTitles(List<Title> titles) {
        // The diff is computed against the old list before titles is replaced, and updates are
        // dispatched afterwards, so binds triggered by the dispatch read the new list.
        DiffUtil.DiffResult newTitles = DiffUtil.calculateDiff(diffCallback.setLists(this.titles, titles));
        this.titles = titles;
        newTitles.dispatchUpdatesTo(this);
    }

    public void setTitles(List<Title> list) {
        updateTitles(list);
    }

    public void setPosition(int viewMode) {
        this.viewMode = viewMode;
    }

    class TitleDiffCallback extends DiffUtil.Callback {

        private List<Title> newList = new ArrayList<>();
        private List<Title> oldList = new ArrayList<>();

        public DiffUtil.Callback setLists(List<Title> old, List<Title> list) {
            oldList = old;
            newList = list;
            return this;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items match by title ID compared with equals, so a null ID on an old item would
            // throw.
            return oldList.get(oldItemPosition).getTitleID().equals(newList.get(newItemPosition).getTitleID());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Title oldTitle = oldList.get(oldItemPosition);
            Title newTitle = newList.get(newItemPosition);
            return oldTitle.equals(newTitle) && oldTitle.getContent().getProgress() != newTitle.getContent().getProgress();
        }
    }
}
