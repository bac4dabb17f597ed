/*
 * Vertical home-screen adapter whose recommended row is a looping pager with a page indicator. The
 * RecommendedViewHolder captured by prepareRecommendedHolder is kept, along with one
 * RecommendedPagerAdapter created on the first recommended bind. Later binds push the current row
 * position and new items into that same adapter and reattach it if the pager has none. They also
 * recount the indicator and, when a reset is pending, reset the pager once. Auto-scroll follows
 * fragment visibility, and resetItems notifies the tag toggle listener after the base reset.
 */
package app.home.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.beans.Title;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.tiles.TagGroupViewHolder;
import app.tiles.TitleTileViewHolder;
import app.tiles2.TagExpandableAdapter;
import app.tiles2.TitleTileAdapter;
import app.ui.statistics.TrainingStatisticsHolder;

import recenthistory.RecentRefreshListener;

import hosts.ItemFactory;
import hosts.DownloadHost;

import search.SearchResultsHost;

import app.brivedex.AuthSession;

import holders.RecommendedPagerAdapter;
import holders.RecommendedViewHolder;

import java.util.List;

/**
 * The adapter for Recommended Content
 */
public class RecommendedHomeAdapter extends HomeBaseRecyclerAdapter {

    private RecommendedViewHolder viewHolder;
    private TagExpandableAdapter.TagToggleListener listener;
    private RecommendedPagerAdapter pagerAdapter;
    /**
     * Raised by updateItems when its reset flag is true and kept until used: the next bind that
     * reuses the existing pager adapter consumes it and clears it.
     */
    private boolean needsReset;
    /**
     * Row position from the last onBindSuggestionHolder call; it is handed to the pager adapter on
     * every recommended bind.
     */
    private int position;


    public RecommendedHomeAdapter(EvteLixApplication application,
                                  List<HomeScreenItem> items,
                                  ItemFactory itemFactory,
                                  DownloadHost downloadHost,
                                  SearchResultsHost searchResultsHost,
                                  TagExpandableAdapter.TagToggleListener listener,
                                  RecentRefreshListener recentRefreshListener,
                                  AuthSession authProvider, boolean isNxHome,
                                  boolean isConsultant) {

        super(application, items,
                itemFactory, downloadHost, searchResultsHost,
                recentRefreshListener, authProvider,
                isNxHome, isConsultant);
        this.listener = listener;
    }

    private void setAutoScrollEnabled(boolean isEnabled) {
        // Each check lets calls made before a holder is captured, or on a holder without a pager,
        // do nothing.
        if (viewHolder != null && viewHolder.pager != null && viewHolder.itemView != null) {
            if (isEnabled) {
                viewHolder.pager.resumeAutoScroll();
            } else {
                viewHolder.pager.pauseAutoScroll();
            }
        }
    }

    /**
     * Setting the adapter comes first, so the indicator count is read with the new adapter in
     * place. With dynamic count off, bindRecommendedHolder sets the count again when it pushes
     * new items.
     */
    private void setupPager() {
        viewHolder.pager.setAdapter(pagerAdapter);
        viewHolder.pager.setOffscreenPageLimit(2);
        viewHolder.indicator.setDynamicCount(false);
        viewHolder.indicator.setCount(viewHolder.pager.getIndicatorCount());

        viewHolder.pager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int position) {
                // The holder is looked up when the page changes, so indicator updates go to
                // whichever holder is current at that moment.
                getViewHolder(RecommendedHomeAdapter.this).indicator.setSelection(position);
            }

            @Override
            public void onIndicatorProgress(int position, float positionOffset) {
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(TagGroupViewHolder viewHolder) {
        if (viewHolder instanceof RecommendedViewHolder) {
        }

        super.onViewAttachedToWindow(viewHolder);
    }

    @Override
    protected void onBindSuggestionHolder(TagGroupViewHolder viewHolder, int positon) {
        viewHolder.setPosition(positon);
        this.position = positon;
    }

    @Override
    protected TitleTileViewHolder getTitleHolder(int position) {
        // Looks up a pager child by view index, not by data position, and takes the
        // TitleTileViewHolder from its tag; it returns null when no such child exists.
        View view = viewHolder.pager.getChildAt(position);
        return view == null? null: (TitleTileViewHolder) view.getTag();
    }

    @Override
    protected TrainingStatisticsHolder createStatisticsHolder(ViewGroup viewGroup) {
        final TrainingStatisticsHolder statsHolder = super.createStatisticsHolder(viewGroup);
        // The statistics row asks for focus as soon as it is created.
        statsHolder.itemView.requestFocus();
        return statsHolder;
    }

    @Override
    protected void bindRecommendedHolder(TagGroupViewHolder holder, RecommendedHomeItem recommendedItem) {

        // First bind: builds the pager adapter from this item, the stored position and
        // authProvider, then attaches it. Later binds reuse this adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new RecommendedPagerAdapter(holder.itemView.getContext(), true, recommendedItem, this, this, position,
                authProvider);
            setupPager();

        } else {
            // Reattaches the kept adapter whenever the current pager has none.
            if (viewHolder.pager.getAdapter() == null) {
                setupPager();
            }
            pagerAdapter.setPosition(position);
            pagerAdapter.setItems(recommendedItem.getItems());
            // The count is read again because setItems may change how many pages the indicator
            // shows.
            viewHolder.indicator.setCount(viewHolder.pager.getIndicatorCount());
            if (needsReset) {
                this.viewHolder.pager.reset();
                needsReset = false;
            }
        }
    }


    @Override
    protected void resetItems(List<HomeScreenItem> items) {
        super.resetItems(items);
        // The listener is called after the base reset, so it sees the new item list.
        listener.onReset();

    }

    @Override
    public synchronized void updateItems(List<HomeScreenItem> items, boolean reset) {
        super.updateItems(items, reset);
        needsReset = needsReset || reset;
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        setAutoScrollEnabled(false);
    }

    @Override
    public void onFragmentVisible() {
        setAutoScrollEnabled(true);
    }

    @Override
    protected void prepareRecommendedHolder(TagGroupViewHolder viewHolder) {
        this.viewHolder = (RecommendedViewHolder) viewHolder;
    }

    @Override
    protected void bindRecommendedItem(RecommendedHomeItem recommendedItem, int pos) {
        super.bindRecommendedItem(recommendedItem, pos);
    }

    static RecommendedViewHolder getViewHolder(RecommendedHomeAdapter adapter) {
        return adapter.viewHolder;
    }

    @Override
    protected int mapPosition(int pos) {
        return pos;
    }

    @Override
    protected TitleTileAdapter createTagAdapter(List<Title> titles, String name) {
        // Tag rows use expandable adapters that report toggles to the listener given to the
        // constructor.
        return new TagExpandableAdapter(application, titles, this, this, name, listener, authProvider);
    }

    @Override
    protected TagGroupViewHolder createSuggestionHolder(ViewGroup parent) {
        return new RecommendedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_recommended, parent, false));
    }

    @Override
    protected Integer getRecommendedPosition() {
        // Taken from the base adapter's current holder, which onBindSuggestionHolder gives a
        // position through setPosition.
        return currentHolder.position;
    }

    @Override
    protected int getTagOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    protected int getOrientation() {
        return RecyclerView.VERTICAL;
    }
}
