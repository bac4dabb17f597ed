/*
 * Horizontal home-screen adapter for recent content, with a suggestion row of up to three title
 * tiles. All those tiles live on one SuggestionViewHolder, which prepareRecommendedHolder captures
 * in a field. Binding, tile lookup and position mapping all read that field, so
 * prepareRecommendedHolder must have run before any of them. onBindSuggestionHolder gives each
 * tile its row position and slot through setTagIds, and mapPosition and getRecommendedPosition
 * read those ids back. Tag rows use SectionTileAdapter, and each recent row gets a horizontal
 * divider.
 */
package app.home.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.beans.Title;
import com.calrifen.beans.suggestionhistory.HSItem;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.tiles.TagGroupViewHolder;
import app.tiles.TitleTileViewHolder;
import app.tiles2.SectionTileAdapter;
import app.tiles2.TitleTileAdapter;

import recenthistory.RecentRefreshListener;

import hosts.ItemFactory;
import hosts.DownloadHost;

import search.SearchResultsHost;

import app.brivedex.AuthSession;

import holders.SuggestionViewHolder;

import recent.RecentHolder;

import java.util.List;

/**
 * The adapter for recent (suggestions or history) content
 */
public class RecentHomeAdapter extends HomeBaseRecyclerAdapter {

    /**
     * Shared by all suggestion binds; replaced each time prepareRecommendedHolder is called.
     */
    private SuggestionViewHolder viewHolder;
    /**
     * Set once in the constructor from the item types; it stays false when no item is typed
     * "History".
     */
    private boolean isHistory = false;

    public RecentHomeAdapter(EvteLixApplication application,
                             List<HomeScreenItem> items,
                             ItemFactory itemFactory,
                             DownloadHost downloadHost,
                             SearchResultsHost searchResultsHost,
                             RecentRefreshListener recentRefreshListener,
                             AuthSession authProvider, boolean isNxHome,
                             boolean isConsultant) {

        super(application, items,
                itemFactory, downloadHost, searchResultsHost,
                recentRefreshListener, authProvider,
                isNxHome, isConsultant);
        detectHistoryMode(items);
    }

    /**
     * The first item typed either "Suggestions" or "History" decides the mode. Example: items
     * typed [Banner, History, Suggestions] give true, because History comes first.
     */
    private void detectHistoryMode(List<HomeScreenItem> items) {
        for (HomeScreenItem item : items) {
            if (TextUtils.equals(item.getType(), "Suggestions")) {
                isHistory = false;
                break;
            }
            if (TextUtils.equals(item.getType(), "History")) {
                isHistory = true;
                break;
            }

        }
    }

