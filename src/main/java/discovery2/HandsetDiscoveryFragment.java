/*
 * Handset discovery screen in which a breadcrumb navigation view, not swiping, moves the pager
 * between opened tags. The base onCreateView calls setupTabs after setupPager and before opening
 * the first tag, so the breadcrumbs are bound to the pager before openTag first moves them.
 * Opening or leaving tags slides the breadcrumbs by the tab bar height depending on how many tabs
 * remain. Update broadcasts and page navigation both redraw the breadcrumb tabs.
 */
package discovery2;

import android.database.ContentObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import app.scroll.NavigationScrollCallback;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.discovery.NavigationView;

/**
 * Discovery fragment for handsets. Shows breadcrumbs for the opened tags.
 */
public class HandsetDiscoveryFragment extends DiscoveryBaseFragment implements NavigationScrollCallback {
  public NavigationView breadcrumbs;

  /**
   * Reloads every page on change; it is unregistered together with the base observer in
   * unregisterObserver.
   */
  private final ContentObserver tabsObserver = new ContentObserver(handler) {

    @Override
    public void onChange(boolean selfChange) {
      refreshAllPages(true);
    }
  };

  @Override
  protected void unregisterObserver() {
    super.unregisterObserver();
    getActivity().getContentResolver().unregisterContentObserver(tabsObserver);
  }

  @Override
  protected void onUpdateViewReceived() {
    super.onUpdateViewReceived();
    // Runs after the base label update so the breadcrumbs redraw from the current tab list.
    breadcrumbs.refreshTabs();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The base call fills rootView, so returning the field returns the inflated layout.
    return rootView;
  }

  @Override
  public void onNavigationHidden() {
    // Only with more than one tab does this reset the offset applied by onNavigationShown back to
    // zero.
    if (tagPagerAdapter.getCount() > 1) {
      // Slide the breadcrumbs back into place
      breadcrumbs.animate()
          .translationY(0)
          .setInterpolator(new DecelerateInterpolator(2.f))
          .start();
    }
  }

  @Override
  public void onTileClicked(TileElement tile) {
    super.onTileClicked(tile);
    // For a Tag tile the base adds a tab, so count minus one selects the new tab; for a Title tile
    // the count is unchanged and the last existing tab stays selected.
    pagingViewPager.setCurrentItem(tagPagerAdapter.getCount() - 1);
  }

  @Override
  public void onNavigationShown() {
    FrameLayout.LayoutParams params =
        (FrameLayout.LayoutParams) breadcrumbs.getLayoutParams();
    int navigationSize = params.bottomMargin;
    // The breadcrumbs move down by the tab bar height resource.
    int deltaY = (int) getResources().getDimension(R.dimen.tab_bat_height);
    breadcrumbs.animate()
        .translationY(deltaY)
        .setInterpolator(new AccelerateInterpolator(2.f))
        .start();
  }

  @Override
  protected void openTag(TagItem tagItem) {
    super.openTag(tagItem);
    // Checked after adding the tab: the root tab alone (count 1) moves the breadcrumbs away, while
    // opening a first child (count 2) slides them back.
    if (tagPagerAdapter.getCount() <= 1) {
      onNavigationShown();
    } else {
      onNavigationHidden();
    }
  }

  @Override
  public void resetPager() {
    super.resetPager();
    // setupPager builds a new adapter, so the breadcrumbs are bound to the pager again to pick it
    // up.
    tagPagerAdapter = null;
    setupPager();
    breadcrumbs.setViewPager(pagingViewPager);
  }

  @Override
  public void navigateToPage(int position) {
    super.navigateToPage(position);
    // Redrawn after the base has removed tabs; returning to the root (count 1) moves the
    // breadcrumbs away again.
    breadcrumbs.refreshTabs();
    if (tagPagerAdapter.getCount() <= 1) {
      onNavigationShown();
    }
  }

  @Override
  protected void setupTabs() {
    breadcrumbs = rootView.findViewById(R.id.main_screen_tabs);
    breadcrumbs.setViewPager(pagingViewPager);
    // Picking a breadcrumb sets its own current item.
    breadcrumbs.setOnItemSelectedListener(breadcrumbs::setCurrentItem);
    // Paging happens only through breadcrumbs and tile clicks.
    pagingViewPager.setPagingEnabled(false); // Disable swipes

    // Start with shown navigation
    onNavigationShown();
  }

  @Override
  protected void onResumeExtra() {
    super.onResumeExtra();
  }

  @Override
  protected void bindViews() {

  }

}
