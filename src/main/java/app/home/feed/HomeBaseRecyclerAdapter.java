/*
 * Drives the home screen RecyclerView, where each HomeScreenItem is one section chosen by its type
 * string: Suggestions, History, Statistic, Html, or otherwise a Tag. getItemViewType maps each
 * type to a view type, and each tag id gets its own view type taken from an item's hashCode;
 * onCreateViewHolder and onBindViewHolder dispatch on that value. Binding keeps the last
 * Suggestions, History and statistics holders and one TitleTileAdapter per tag id. updateItems
 * uses them to patch sections in place while the list keeps its shape, and otherwise rebuilds
 * every row. Tile callbacks pass an Integer[] path of section index and title index, which
 * getTitleAt turns into a Title.
 */
package app.home.feed;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.HtmlHomeItem;
import com.calrifen.beans.RecentHomeItem;
import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.beans.TagItem;
import com.calrifen.beans.Title;
import com.calrifen.beans.organization.BrandingColorSection;
import com.calrifen.beans.suggestionhistory.BaseHSPageItem;
import com.calrifen.beans.suggestionhistory.HSItem;
import com.calrifen.beans.suggestionhistory.TrainingStatisticsHomeItem;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.utils.WrapContentLinearLayoutManager;

import app.brivedex.AuthSession;
import tiles.HtmlHomeViewHolder;
import app.tiles.TagGroupViewHolder;
import app.tiles.TagListViewHolder;
import app.tiles.TileViewUtils;
import app.tiles.TitleTileViewHolder;
import app.tiles2.TitleTileAdapter;
import app.ui.statistics.TrainingStatisticsHolder;
import app.ui.statistics.TrainingStatisticsPieHolder;

import app.listeners.DownloadListener2;
import app.listeners.InfoListener;
import search.SearchResultsHost;
import listeners.TileActionListener;

import hosts.DownloadHost;
import hosts.ItemFactory;

import logging.Logger;

import recent.RecentHolder;
import recent.RecentTitleAdapter;