    @Override
    protected int getOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    protected TagGroupViewHolder createSuggestionHolder(ViewGroup parent) {
        return new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_recommended, parent, false),
                this, this);
    }

    /**
     * Returns the gap to use next to a neighbour. A position outside the list gives the full
     * verticalPadding, a tag row gives half, and any other type gives the full amount. Example:
     * with verticalPadding 24, a tag neighbour gives 12.
     */
    private int getItemSpacing(TagGroupViewHolder holder, int position) {

        int itemViewType;
        if (position < 0 || position > items.size() - 1) {
            return holder.verticalPadding;
        }

        itemViewType = getItemViewType(position);
        if (isTagViewType(itemViewType)) {
            return holder.verticalPadding / 2;
        } else if (itemViewType == 0 ||
                itemViewType == 1 ||
                itemViewType == 3) {
            return holder.verticalPadding;
        }
        return holder.verticalPadding;
    }

    @Override
    protected void onBindRecentHolder(TagGroupViewHolder holder, int position) {

        RecyclerView.LayoutParams layoutParams =  getLayoutParams(holder);
        // Top margin is verticalPadding and bottom margin is zero, so consecutive rows are
        // separated only by the top margin.
        layoutParams.setMargins(holder.horizontalPadding, holder.verticalPadding, holder.horizontalPadding, 0);

        holder.rootView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onBindSuggestionHolder(TagGroupViewHolder viewHolder, int positon) {

        RecyclerView.LayoutParams layoutParams =  getLayoutParams(viewHolder);
        layoutParams.setMargins(viewHolder.horizontalPadding, viewHolder.verticalPadding, viewHolder.horizontalPadding, 0);

        viewHolder.rootView.setLayoutParams(layoutParams);

        // A header color of 0 leaves the text color from the layout in place.
        if (getHeaderColor() != 0) {
            this.viewHolder.headerView.setTextColor(getHeaderColor());
        }
        // These calls write to the captured holder's tiles, with this row's position and slots 0
        // to 2.
        this.viewHolder.firstTile.setTagIds(positon, 0);
        this.viewHolder.secondTile.setTagIds(positon, 1);
        this.viewHolder.thirdTile.setTagIds(positon, 2);
    }


    @Override
    protected void onBindTagHolder(TagGroupViewHolder viewHolder, int position) {

        // Top padding comes from the previous row. Bottom padding comes from the next row, except
        // on the last row, which always gets the full verticalPadding. At position 0, position - 1
        // is out of range, so the top is full padding too.
        if (position == items.size() - 1) {
            viewHolder.rootView.setPadding(
                    viewHolder.horizontalPadding,
                    getItemSpacing(viewHolder, position - 1),
                    viewHolder.horizontalPadding,
                    viewHolder.verticalPadding
            );
        } else {
            viewHolder.rootView.setPadding(
                    viewHolder.horizontalPadding,
                    getItemSpacing(viewHolder, position - 1),
                    viewHolder.horizontalPadding,
                    getItemSpacing(viewHolder, position + 1)
            );
        }
    }

    @Override
    protected RecentHolder createRecentHolder(ViewGroup viewGroup) {
        RecentHolder recentViewHolder = super.createRecentHolder(viewGroup);

        // Draws the recent_item_divider drawable between items of each recent row, laid out
        // horizontally.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recentViewHolder.recyclerView.getContext(), LinearLayout.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(recentViewHolder.recyclerView.getContext(), R.drawable.recent_item_divider));
        recentViewHolder.recyclerView.addItemDecoration(itemDecoration);

        return recentViewHolder;
    }


    @Override
    protected void bindRecommendedHolder(TagGroupViewHolder holder, RecommendedHomeItem actualItem) {

        // INVISIBLE hides the row but keeps its space in the layout.
        if (actualItem.getItems().size() == 0) {
            holder.rootView.setVisibility(View.INVISIBLE);
            return;
        }
        // Binds at most three tiles, and stops at the first slot with no item. Each bind shows the
        // tiles up to its slot and hides the later ones. Example with two items: binding tile 0
        // hides tiles 1 and 2, binding tile 1 shows it, and the loop returns at i = 2, so tile 2
        // stays hidden. Items are cast to HSItem to reach their Title, and the captured holder is
        // used rather than the holder argument.
        for (int i = 0; i < 3; i++) {
            if (i < actualItem.getItems().size()) {
                Title title = ((HSItem) actualItem.getItems().get(i)).getTitleIdObj();
                switch (i) {
                    case 0:
                        viewHolder.firstTile.itemView.clearAnimation();
                        viewHolder.secondTile.itemView.setVisibility(View.INVISIBLE);
                        viewHolder.thirdTile.itemView.setVisibility(View.INVISIBLE);
                        bindTitleCard(title, viewHolder.firstTile, viewHolder.firstTile.tileBackground,
                                viewHolder.firstTile.tileImage, title.getTags(), authProvider);
                        break;
                    case 1:
                        viewHolder.secondTile.itemView.clearAnimation();
                        viewHolder.thirdTile.itemView.setVisibility(View.INVISIBLE);
                        viewHolder.secondTile.itemView.setVisibility(View.VISIBLE);
                        bindTitleCard(title, viewHolder.secondTile, viewHolder.secondTile.tileBackground,
                                viewHolder.secondTile.tileImage, title.getTags(), authProvider);
                        break;
                    case 2:
                        viewHolder.thirdTile.itemView.clearAnimation();
                        viewHolder.thirdTile.itemView.setVisibility(View.VISIBLE);
                        bindTitleCard(title, viewHolder.thirdTile, viewHolder.thirdTile.tileBackground,
                                viewHolder.thirdTile.tileImage, title.getTags(), authProvider);
                        break;
                }
            } else { return; }
        }
    }

    /**
     * Slots 0 to 2 map to the slot id stored on the matching tile; any other position is returned
     * unchanged.
     */
    @Override
    protected int mapPosition(int pos) {
        switch (pos) {
            case 0:
                return viewHolder.firstTile.tagIds[1];
            case 1:
                return viewHolder.secondTile.tagIds[1];
            case 2:
                return viewHolder.thirdTile.tagIds[1];
        }
        return pos;
    }

    @Override
    protected TitleTileAdapter createTagAdapter(List<Title> titles, String name) {
        return new SectionTileAdapter(application, titles, this, this, name, authProvider);
    }

    /**
     * Returns null for positions other than the three tile slots.
     */
    @Override
    protected TitleTileViewHolder getTitleHolder(int position) {
        switch (position) {
            case 0:
                return viewHolder.firstTile;
            case 1:
                return viewHolder.secondTile;
            case 2:
                return viewHolder.thirdTile;
        }
        return null;
    }

    @Override
    protected Integer getRecommendedPosition() {
        // Reads the row position stored on the first tile; currentHolder must be a
        // SuggestionViewHolder or the cast throws.
        return ((SuggestionViewHolder) currentHolder).firstTile.tagIds[0];
    }

    @Override
    protected int getTagOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    protected void prepareRecommendedHolder(TagGroupViewHolder viewHolder) {
        this.viewHolder = (SuggestionViewHolder) viewHolder;
    }

    private RecyclerView.LayoutParams getLayoutParams(TagGroupViewHolder holder) {
        return (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
    }
}
