/*
 * Drives a horizontal breadcrumb bar above a ViewPager of tabs. When a tab is added, removed or
 * replaced in the TabPagerAdapter, a crumb is added to or dropped from a HeaderAdapter, and a
 * floating action button opens or refuses the title in the last crumb. The constructor registers
 * for tab and page events, but bind must run before any tab callback or app-bar method, because
 * bind assigns the recycler, adapter, app bar and button that those use. setNavigator and
 * setListener2 should be called before bind, which passes their current values into the adapter.
 * canScroll and arrowsVisible are shared by the layout manager and the scroll listener; they gate
 * scrolling and how the arrow is drawn.
 */
package discovery2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.downloads.BrandingColorUtils;
import app.discovery.HeaderAdapter;
import app.discovery.TabPagerAdapter;
import hosts.DownloadHost;
import app.brivedex.AuthSession;
import search.SearchResultsHost;

import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.discovery.breadcrumbs.ExtendedAppBarLayout;

import java.util.List;

public class BreadcrumbsController implements ViewPager.OnPageChangeListener, TabPagerAdapter.TabListener, View.OnClickListener {

    /**
     * Length of the add animation in milliseconds; the remove and move animations use 100 less.
     */
    private static final int CATEGORY_SELECT_TIME = 350;

    private final ViewPager viewPager;
    private ExtendedAppBarLayout appBarLayout;
    private RecyclerView breadcrumbsRecycler;
    private HeaderAdapter adapter;
    private FloatingActionButton fab;
    /**
     * When false, the last crumb's text and arrow are hidden, and a drag locks horizontal
     * scrolling.
     */
    private boolean arrowsVisible = true;
    /**
     * Read by the layout manager; a drag while the arrows are hidden clears it, and each tab
     * change sets it again.
     */
    private boolean canScroll = true;
    private final Context context;

    private DownloadHost navigator;
    private SearchResultsHost messageListener;


    private AuthSession tracker;

    public BreadcrumbsController(Context context, ViewPager viewPager,
                                 AuthSession tracker) {
        this.context = context;
        this.viewPager = viewPager;
        this.tracker = tracker;
        // Only a pager that already has its adapter gets this controller as tab listener;
        // page-change registration happens either way.
        attachListeners();
    }

