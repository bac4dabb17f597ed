package discovery2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.di.BaseFragment;
import app.util.DeviceUtils;
import app.downloads.BrandingColorUtils;
import app.discovery.TabPagerAdapter;
import app.menu.presenter.MenuPresenter;
import app.tile.TileViewHolder;

import com.calrifen.beans.Content;
import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.discovery.PagingViewPager;
import com.nornetor.newadvantagenx.search.SearchActivity;

import hosts.DownloadHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import config.ConfigSource;

/**
 * Base class shared by all discovery fragments - {@link TabletDiscoveryFragment} and {@link HandsetDiscoveryFragment}
 * Takes care of tab adapter creation and updates data depending on actions available in tab page fragments.
 * Hosts paged view.
 */
public abstract class DiscoveryBaseFragment extends BaseFragment
    implements BaseDiscoveryFragment.TileClickListener, SearchView.OnQueryTextListener, ConfigSource.SearchResultListener,
        BaseDiscoveryFragment.ContentCallbacks {

  public MenuPresenter settings;
  // Handler to post updates to
  protected final Handler handler = new Handler();
  // Root view of the fragment
  protected View rootView;
  protected PagingViewPager pagingViewPager;
  protected TextView similarLessonsLabel;
  protected TextView similarLessonsCount;
  // Data processing components
  protected TabPagerAdapter tagPagerAdapter;
  // Offline mode state
  protected boolean offlineMode = false;
  // Filter state
  protected boolean filterActive = false;
  // Views shown when there are no results
  private View noResultsView;
  private TextView noResultsText;
  private SearchView searchView;
  /**
   * Index into filterTypes, and also the item id of the matching popup entry; 0 means no type
   * filter ("All").
   */
  private int filterIndex = 0;
  // TAG ID of a tag to show
  private String tagId = "0";
  // Parent tags to open
  private List<TagItem> parentTags = null;
  // Filter type array
  private final String[] filterTypes = new String[] {"All", "tutorial", "document", "audio", "video"};

  /**
   * Callbacks arrive through handler, so onContentChanged runs on that handler's thread. Only a
   * full reload of every page follows.
   */
  private final ContentObserver contentObserver = new ContentObserver(handler) {
    @Override
    public void onChange(boolean selfChange) {
      onContentChanged();
    }
  };


  /**
   * Creates discovery fragment for specified tag name, tag id and parent tags.
   */
  public static Fragment createWithParents(String tagName, String tagId, ArrayList<TagItem> parents) {
    // Picks the subclass from the tablet flag. The argument keys must match the ones onCreateView
    // reads: "tagID", "tagName" and "parentsTag".
    Fragment fragment;
    // Create different fragment depending on device type
    if (EvteLixApplication.tablet) {
      fragment = new TabletDiscoveryFragment();
    } else {
      fragment = new HandsetDiscoveryFragment();
    }
    // Pack bundle with given data
    Bundle bundle = new Bundle();
    bundle.putString("tagID", tagId);
    bundle.putString("tagName", tagName);
    bundle.putParcelableArrayList("parentsTag", parents);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Creates discovery fragment for specified tag name and tag id.
   */
  public static BaseFragment createFragment(String tagName, String tagId) {
    DiscoveryBaseFragment fragment;
    // Create different fragment depending on device type
    if (EvteLixApplication.tablet) {
      fragment = new TabletDiscoveryFragment();
    } else {
      fragment = new HandsetDiscoveryFragment();
    }
    // Pack bundle with given data
    Bundle bundle = new Bundle();
    bundle.putString("tagID", tagId);
    bundle.putString("tagName", tagName);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Sets up labels associated with number of loaded items in offline mode
   */
  private void updateSimilarLessonsLabel() {
    // Only the root tab of the offline tag shows these labels. Once a second tab is open, they
    // keep whatever state they had.
    if (offlineMode && tagPagerAdapter.getCount() == 1) {
      // Update labels only in root tag and offline mode
      similarLessonsCount.setVisibility(View.VISIBLE);
      CharSequence textToDisplay = tagPagerAdapter.getLastTab().getHeaderText();
      similarLessonsLabel.setVisibility(View.VISIBLE);
      similarLessonsLabel.setText(textToDisplay);

      if (tagPagerAdapter.getCount() == 1) {
        // The tag page's first row is its description, not a title.
        int offlineCount = tagPagerAdapter.getLastTab().adapter.getItemCount() - 1;
        TileViewHolder.applyCounts(similarLessonsCount, offlineCount, 0, true, null);
      }
    }
  }

  /**
   * Sets filter to 0
   */
  private void resetFilterIndex() {
    // Rebuilds the action bar only when the index actually changes, so repeated navigation does
    // not churn the menu.
    if (filterIndex != 0) {
      filterIndex = 0;
      getActivity().invalidateOptionsMenu(); // Refresh action bar items state
    }
  }

  /**
   * Creates pager and sets the event listener for it
   */
  protected void setupPager() {
    tagPagerAdapter = new TabPagerAdapter(EvteLixApplication.getInstance(getActivity()), getChildFragmentManager());
    pagingViewPager.setAdapter(tagPagerAdapter);
    // The listener below trims the pager back to the given position when it is before the last
    // page.
    pagingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Example: with 4 tabs, position 2 trims back to page 2, while position 3 (the last page)
        // does nothing. A single tab never triggers navigation.
        if (tagPagerAdapter.getCount() - 1 > position &&
            tagPagerAdapter.getCount() - 1 > 0) {

          navigateToPage(position);
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Updates all pages of the pager
   *
   * @param reload whether pages reload their content or only refresh their adapters.
   */
  protected void refreshAllPages(boolean reload) {
    if (tagPagerAdapter != null && tagPagerAdapter.getCount() > 0) {
      for (int i = 0; i < tagPagerAdapter.getCount(); i++) {
        // With reload set, each page fetches its content again. Otherwise only its adapter is
        // refreshed with the data it already has.
        if (reload) {
          tagPagerAdapter.getItem(i).refreshContent();
        } else {
          tagPagerAdapter.getItem(i).refreshAdapter();
        }
      }
    }
  }

  /**
   * Navigates to last tag in a parents tags list
   */
  public void popLastTag(List<TagItem> parents) {
    // Walks the list from its end. Each call opens the last tag, then removes it from the list the
    // caller passed in, so the list shrinks.
    if (parents != null) {
      // Keeps the first non-empty list by reference, so later pops through onTitleChanged keep
      // shrinking the same list.
      if (parentTags == null || parentTags.size() == 0) {
        parentTags = parents;
      }
      // The list must be non-empty here; onTitleChanged checks this before calling.
      onTileClicked(parents.get(parents.size() - 1));
      parents.remove(parents.size() - 1);
    }
  }

  /**
   * Injects dependencies
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills settings; onPrepareOptionsMenu and onResume read it, so injection has to happen
    // before the menu or resume code runs.
    EvteLixApplication.applicationComponent.injectDiscoveryBaseFragment(this);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_discovery_screen, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_discovery, null);

    setHasOptionsMenu(true);

    // Defaults used when the fragment was created without arguments.
    tagId = "0";
    String tagName = "Root tag";

    // Read fragment arguments
    Bundle args = getArguments();

    if (args != null) {
      tagName = args.getString("tagName");
      tagId = args.getString("tagID");
      offlineMode = tagId.equals("1990"); // Tag id 1990 marks the offline tag
      parentTags = args.getParcelableArrayList("parentsTag");
    }

    // Subclass views read rootView and offlineMode, so this must run after inflation and after the
    // arguments are read.
    bindViews();

    pagingViewPager = rootView.findViewById(R.id.view_pager);
    // Keeps up to 5 pages on either side of the current one alive, so breadcrumb levels are not
    // recreated while moving between them.
    pagingViewPager.setOffscreenPageLimit(5);

    noResultsView = rootView.findViewById(R.id.no_results_view);
    noResultsText = rootView.findViewById(R.id.no_results_text_view);

    if (noResultsText != null) {
      noResultsText.setText(offlineMode ? R.string.offline_no_items : R.string.catalogue_no_titles);
    }

    final TagItem rootTag = new TagItem();
    rootTag.setId(tagId);
    rootTag.setName(tagName);

    // The adapter must exist before setupTabs binds breadcrumbs to the pager, and before openTag
    // adds the first tab.
    setupPager();
    setupTabs();

    // Open root tag or restore parent tags
    if (parentTags == null) {
      // With no parents, only the given tag is opened. Otherwise the parent chain is replayed from
      // its last entry, one tag per title change.
      openTag(rootTag);
    } else {
      popLastTag(parentTags);
    }

    return rootView;
  }

  @Override
  public void onItemSelected(final String query) {

    if (!isAdded()) return;

    pagingViewPager.setVisibility(View.GONE);
    noResultsView.setVisibility(View.VISIBLE);
    // With no type filter the text shows the query itself; with a filter active it shows a fixed
    // message instead.
    if (filterIndex == 0) {
      noResultsText.setText(query);
    } else {
      noResultsText.setText(R.string.no_filtered_results);
    }
  }

  /**
   * Handles download retry, search and type filter menu items
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_download_retry) {
      // Re-enqueue downloads on user demand
      Map<String, Content> all = EvteLixApplication.getInstance(getActivity()).getLoadingItemsKeeper().getLoadingItems();
      // Each loading item is enqueued again. The host activity is expected to implement
      // DownloadHost.
      if (all != null && all.size() > 0) {
        for (Content content : all.values()) {
          ((DownloadHost) getActivity()).downloadContent(content.getContentID(), null);
        }
      }
      getActivity().invalidateOptionsMenu();
      return true;
    } else if (item.getItemId() == R.id.action_search_icon) {
      String analyticsName = "LAUNCH_SEARCH: HomeScreen";

      // analytics - track search tap
      EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent(analyticsName);

      FragmentActivity activity = getActivity();
      Intent intent = new Intent(activity, SearchActivity.class);

      // Started from the activity, so the result arrives in the activity's onActivityResult with
      // request code 1732, not in this fragment.
      getActivity().startActivityForResult(intent, 1732);
      return true;

    } else if (item.getItemId() == R.id.action_type_filter) {
      View menuItemView = getActivity().findViewById(R.id.action_type_filter);
      FragmentActivity activity = getActivity();

      PopupMenu popupMenu = new PopupMenu(activity, menuItemView);
      String[] typeFilters = getResources().getStringArray(R.array.filters);
      for (int i = 0; i < typeFilters.length; i++) {
        String typeFilter = typeFilters[i];

        SpannableString styledStuff = new SpannableString(typeFilter);

        // Highlight color of the selected filter
        int color = BrandingColorUtils.getDetailHeaderColor(authSession);
        // Only the selected entry uses the branding color, with red when branding yields 0. All
        // other entries are black.
        if (i != filterIndex) {
          // Color not highlighted menu item
          color = Color.BLACK;
        } else if (color == 0) {
          color = Color.RED;
        }
        styledStuff.setSpan(new ForegroundColorSpan(color), 0, styledStuff.length(), 0);

        // Item id and order are the array index. selectFilterType uses the id to index
        // filterTypes, so R.array.filters must list the same types in the same order, with at most
        // 5 entries.
        popupMenu.getMenu().add(0, i, i, styledStuff);
      }
      popupMenu.setOnMenuItemClickListener(this::selectFilterType);
      popupMenu.show();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Selects filter type
   */
  private boolean selectFilterType(MenuItem item) {
    // Item id equals the position set when the popup was built.
    filterIndex = item.getItemId();
    BaseDiscoveryFragment tab = tagPagerAdapter.getLastTab();
    tab.onTagSelectedWithCount(filterTypes[filterIndex], filterIndex);

    getActivity().invalidateOptionsMenu(); // Refresh Actionbar items state
    return true;
  }


  @Override
  public void onDataUpdated() {
    noResultsView.setVisibility(View.GONE);
    pagingViewPager.setVisibility(View.VISIBLE);
  }

  // Lifecycle

  /**
   * Tracks the pause and stops listening for updates
   */
  @Override
  public void onPause() {
    super.onPause();

    EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent("DISCOVERY_PAUSE");

    // Pairs with the registration in onResume, so updates only arrive while the fragment is resumed.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    unregisterObserver();
  }

  /**
   * Updates visibility and icons of the menu items
   */
  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    final MenuItem filter = menu.findItem(R.id.action_type_filter);
    filter.setVisible(!filterActive);

    MenuItem retry = menu.findItem(R.id.action_download_retry); // Downloads retry
    retry.setVisible(!filterActive);

    MenuItem search = menu.findItem(R.id.action_search_icon);
    search.setVisible(!filterActive && settings.isSearchEnabled());

    // The device flag hides the type filter even when no title filter is active.
    if (DeviceUtils.isTypeFilterDisabled()) {
      menu.findItem(R.id.action_type_filter).setVisible(false);
    }

    int loading =
        EvteLixApplication.getInstance(getActivity()).getLoadingItemsKeeper().getLoadingCount();
    // This replaces the visibility set above. Retry ends up visible only while items are loading
    // and filterActive is not set.
    retry.setVisible(loading > 0 && !filterActive);

    if (filterIndex != 0) {
      filter.setIcon(R.drawable.ic_action_filter_active_tinted);
    } else {
      filter.setIcon(R.drawable.ic_action_filter_tinted);
    }

    // Offline mode always hides search, whatever the settings say.
    if (offlineMode) {
      MenuItem searchItem = menu.findItem(R.id.action_search_icon);
      searchItem.setVisible(false);
    }
  }

  /**
   * Tracks the resume, listens for updates and sets the action bar title on tablets
   */
  @Override
  public void onResume() {
    super.onResume();

    EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent("DISCOVERY_RESUME");

    onResumeExtra();

    // Re-register receiver
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("actionUpdateView"));

    if (isAdded()) {
      if (EvteLixApplication.tablet) {
        String title;
        if (offlineMode) {
          title = getResources().getString(R.string.offline_fragment_label);
        } else {
          title = settings.getDiscoverTitle();
          if (TextUtils.isEmpty(title)) {
            title = getString(settings.getLabelRes());
          } else {
            // Default title is replaced by the translated label
            if (getString(settings.getDefaultLabelRes()).equalsIgnoreCase(title)) {
              title = getString(settings.getLabelRes());
            }
          }
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
      }
    }
  }

  @Override
  public void onTileClicked(TileElement tile) {
    final String tagElementType = tile.getTagElementType();
    // Tile types other than "Tag" and "Title" are ignored.
    switch (tagElementType) {
      case "Tag":
        resetFilterIndex();
        openTag((TagItem) tile);
        // Re-applies a search query that is still typed, so the new tab opens already filtered.
        if (searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
          // Apply active search query to the opened tag
          tagPagerAdapter.getLastTab().onTagSelected(searchView.getQuery().toString());
        }
        break;
      case "Title":
        Title title = (Title) tile;
        FragmentActivity activity = getActivity();
        // Sending intent for playing of the content
        if (activity instanceof EvteLixHandsetActivity) {
          EvteLixHandsetActivity handsetActivity = (EvteLixHandsetActivity) activity;
          // Starts content playback
          handsetActivity.onTitleSelected(title.getTitleID());
        }
        break;
    }
  }

  /**
   * Starts listening to the loading items
   */
  @Override
  public void onStart() {
    super.onStart();
    // Pairs with removeListener in onStop.
    EvteLixApplication.getInstance(getActivity()).getLoadingItemsKeeper().addListener(this);
  }


  @Override
  public void onTitleChanged(String title) {
    // Each title change opens the next parent tag, until the chain is used up.
    if (parentTags != null && parentTags.size() > 0) {
      popLastTag(parentTags);
    }
  }

  /**
   * Stops listening to the loading items
   */
  @Override
  public void onStop() {
    super.onStop();
    EvteLixApplication.getInstance(getActivity()).getLoadingItemsKeeper().removeListener(this);
  }


  /**
   * Clears types filter to the initial state
   */
  public void resetFilter() {
    // Unlike resetFilterIndex, this always re-applies "All" to the last tab and rebuilds the menu,
    // even if the index was already 0.
    filterIndex = 0;
    BaseDiscoveryFragment tab = tagPagerAdapter.getLastTab();
    tab.onTagSelectedWithCount(filterTypes[filterIndex], filterIndex);

    getActivity().invalidateOptionsMenu(); // Refresh action bar items state
  }

  // Pager and navigation

  /**
   * Clears pagers tabs
   */
  public void resetPager() {
    onDataUpdated();
    if (tagPagerAdapter != null) {
      tagPagerAdapter.popTabsAfter(-1);
    }
  }

  /**
   * Navigates back one step
   */
  public void navigateBack() {
    onDataUpdated();
    // Passing the last index always takes the single-tab removal branch in navigateToPage.
    // Example: with 3 tabs, position 2 removes tab 2.
    navigateToPage(tagPagerAdapter.getCount() - 1);
  }

  /**
   * Navigate to a pager's page
   *
   * @param position - page to navigate to
   */
  protected void navigateToPage(int position) {
    onDataUpdated();
    // The root tab is never removed.
    if (tagPagerAdapter.getCount() == 1) {
      return;
    }
    // Example with 5 tabs: position 2 pops every tab after 2, while position 3 removes only tab 4.
    if (tagPagerAdapter.getCount() - 2 > position) {
      tagPagerAdapter.popTabsAfter(position);
    } else {
      tagPagerAdapter.removeTab(tagPagerAdapter.getCount() - 1);
    }
    resetFilterIndex();
  }


  /**
   * Returns id of currently open tag
   */
  public String currentTagId() {
    // Assumes the last tab's selected tile is a TagItem. Returns null before the pager is set up.
    return tagPagerAdapter != null ? ((TagItem) tagPagerAdapter.getLastTab().getSelectedTile()).getId() : null;
  }


  /**
   * Hides or shows both similar lessons labels
   */
  protected void setLabelsHidden(boolean hidden) {
    similarLessonsCount.setVisibility(hidden ? View.GONE : View.VISIBLE);
    similarLessonsLabel.setVisibility(!hidden ? View.VISIBLE : View.GONE);
  }

  /**
   * Check quantity of tabs in a {@link #pagingViewPager} viewpager
   */
  public boolean isPagerEmpty() {
    // Counts a pager holding only the root tab as empty, as well as a missing adapter or zero
    // tabs.
    return tagPagerAdapter == null || (tagPagerAdapter.getCount() <= 0 || tagPagerAdapter.getCount() == 1);

  }

  // SearchView listener

  @Override
  public boolean onQueryTextChange(String newText) {
    return false;
  }

  /**
   * Hook run on every resume before the update receiver is registered; empty by default.
   */
  protected void onResumeExtra() {
  }

  // Updates

  /**
   * Forces selected tab to reload all its content.
   */
  public void refreshCurrentPage() {
    tagPagerAdapter.getLastTab().refreshContent();
  }

  /**
   * Shows that breadcrumbs update was received
   */
  protected void onBreadcrumbUpdate() {
  }


  /**
   * Unregisters the content observer
   */
  protected void unregisterObserver() {
    getActivity().getContentResolver().unregisterContentObserver(contentObserver);
  }

  /**
   * Updates pager when content changes
   */
  protected void onContentChanged() {
    refreshAllPages(true);
  }

  /**
   * Receives updated data in global update
   */
  private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      onUpdateViewReceived();

      // Breadcrumbs are refreshed only when the sender asks for it; the extra defaults to false.
      boolean updateBreadcrumbs = intent.getBooleanExtra("update_title_breadcrumbs", false);
      if (updateBreadcrumbs) {
        onBreadcrumbUpdate();
      }
    }
  };

  /**
   * Prepares data to be updated in all pages in global update
   */
  protected void onUpdateViewReceived() {
    updateSimilarLessonsLabel();
  }

  @Override
  public void onInvalidateMenu() {
    getActivity().invalidateOptionsMenu();
  }

  /**
   * Performs pager's necessary initialization
   */
  protected abstract void setupTabs();

  /**
   * Performs views initialization
   */
  protected abstract void bindViews();

  /**
   * Opens specified discovery fragment depending on tagItem.
   */
  protected void openTag(TagItem tagItem) {
    tagPagerAdapter.addTagTab(tagItem);
  }

  /**
   * Passes the query to the last tab
   */
  @Override
  public boolean onQueryTextSubmit(String query) {
    tagPagerAdapter.getLastTab().onTagSelected(query);
    return false;
  }
}