import recenthistory.RecentRefreshListener;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class HomeBaseRecyclerAdapter extends RecyclerView.Adapter<TagGroupViewHolder> implements DownloadListener2, InfoListener, TileActionListener {


  protected final ItemFactory selectionHandler;
  protected final DownloadHost actions;
  private final SearchResultsHost messenger;
  protected final EvteLixApplication application;
  /**
   * One TitleTileAdapter per tag id, stored on the first bind of that tag and reused by later
   * binds and by refreshTagItem.
   */
  private final Map<String, TitleTileAdapter> tagAdapters = new HashMap<>();
  /**
   * Current sections. updateItems replaces this either through resetItems or after its in-place
   * patch loop.
   */
  protected List<HomeScreenItem> items;
  /**
   * Last bound Suggestions holder. bindRecommendedItem does nothing until it is set.
   */
  protected TagGroupViewHolder currentHolder;
  protected AuthSession authProvider;
  //  Keep hashcode for tags items and use for view type
  private ArrayMap<String, Integer> tagHashCodes = new ArrayMap<>();
  private int nextViewType = 2;
  /**
   * Last bound History holder, which updateRecentItem uses to reach its inner RecentTitleAdapter.
   */
  private RecentHolder recentAdapter;
  /**
   * Last bound statistics holder, which refreshStatistics rebinds directly.
   */
  private TrainingStatisticsPieHolder statisticsHolder;
  private RecentRefreshListener pageController;
  /**
   * Read when binding the Suggestions row; false collapses that row to zero size.
   */
  private boolean showFirstSection;
  /**
   * Read when binding the History row; false collapses that row to zero size.
   */
  private boolean showSecondSection;

  public HomeBaseRecyclerAdapter(EvteLixApplication app,
                                 List<HomeScreenItem> items,
                                 ItemFactory selectionHandler,
                                 DownloadHost actions,
                                 SearchResultsHost messenger,
                                 RecentRefreshListener pageController,
                                 AuthSession authSession, boolean showFirstSection, boolean showSecondSection) {
    this.authProvider = authSession;
    this.items = items;
    this.actions = actions;
    this.selectionHandler = selectionHandler;
    this.messenger = messenger;
    this.pageController = pageController;
    this.application = app;
    this.showFirstSection = showFirstSection;
    this.showSecondSection = showSecondSection;
    // Ids come from getItemId, which uses each item's hashCode.
    setHasStableIds(true);
  }


  /**
   * Binds a full tile in white text, with the image loaded using the session's auth header, the
   * progress description, the download state, the actions and the lock visibility.
   * animateTitleChange also calls it to swap a card mid-animation.
   */
  public static void bindTitleCard(Title title, TitleTileViewHolder tileHolder,
                                   View tileBackground,
                                   ImageView tileImage,
                                   List<TagItem> tagList, AuthSession authSession) {


    TileViewUtils.bindTileFull(tileHolder, title, R.color.white);
    TileViewUtils.bindTitleImage(tileBackground, tileImage, title, authSession.getAuthHeader());
    TileViewUtils.loadDescriptionImageDefault(tileHolder, title.getProgressString());
    TileViewUtils.bindDownloadState(tileHolder, title, 1);
    TileViewUtils.bindActions(tileHolder, title, false, 1);
    TileViewUtils.setLockHidden(tileHolder, title.isAccessible());
  }

  /**
   * Called from HomeListFragment.onResume; empty in this class.
   */
  public void onFragmentVisible() {
  }

  /**
   * Called from HomeListFragment.onPause; empty in this class.
   */
  public void onFragmentHidden() {

  }

  /**
   * Rebinds the stored statistics holder with the new model. It does nothing until a Statistic row
   * has been bound once.
   */
  private void refreshStatistics(TrainingStatisticsHomeItem item, int position) {
    if (statisticsHolder != null) {
      statisticsHolder.bindStatistics(item.getTitlesStatusModel(), position);
    }
  }

  /**
   * Pushes a tag's new titles into the adapter already stored for its id. Tags that have never
   * been bound get no update here and take their titles on their first onBindViewHolder.
   */
  private void refreshTagItem(TagItem item, int position) {
    if (item == null) return;
    if (tagAdapters != null && tagAdapters.containsKey(item.getId())) {
      @Nullable TitleTileAdapter adapter = tagAdapters.get(item.getId());

      if (adapter != null) {
        // The raw List cast lets the item's list be passed as the adapter's title list.
        adapter.updateTitles((List) item.getItems());
      }
    }
  }

  /**
   * Dims the holder's item view from full to half alpha and back. A repeat count of Animation.RESTART
   * (1) with REVERSE plays it twice, so the card is swapped at the dimmest point. Does nothing if
   * the holder or its item view is null.
   */
  private void animateTitleChange(TitleTileViewHolder holder, Title title, long startDelay, int recommendedPosition) {
    if (holder == null || holder.itemView == null) return;

    AlphaAnimation anim = new AlphaAnimation(1f, 0.5f);

    anim.setStartOffset(startDelay);
    anim.setDuration(150);
    anim.setRepeatCount(Animation.RESTART);
    anim.setRepeatMode(Animation.REVERSE);

    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        // Skips the rebind when the holder already shows the new title.
        if (!title.equals(holder.title)) {
          bindTitleCard(title, holder, holder.tileBackground, holder.tileImage, title.getTags(), authProvider);
        }
      }
    });

    holder.itemView.startAnimation(anim);
  }

  /**
   * Parses the organisation's home header colour with Color.parseColor; for example "#FF0000"
   * gives opaque red. It returns 0 when the section or string is missing or cannot be parsed, and
   * callers then keep the layout's own colour. A colour that parses to 0 is treated the same way.
   */
  protected int getHeaderColor() {
    int color = 0;
    BrandingColorSection section = authProvider.getOrganisationProfile().getBranding().getHomeSection();
    if (section != null && !TextUtils.isEmpty(section.getHeaderColour())) {
      try {
        color = Color.parseColor(section.getHeaderColour());
      } catch (IllegalArgumentException e) {
        Logger.error("HomeBaseRecyclerAdapter", "cannot parse home header color: " + section.getHeaderColour(), e);
      }
    }
    return color;
  }

  /**
   * Chooses between a full reset and in-place patching. It returns true when either list is null,
   * the sizes differ, any position changes type, or a Tag position changes id or title list
   * (compared with List.equals). Other section types at the same position count as unchanged, so
   * updateItems patches their content.
   */
  private boolean hasItemsChanged(@Nullable List<HomeScreenItem> newItems) {

    if (items == null || newItems == null || items.size() != newItems.size())
      return true;

    for (int i = 0; i < items.size(); i++) {

      HomeScreenItem oldItem = getItem(i);
      HomeScreenItem newItem = newItems.get(i);

      if (!oldItem.getType().equals(newItem.getType()))
        return true;

      if (oldItem.getType().equals("Tag")) {
        TagItem oldTagItem = (TagItem) oldItem;
        TagItem newTagItem = (TagItem) newItems.get(i);

        if (!newTagItem.getId().equals(oldTagItem.getId()) || !newTagItem.getItems().equals(oldTagItem.getItems()))
          return true;
      }
    }

    return false;
  }

  /**
   * path[0] picks the section and path[1] the title inside it; for example {2, 0} on a Tag section
   * at index 2 gives its first title. History and Suggestions hold HSItems that wrap the Title,
   * and a Statistic section carries a single title, so path[1] is ignored there. Html and unknown
   * types return null.
   */
  private Title getTitleAt(Integer[] path) {

    HomeScreenItem homeItem = getItem(path[0]);

    switch (homeItem.getType()) {
      case "Tag": {
        return (Title) ((TagItem) homeItem).getItems().get(path[1]);
      }
      case "History":
      case "Suggestions": {
        return ((HSItem) ((BaseHSPageItem) homeItem).getItems().get(path[1])).getTitleIdObj();
      }

      case "Statistic": {
        return ((TrainingStatisticsHomeItem) homeItem).getTitlesStatusModel().getTitle();
      }
    }

    return null;
  }

  /**
   * Only acts when show is false: zeroing width and height keeps the row bound while it takes no
   * space.
   */
  private void setViewHidden(View root, boolean show) {
    if (!show) {
      ViewGroup.LayoutParams params = root.getLayoutParams();
      params.height = 0;
      params.width = 0;
      root.setLayoutParams(params);
    }
  }

  private void bindRecentItem(RecentHolder holder, int position) {

    // Reads the model through holder.position, which onBindViewHolder sets before calling this.
    RecentHomeItem model = (RecentHomeItem) items.get(holder.position);
    int itemsCount = model.getItems().size();
    boolean isEmpty = (itemsCount == 0);
    holder.hintView.setVisibility(View.GONE);
    holder.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    holder.counterView.setVisibility(View.VISIBLE);

    // getHeaderColor parses again on each call; 0 means the title keeps its layout colour.
    if (getHeaderColor() != 0) {
      holder.titleView.setTextColor(getHeaderColor());
    }

    if (isEmpty) {
      holder.counterView.setText(R.string.profile_screen_no_titles);
    } else {
      Resources res = holder.recyclerView.getContext().getResources();
      // With 1 item the singular format is filled with 1; with 5 items the plural format is filled
      // with 5.
      String template = itemsCount == 1 ? res.getString(R.string.tagTitleCounterFormatSingle) : res.getString(R.string.tagTitleCounterFormat);
      String text = itemsCount == 1 ? String.format(template, 1) : String.format(template, itemsCount);
      holder.counterView.setText(text);

      // On tablets with a page controller, the counter shows the recent_view_all text instead, and
      // a tap calls onRefresh.
      if (pageController != null && EvteLixApplication.tablet) {
        String templateAll = res.getString(R.string.recent_view_all);
        holder.counterView.setText(templateAll);
        holder.counterView.setOnClickListener(this::onRefreshClick);
      }
    }

    // A new RecentTitleAdapter is built on every bind, with this adapter passed twice as a
    // listener, so tile events come back to this class.
    RecentTitleAdapter adapter = new RecentTitleAdapter(application, model.getItems(), this, this, position, getOrientation());
    holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), getOrientation(), false));
    holder.recyclerView.setAdapter(adapter);
    holder.recyclerView.setItemAnimator(new FadeInDownAnimator());
    holder.recyclerView.getItemAnimator().setAddDuration(500);
    holder.recyclerView.getItemAnimator().setRemoveDuration(500);
    holder.recyclerView.getItemAnimator().setMoveDuration(550);
    holder.recyclerView.getItemAnimator().setChangeDuration(500);
  }

  /**
   * With an existing adapter, its position and titles are updated. Otherwise it creates one; the
   * caller stores the returned adapter by tag id. The adapter is wired to the holder's list when
   * that list does not already show it.
   */
  private TitleTileAdapter bindTagItem(TagListViewHolder holder, int position, @Nullable TitleTileAdapter adapter) {

    // The name header is optional in the layout; when present, a tap on it selects this tag
    // through the ItemFactory.
    if (holder.tagNameView != null) {
      TagItem model = (TagItem) items.get(holder.position);
      holder.tagNameView.setOnClickListener(v -> onTagItemClick(model, v));
      if (getHeaderColor() != 0) {
        holder.tagNameView.setTextColor(getHeaderColor());
      }
      holder.tagNameView.setText(model.getName());
    }

    TagItem homeItem = (TagItem) items.get(position);
    List titles = homeItem.getItems();
    // The counter text is left untouched for an empty tag, as setTitleCounterText shows.
    setTitleCounterText(titles.size(), holder.tagCounterView);


    if (adapter != null) {
      // Just update the items and position.
      adapter.setPosition(position);
      adapter.setTitles(titles);
    } else {
      // createTagAdapter is the subclass's factory; onBindViewHolder stores the result under the
      // tag id.
      adapter = createTagAdapter(titles, homeItem.getId());
      adapter.setPosition(position);
    }
    // The layout manager and animator are replaced only when the list shows a different adapter,
    // so rebinding the same tag does not reset its list.
    if (holder.tagRecyclerView.getAdapter() != adapter) {
      holder.tagRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(holder.tagRecyclerView.getContext(), getTagOrientation(), false));
      holder.tagRecyclerView.setAdapter(adapter);

      holder.tagRecyclerView.setItemAnimator(new FadeInAnimator());
      holder.tagRecyclerView.getItemAnimator().setAddDuration(300);
      holder.tagRecyclerView.getItemAnimator().setRemoveDuration(300);
      holder.tagRecyclerView.getItemAnimator().setMoveDuration(300);
      holder.tagRecyclerView.getItemAnimator().setChangeDuration(300);
    }

    return adapter;
  }

  /**
   * Uses the singular format for 1 and the plural format for anything else, formatted with
   * Locale.ENGLISH; for example 5 fills tagTitleCounterFormat with 5. For 0 the view keeps
   * whatever text it already had.
   */
  private static void setTitleCounterText(int totalNumber, TextView counterView) {
    if (counterView == null) return;
    switch (totalNumber) {
      case 0: {
        return;
      }
      case 1: {
        counterView.setText(String.format(Locale.ENGLISH, counterView.getContext().getString(R.string.tagTitleCounterFormatSingle), totalNumber));
        break;
      }
      default:
        counterView.setText(String.format(Locale.ENGLISH, counterView.getContext().getString(R.string.tagTitleCounterFormat), totalNumber));
        break;
    }
  }

  protected abstract int getTagOrientation();

  /**
   * Patches the History list in place through the stored holder's adapter, then marks the item's
   * etag as loaded. If no History row has been bound yet, it returns before saving the etag.
   */
  private void updateRecentItem(RecentHomeItem newItem, int position) {

    if (recentAdapter == null) return;

    RecyclerView.Adapter adapter = recentAdapter.recyclerView.getAdapter();
    if (adapter != null) {
      RecentTitleAdapter recentTitleAdapter = (RecentTitleAdapter) adapter;
      recentAdapter.setPosition(position);
      recentTitleAdapter.setTitles(newItem.getItems());
    }
    newItem.saveLoadedEtag();
  }

  protected abstract TagGroupViewHolder createSuggestionHolder(ViewGroup parent);

  /**
   * Clearing tagHashCodes makes getItemViewType assign tag view types afresh from the new items
   * before every row is rebound.
   */
  protected void resetItems(List<HomeScreenItem> items) {
    this.items = items;
    tagHashCodes.clear();
    nextViewType = 2;
    notifyDataSetChanged();
  }

  /**
   * Entry point for new data. A structural change or forceRebuildAll rebuilds all rows. Otherwise
   * each section is patched through the adapter or holder kept from its last bind, and Html
   * sections are not touched.
   */
  public synchronized void updateItems(@Nullable List<HomeScreenItem> newItems, boolean forceRebuildAll) {


    if (hasItemsChanged(newItems) || forceRebuildAll) {
      resetItems(newItems);
    } else {
      // newItems is non-null here, because hasItemsChanged returns true for null.
      for (int i = 0; i < newItems.size(); i++) {
        HomeScreenItem item = newItems.get(i);
        switch (item.getType()) {
          case "Tag": {
            refreshTagItem((TagItem) item, i);
            break;
          }
          case "History": {
            updateRecentItem((RecentHomeItem) item, i);
            break;
          }
          case "Suggestions": {
            bindRecommendedItem((RecommendedHomeItem) item, i);
            break;
          }
          case "Statistic": {
            refreshStatistics((TrainingStatisticsHomeItem) item, i);
            break;
          }

        }
      }
      // Assigned only after the loop, because bindRecommendedItem compares the new titles with the
      // old list through getItem.
      this.items = newItems;
    }
  }

  protected abstract void onBindSuggestionHolder(TagGroupViewHolder holder, int position);

  protected void onBindRecentHolder(TagGroupViewHolder holder, int position) { }

  protected void onBindTagHolder(TagGroupViewHolder holder, int position) { }

  @Override
  public void onBindViewHolder(TagGroupViewHolder holder, int i) {
    // A recycled root may have been hidden, so it is made visible on each bind.
    holder.rootView.setVisibility(View.VISIBLE);
    final HomeScreenItem customItem = getItem(i);

    // Must come first, because bindRecentItem and bindTagItem read their model through
    // holder.position.
    holder.setPosition(i);

    int viewType = getItemViewType(i);

    if (viewType == 0) {

      prepareRecommendedHolder(holder);
      onBindSuggestionHolder(holder, i);
      bindRecommendedHolder(holder, (RecommendedHomeItem) customItem);
      currentHolder = holder;
      // Collapses the Suggestions row when showFirstSection is false.
      setViewHidden(holder.itemView, showFirstSection);
    } else if (viewType == 1) {
      onBindRecentHolder(holder, i);
      RecentHolder recentHolder = (RecentHolder) holder;
      bindRecentItem(recentHolder, i);
      recentAdapter = recentHolder;
      setViewHidden(recentHolder.itemView, showSecondSection);
    } else if (isTagViewType(viewType)) {
      // Tag items share one adapter per tag id
      TagItem tagItem = (TagItem) items.get(holder.position);
      onBindTagHolder(holder, i);
      // Passes any adapter already stored for this tag id, so it is reused rather than recreated.
      TitleTileAdapter adapter = bindTagItem((TagListViewHolder) holder, i, tagAdapters.get(tagItem.getId()));
      if (!tagAdapters.containsKey(tagItem.getId())) {
        tagAdapters.put(tagItem.getId(), adapter);
      }
    } else if (viewType == 3) {
      // Stored so that refreshStatistics can rebind it without a full bind.
      statisticsHolder = (TrainingStatisticsPieHolder) holder;
      bindStatisticsHolder(holder, (TrainingStatisticsHomeItem) customItem, i);
    } else if (viewType == 4) {
      HtmlHomeItem htmlItem = (HtmlHomeItem) customItem;
      HtmlHomeViewHolder htmlHolder = (HtmlHomeViewHolder) holder;
      htmlHolder.bindHtmlItem(htmlItem);
    }

  }

  protected abstract void bindRecommendedHolder(TagGroupViewHolder holder, RecommendedHomeItem customItem);

  protected void bindStatisticsHolder(TagGroupViewHolder holder, TrainingStatisticsHomeItem customItem, int position) {
    TrainingStatisticsPieHolder pieHolder = (TrainingStatisticsPieHolder) holder;
    pieHolder.bindStatistics(customItem.getTitlesStatusModel(), position);
  }

  // Animates the first three recommended tiles whose title changed
  protected void bindRecommendedItem(RecommendedHomeItem item, int position) {
    // Runs only after a Suggestions row has been bound, and only when the new list has as many
    // entries as the old one. Each of the first three slots starts 150 ms after the previous one
    // (0, 150, 300), and a slot whose title is unchanged still moves the delay on. Each slot is
    // compared with the old entry at mapPosition(i).
    if (currentHolder != null) {
      long startDelay = 0L;
      if (item.getItems().size() == ((BaseHSPageItem) getItem(getRecommendedPosition())).getItems().size()) {
        for (int i = 0; i < 3; i++) {
          if (i < item.getItems().size()) {
            Title newTitle = ((HSItem) item.getItems().get(i)).getTitleIdObj();
            BaseHSPageItem currentItem = (BaseHSPageItem) getItem(getRecommendedPosition());
            TitleTileViewHolder tileHolder = getTitleHolder(i);
            if (!newTitle.equals(((HSItem) currentItem.getItems().get(mapPosition(i))).getTitleIdObj())) {
              animateTitleChange(tileHolder, newTitle, startDelay, i);
            }
            startDelay += 150L;
          }
        }
      }
      currentHolder.setPosition(position);
    }
  }

  private void onRefreshClick(View v) {
    pageController.onRefresh();
  }

  private void onTagItemClick(TagItem model, View buttonView) {
    selectionHandler.selectTag(model.getId());
  }

  @Override
  public TagGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      return createSuggestionHolder(parent);
    }
    if (viewType == 1) {
      return createRecentHolder(parent);
    }
    // Tag view types are the values stored in tagHashCodes, so any value getItemViewType handed
    // out for a tag lands here.
    if (isTagViewType(viewType)) {
      return createTagHolder(parent);
    }
    if (viewType == 3) {
      return createStatisticsHolder(parent);
    }
    if (viewType == 4) {
      return createHtmlHolder(parent);
    }

    return null;
  }

  protected HomeScreenItem getItem(Integer jPos) {
    return items.get(jPos);
  }

  protected TagGroupViewHolder createHtmlHolder(ViewGroup parent) {
    return new HtmlHomeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_home_html_view, parent, false), authProvider, this);
  }

  protected RecentHolder createRecentHolder(ViewGroup parent) {
    return new RecentHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_home_recent_activities, parent, false));
  }

  protected TagListViewHolder createTagHolder(ViewGroup parent) {
    return new TagListViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_tag_home_listitem, parent, false));
  }

  protected TrainingStatisticsHolder createStatisticsHolder(ViewGroup parent) {
    return new TrainingStatisticsPieHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.activity_training_statistixs, parent, false), this, this, authProvider);
  }

  protected abstract int getOrientation();

  protected boolean isTagViewType(int viewType) {
    return tagHashCodes.containsValue(viewType);
  }

  @Override
  public long getItemId(int i) {
    // The item's int hashCode, widened to long, serves as the stable id.
    return getItem(i).hashCode();
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return items == null ? 0 : items.size();
  }

  //  Change this when there are new view types added
  @Override
  public int getItemViewType(int position) {
    if (TextUtils.equals(getItem(position).getType(), "Suggestions")) {
      return 0;
    }

    if (TextUtils.equals(getItem(position).getType(), "History")) {
      return 1;
    }

    if (TextUtils.equals(getItem(position).getType(), "Statistic")) {
      return 3;
    }

    if (TextUtils.equals(getItem(position).getType(), "Html")) {
      return 4;
    }

    //  it must be a TagItem and thus we use the unique hashCode of the
    //  item as id and check if it has been already added to the hashCodes
    TagItem item = (TagItem) getItem(position);
    // The first tag seen with a given id fixes that id's view type. Later items with the same id
    // reuse it even if their hashCode differs, until resetItems clears the map; for example, a tag
    // whose first hashCode was 12345 keeps view type 12345.
    if (!tagHashCodes.containsKey(item.getId())) {
      //  save the hash code as view type for this tag id
      int hashCode = item.hashCode();
      tagHashCodes.put(item.getId(), hashCode);
      return hashCode;
    }

    //  otherwise re-use the view type stored for this tag id
    return tagHashCodes.get(item.getId());
  }

  @Override
  public boolean onFilterCheck(String filterId) {
    // Delegates the filter link to the DownloadHost and returns its result.
    return actions.handleHomeLink(filterId);
  }

  @Override
  public void onDisabledItemClick(Integer[] path) {
    messenger.showMessageRes(R.string.msg_for_disabled_item);
  }

  @Override
  public void onItemOpen(Integer[] path) {
    actions.onTitleSelected(getTitleAt(path).getTitleID());
  }

  /**
   * Reads the download status of the title's content: status 2 cancels the download, 0 and 3 start
   * one, and any other value does nothing.
   */
  @Override
  public void onItemDownloadAction(Integer[] path) {

    Title title = getTitleAt(path);
    switch (application.getLoadingItemsKeeper().getDownloadStatus(title.getContent().getContentID(), title.getContent().isDownloaded())) {
      case 2: {
        actions.cancelDownload(title.getContent().getContentID());
        break;
      }
      case 0: //intentional cases flow
      case 3: {
        actions.downloadContent(title.getContent().getContentID(), title.getTitleID());
        break;
      }

    }
  }

  @Override
  public void onLockedItemClick(Integer[] path) {
    messenger.showMessageRes(R.string.msg_for_locked_item);
  }

  @Override
  public void onItemRemove(Integer[] path) {
    actions.deleteContent(getTitleAt(path).getContent().getContentID());
  }

  /**
   * tagId records the source section. A Tag passes its own id, each other listed type passes a
   * fixed string, and any remaining type passes null.
   */
  @Override
  public void onItemSaved(Integer[] path) {
    Title title = getTitleAt(path);
    String tagId = null;

    switch (getItem(path[0]).getType()) {
      case "Tag": {
        tagId = ((TagItem) getItem(path[0])).getId();
        break;
      }
      case "History": {
        tagId = "recommendedID";
        break;
      }
      case "Suggestions": {
        tagId = "suggestionID";
        break;
      }
      case "Statistic": {
        tagId = "statisticID";
        break;
      }
    }

    selectionHandler.openTitle(title, tagId);
  }

  /**
   * Maps a recommended slot index to an index in the Suggestions item list; bindRecommendedItem
   * uses it to compare titles.
   */
  protected abstract int mapPosition(int i);

  /**
   * Index in items of the section that bindRecommendedItem reads the old titles from.
   */
  protected abstract Integer getRecommendedPosition();

  /**
   * Called by bindTagItem when no adapter is stored yet for the tag id.
   */
  protected abstract TitleTileAdapter createTagAdapter(List<Title> list, String id);

  /**
   * Runs before onBindSuggestionHolder on every Suggestions bind.
   */
  protected abstract void prepareRecommendedHolder(TagGroupViewHolder holder);

  /**
   * Returns the tile holder for a recommended slot; animateTitleChange ignores a null result.
   */
  protected abstract TitleTileViewHolder getTitleHolder(int position);
}