    /**
     * The view becomes VISIBLE only when the 150 ms fade to full alpha ends; a view that is
     * already visible is left alone.
     */
    private void fadeIn(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.animate()
                    .alpha(1)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The flag is inverted: passing false turns app-bar dragging on, and passing true turns it
     * off.
     */
    public void setDragEnabled(boolean dragEnabled) {
        appBarLayout.setAppBarDragging(!dragEnabled);
    }

    /**
     * When expand is true this picks the right arrow and the show-more text; otherwise it picks
     * the left arrow and the show-less text and also logs an analytics event.
     */
    private void updateArrow(int color, boolean expand, ImageView arrowView, TextView title) {
        int resolvedColor = ContextCompat.getColor(context, color);
        int drawable = expand ? R.drawable.arrow_right : R.drawable.arrow_left;
        Drawable d = ContextCompat.getDrawable(context, drawable);
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(d, resolvedColor);
        arrowView.setImageDrawable(wrappedDrawable);
        if(!expand){
            EvteLixApplication.getInstance(context).analyticsModel.logEvent("BREADCRUMB _SHOWN");
        }

        int titleResId = expand ? R.string.breadcrumbs_show_more : R.string.breadcrumbs_show_less;
        title.setText(titleResId);
    }

    @Override
    public void onTabAdded(TileElement newTile) {
        // Adding a crumb turns scrolling back on after a drag with hidden arrows has turned it
        // off.
        canScroll = true;
        adapter.addElement(newTile);
        maybeCollapse(true /*expand*/);
        // Title crumbs get a play or lock button and any other type hides it; the later updateFab
        // call ignores tiles that are not titles, so the button stays hidden for them.
        if (newTile.getTagElementType().equals("Title")) {
            updateFab(newTile);
        } else {
            setFabVisible(false);
        }
        // Scrolls so that the new crumb, which is now last, comes into view.
        breadcrumbsRecycler.smoothScrollToPosition(adapter.getItemCount() - 1);
        updateFab(newTile);
    }

    public void refreshSelection() {
        // display last new tab in new breadcrumbs
        TileElement lastTile = ((TabPagerAdapter) viewPager.getAdapter()).getLastTab().getTileElement();
        adapter.replaceLast(lastTile);
        updateFab(lastTile);
    }

    @Override
    public void onTabRemoved(TileElement removedTile, int position) {
        canScroll = true;
        setDragEnabled(false);
        setFabVisible(false);
        maybeCollapse(false /*expand*/);
        adapter.removeElement(removedTile);
    }

    @Override
    public void onTabsReplaced(List<TileElement> newTabs) {
        canScroll = true;
        setDragEnabled(false);
        // Removes each tile in the list, walking from last to first; this method adds no crumbs.
        for (int i = newTabs.size() - 1; i >= 0; i--) {
            TileElement tile = newTabs.get(i);
            adapter.removeElement(tile);
        }
        setFabVisible(false);
    }

    private void maybeCollapse(boolean expand) {
        // Turns dragging on only when adding a crumb brings the count to exactly 2 while the bar
        // is collapsed, for example one crumb plus a newly added one.
        if (appBarLayout != null &&
                adapter.getItemCount() == 2 && expand && !appBarLayout.isExpanded()) {
            setDragEnabled(false);
        }
    }

    private void fadeOut(final View view) {
        // GONE and INVISIBLE both count as already hidden, so the fade runs only from VISIBLE.
        if (view.getVisibility() != View.GONE && view.getVisibility() != View.INVISIBLE) {
            view.animate()
                    .alpha(0)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @SuppressLint("RestrictedApi")
    public void bind(View fragmentRoot) {
        breadcrumbsRecycler = fragmentRoot.findViewById(R.id.breadcrumbs_recycler_view);
        // With CATEGORY_SELECT_TIME at 350, adds take 350 ms, removes and moves take 250 ms, and
        // changes are immediate.
        breadcrumbsRecycler.getItemAnimator().setAddDuration(CATEGORY_SELECT_TIME);
        breadcrumbsRecycler.getItemAnimator().setRemoveDuration(CATEGORY_SELECT_TIME - 100);
        breadcrumbsRecycler.getItemAnimator().setMoveDuration(CATEGORY_SELECT_TIME - 100);
        breadcrumbsRecycler.getItemAnimator().setChangeDuration(0);
        appBarLayout = fragmentRoot.findViewById(R.id.appbar_layout);

        fab = fragmentRoot.findViewById(R.id.launchImageView);
        BrandingColorUtils.applyFabColor(fab, tracker.getOrganisationProfile());
        fab.setOnClickListener(v -> onFabClicked(v));
        // the fab will be made visible once the current title that was selected is known to be a
        // leaf (title)
        fab.setVisibility(View.INVISIBLE);
        breadcrumbsRecycler.setHasFixedSize(true);
        // Horizontal scrolling follows canScroll, which lets the scroll listener below freeze the
        // bar.
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return canScroll;
            }
        };
        breadcrumbsRecycler.setLayoutManager(llm);
        breadcrumbsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll re-evaluates which arrow and label the last visible crumb shows.
                scrollToBreadcrumb(false);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!arrowsVisible && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canScroll = false; // do not scroll if arrows were not visible
                }
            }
        });

        // listener and navigator are captured with their current values, so later setter calls do
        // not reach this adapter.
        adapter = new HeaderAdapter(EvteLixApplication.getInstance(context), listener,
                this, navigator,
                arrowsVisible, tracker);
        breadcrumbsRecycler.setAdapter(adapter);
        // Starts the bar at the newest crumb.
        breadcrumbsRecycler.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void scrollToBreadcrumb(boolean forceScroll) {

        LinearLayoutManager llm = (LinearLayoutManager) breadcrumbsRecycler.getLayoutManager();
        int firstVisible = llm.findFirstVisibleItemPosition();
        int lastVisible = llm.findLastVisibleItemPosition();
        View lastItem = llm.findViewByPosition(lastVisible);
        // If no view is laid out at the last visible position, there is nothing to update.
        if (lastItem == null) {
            return;
        }
        TextView textView = lastItem.findViewById(R.id.tile_category);
        ImageView arrowView = lastItem.findViewById(R.id.arrow_view);

        if (!arrowsVisible) {
            textView.setVisibility(View.INVISIBLE);
            arrowView.setVisibility(View.INVISIBLE);
            return;
        }
        // With a single crumb visible, the target is two before the last crumb, or one before it
        // when fewer than three crumbs exist: 5 crumbs scroll to index 2, and 2 crumbs scroll to
        // index 0.
        if (firstVisible == lastVisible) {
            int index = adapter.getItemCount() - 1;
            if (index - 2 >= 0) {
                index -= 2;
            } else {
                index -= 1;
            }
            // A click scrolls back and shows the collapse arrow; a plain scroll only offers the
            // expand arrow.
            if (forceScroll) {
                breadcrumbsRecycler.smoothScrollToPosition(index);
                updateArrow(R.color.white, false, arrowView, textView);
            } else {
                updateArrow(R.color.white, true, arrowView, textView);
            }
        } else if (forceScroll) {
            breadcrumbsRecycler.smoothScrollToPosition(adapter.getItemCount() - 1);
            updateArrow(R.color.white, true, arrowView, textView);
        } else {
            updateArrow(R.color.white, false, arrowView, textView);
        }
    }

    public void refreshSelectedTile() {
        // Redraws only when a last crumb exists and it is a title.
        if (adapter != null && adapter.getItemCount() > 0 &&
                adapter.getLastElement().getTagElementType().equals("Title")) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateFab(TileElement tileElement) {
        // Tiles that are not titles leave the button unchanged.
        if (tileElement instanceof Title) {
            Title title = (Title) tileElement;
            // do not show the fab on desktop
            if (title.getContent().getDeviceType().equalsIgnoreCase("desktop")) {
                setFabVisible(false);
            }else {
                int resId;
                if (title.isAccessible()) {
                    resId = R.drawable.play;
                } else {
                    resId = R.drawable.ic_lock_small;
                }
                fab.setImageResource(resId);
                setFabVisible(true);
            }
        }
    }

    private void setFabVisible(boolean visible) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        // The FloatingActionButton behavior is attached only while the button is shown;
        // requestLayout makes the change take effect.
        params.setBehavior(visible ? new FloatingActionButton.Behavior() : null);
        fab.requestLayout();
        if (visible) {
            fadeIn(fab);
        } else {
            fadeOut(fab);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks handed to this controller force a scroll, which moves between the last crumb and
        // an earlier one.
        scrollToBreadcrumb(true);
    }

    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    private void attachListeners() {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            ((TabPagerAdapter) pagerAdapter).setTabListener(this);
        }
        viewPager.addOnPageChangeListener(this);
   }

    private void onFabClicked(View view) {

        TileElement lastTile = adapter.getLastElement();
        // Only a title in the last crumb reacts: an accessible one goes to the navigator, which
        // must be set, and a locked one shows a message when a message listener is set.
        if (lastTile.getTagElementType().equals("Title")) {
            Title title = (Title) lastTile;
            if (title.isAccessible()) {
                navigator.onTitleSelected(title.getTitleID());
            } else {
                if (messageListener != null) {
                    messageListener.showMessageRes(R.string.msg_for_locked_item);
                }
            }
        }
    }

    /**
     * These app-bar methods need bind to have run first, since appBarLayout is assigned there.
     */
    public void setAppBarExpanded(boolean value) {
        appBarLayout.setExpanded(value, true);
    }

    public void expandAppBar() {
        appBarLayout.expand(true);
    }

    public void collapseAppBar() {
        appBarLayout.collapse(true);
    }

    public void setArrowsVisible(boolean arrowsVisible) {
        this.arrowsVisible = arrowsVisible;
    }

    public boolean isAppBarExpanded() {
        return appBarLayout.isExpanded();
    }


    /**
     * Handed to HeaderAdapter in bind; setting it afterwards does not change what the adapter
     * holds.
     */
    private PositionListener listener;

    public void setListener2(PositionListener listener) {
        this.listener = listener;
    }

    public interface PositionListener {
        void onPositionChanged(int position);
    }

    public void setMessageListener(SearchResultsHost messageListener) {
        this.messageListener = messageListener;
    }

    public void setNavigator(DownloadHost navigator) {
        this.navigator = navigator;
    }
}
