/*
 * Tablet discovery screen where a breadcrumbs controller drives page selection and the app bar. A
 * title filter opens as an extra tab with the app bar collapsed and the filter flag set;
 * navigating away from that tab clears the flag, adjusts the app bar from the recorded state and
 * resets the type filter. Offline mode hides the controller arrows, ignores breadcrumb position
 * changes, and shows the similar-lessons labels only on the root tab.
 */
package discovery2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.downloads.BrandingColorUtils;

import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;

import search.SearchResultsHost;
import hosts.DownloadHost;

/**
 * Fragment used in discovery for tablet. Controls breadcrumb tabs behaviour.
 */
public class TabletDiscoveryFragment extends DiscoveryBaseFragment implements BreadcrumbsController.PositionListener {
  private BreadcrumbsController tabsController;
  /**
   * Holds whether the app bar was expanded when the title filter opened; navigateToPage reads it
   * when leaving the filter tab.
   */
  private boolean filterRestored = false;

  @Override
  protected void onBreadcrumbUpdate() {
    super.onBreadcrumbUpdate();
    // A breadcrumb update broadcast expands the app bar.
    tabsController.setAppBarExpanded(true);
  }

  @Override
  protected void onContentChanged() {
    super.onContentChanged();
    // Runs after the base reloads all pages.
    tabsController.refreshSelectedTile();
  }

  @Override
  protected void onUpdateViewReceived() {
    super.onUpdateViewReceived();
    tabsController.refreshSelection();
  }

  /**
   * Opens titles view as a filter
   */
  public void openTitleFilter(Title title, String courseName) {
    // Hide labels in offline mode
    if (offlineMode) {
      setLabelsHidden(true);
    }
    getActivity().invalidateOptionsMenu(); // Refresh action bar state
    // While set, onPrepareOptionsMenu hides the filter, retry and search items.
    filterActive = true;

    // The course name is passed only offline; online it is null.
    tagPagerAdapter.addTitleTab(title, !offlineMode ? null : courseName);
    tabsController.setCurrentPage(tagPagerAdapter.getCount());

    // Read before collapsing so the earlier state is kept.
    filterRestored = tabsController.isAppBarExpanded();
    tabsController.setDragEnabled(true);
    tabsController.collapseAppBar();
  }


  @Override
  public void onItemSelected(String query) {
    if (offlineMode) {
      // Offline with a title tab open, the no-results view is not shown.
      if (tagPagerAdapter != null && tagPagerAdapter.getLastTab() instanceof TitleFragment) {
        return;
      }
    }
    super.onItemSelected(query);
    // isPagerEmpty is true for zero or one tab, so the app bar expands at the root.
    if (isPagerEmpty()) {
      tabsController.expandAppBar();
    }
  }

  @Override
  public void onPositionChanged(int position) {
    if (offlineMode) {
      // Do nothing in offline mode
      return;
    }
    // Online, a breadcrumb position change trims the pager to that position.
    navigateToPage(position);
  }

  // OnTileClicked listener

  @Override
  public void onTileClicked(TileElement tile) {
    super.onTileClicked(tile);
    // Only Tag tiles add a tab; Title tiles start playback and leave the page as is.
    if (tile.getTagElementType().equals("Tag")) {
      // Select the page of the opened tag
      tabsController.setCurrentPage(tagPagerAdapter.getCount());
    }
  }

  @Override
  public void navigateToPage(int position) {
    // Should restore filter state
    if (tagPagerAdapter.getCount() > 1 && tagPagerAdapter.getLastTab() instanceof TitleFragment) {
      // setAppBarExpanded(false) is called only when the app bar was not expanded at filter
      // opening.
      if (!filterRestored) {
        tabsController.setAppBarExpanded(false);
      }
      filterActive = false;
      getActivity().invalidateOptionsMenu();
    }
    super.navigateToPage(position);
    // Runs after the base trimmed the tabs, so "All" with index 0 is applied to the tab that is
    // now last.
    this.resetFilter();
    if (offlineMode) {
      // Back at the root offline, the labels show again and the app bar expands.
      if (tagPagerAdapter.getCount() == 1) {
        setLabelsHidden(false);
        tabsController.expandAppBar();
      }
    }
  }

  @Override
  protected void setupTabs() {
    // The base onCreateView calls this after setupPager, so the pager already has its adapter.
    tabsController = new BreadcrumbsController(getActivity(), pagingViewPager, authSession);
    tabsController.setListener2(this);
    FragmentActivity activity = getActivity();
    // Navigator and message listener are set only when the activity implements their interfaces.
    if (activity instanceof DownloadHost) {
      tabsController.setNavigator((DownloadHost) activity);
    }
    if (activity instanceof SearchResultsHost) {
      tabsController.setMessageListener((SearchResultsHost) activity);
    }
    tabsController.bind(rootView);
    tabsController.setArrowsVisible(!offlineMode);
    if (offlineMode) {
      tabsController.expandAppBar();
    }
  }

  @Override
  protected void bindViews() {
    similarLessonsLabel = rootView.findViewById(R.id.similar_lessons_label);
    similarLessonsCount = rootView.findViewById(R.id.similar_lessons_count);

    // The branding color is applied only when it is non-zero.
    if (offlineMode && BrandingColorUtils.getHomeHeaderColor(authSession) != 0) {
      similarLessonsLabel.setTextColor(BrandingColorUtils.getHomeHeaderColor(authSession));
    }

    if (offlineMode) {
      // Starts hidden offline; updateSimilarLessonsLabel later shows it with the last tab's header
      // text.
      similarLessonsLabel.setVisibility(View.GONE);
      similarLessonsLabel.setText(getResources().getString(R.string.offline_used_size_label));
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

}
