/*
 * Shows one Title's detail screen: a header with download state, artwork and a launch control, an
 * HTML description in a ContentWebView, and a list of related titles. DetailsViewModel drives it
 * through two LiveData streams. Title details reach titleObserver, which replaces tileElement and
 * rebinds the header and description. Related titles reach setTiles, which updates the count.
 * Play, download and delete actions go to the host activity when it implements DownloadHost or
 * SearchResultsHost, using the status kept by the application's ConfigSource. Registration with
 * that ConfigSource lasts from onStart to onStop, and onTitleSelected reuses the same fragment for
 * another title.
 */
package discovery2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.discovery.TileAdapter;
import app.downloads.BrandingColorUtils;
import app.downloads.DownloadStatusViews;
import app.tile.TileViewHolder;
import app.tiles.TileViewUtils;

import com.evtelix.content.players.htmlplayer.views.ContentWebView;
import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.services.EvteLixService;

import search.SearchResultsHost;
import hosts.DownloadHost;
import config.ConfigSource;
import ui.binding.TitleDetailsFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class TitleFragment extends BaseDiscoveryFragment
        implements ConfigSource.Listener, DownloadHost {

    /**
     * Assigned by TitleFragment_MembersInjector before onCreateView reads it.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in onCreateView from the injected factory; loadTitleDetails and loadTitles feed its
     * two LiveData streams.
     */
    private DetailsViewModel viewModel;

    /**
     * Assigned only by bindTitle after its early returns; the download, resume and delete handlers
     * read its content id.
     */
    private Title currentTile;
    /**
     * Set only when the activity implements SearchResultsHost; onPlayClicked checks it for null.
     */
    private SearchResultsHost messageListener;
    private ContentWebView descriptionWebView;
    private TitleDetailsFragmentBinding binding;
    /**
     * Read from the "display_header_bar" argument, default true; when false the tab bar is hidden,
     * the header binding is skipped and title breadcrumbs are broadcast instead.
     */
    private boolean displayHeaderBar = true;
    /**
     * The activity as DownloadHost, set in onCreateView only when it implements that interface;
     * play and download actions go to it.
     */
    private DownloadHost listener;
    private final Handler handler = new Handler();
    /**
     * Holds either the fab or the launch image, whichever the inflated layout provides.
     */
    public ImageView launchButton;

    /**
     * Passed to loadTitles; read from the arguments and kept unchanged when onTitleSelected loads
     * related titles for another title.
     */
    private String parentId = "recommendedID";

    private final ContentObserver contentObserver = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
            refreshContent();
        }
    };

    private final ContentObserver descriptionObserver = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
            refreshContent();
            loadDescription(false);
        }
    };

    @SuppressLint("RestrictedApi")
    private void bindTitle(Title tile) {

        // Tags are bound before both early returns, so the parent names update even when the
        // header bar is hidden.
        bindTags(tile);

        if (!displayHeaderBar) {
            return;
        }
        if (tile == null) {
            return;
        }

        currentTile = tile;

        String titleId = tile.getContent().getContentID();
        ConfigSource loading = EvteLixApplication.getInstance(getActivity()).getLoadingItemsKeeper();
        // percentage is -1 when the content is not loading; an idle title therefore passes -1 to
        // updateOfflineView.
        int percentage = loading.isLoading(titleId) ? loading.getProgress(titleId) : -1;
        int downloadStatus = loading.getDownloadStatus(titleId, tile.getContent().isDownloaded());
        String status = DownloadStatusViews.statusText(getActivity(), loading, titleId, tile.getContent().getDownloadedFileSize(), downloadStatus);

        DownloadStatusViews.updateOfflineView(downloadStatus,
                percentage,
                status,
                binding.tileDownloadProgress,
                binding.tileDownloadButton,
                binding.tileDeleteButton,
                binding.tileContentDescriptorSize);

        binding.tileTitle.setText(tile.getTitle());
        binding.tileProgressIndicator.setProgress(tile.getProgressString());
        TileViewUtils.bindMandatory(binding.tileMandatoryEarMark, tile);
        TileViewUtils.bindDueDate(binding.tileDueDateImg, binding.titleDueDate, tile);
        TileViewUtils.bindScore(binding.titleScore, tile, true);

        final Context context = binding.tileContentDescriptorSize.getContext();
        final String contentType = tile.getContent().getContentType();

        TileViewUtils.bindTitleImage(binding.tileBgView, binding.tileImage, tile, authSession.getAuthHeader());
        binding.icTileTypeTitle.setVisibility(View.VISIBLE);
        binding.icTileTypeTitle.setImageDrawable(TileViewUtils.getContentTypeDrawable(context, contentType, R.color.white));


        // Desktop content hides both the launch button and the download button; other content
        // shows the launch button with a play or lock icon depending on access.
        boolean isDesktop = tile.getContent().getDeviceType().equalsIgnoreCase("desktop");
        launchButton.setVisibility(isDesktop ? View.GONE : View.VISIBLE);

        // Not every layout has tile_lock, so it is looked up and skipped when absent.
        if (binding.getRoot().findViewById(R.id.tile_lock) != null) {
            binding.getRoot().findViewById(R.id.tile_lock).setVisibility(tile.isAccessible() ? View.GONE : View.VISIBLE);
        }


        if (isDesktop) {
            binding.tileDownloadButton.setVisibility(View.GONE);
        } else {
            launchButton.setImageResource(tile.isAccessible() ? R.drawable.play : R.drawable.ic_lock_small);
        }

    }

    /**
     * Helper method to extract arguments from the fragment arguments
     * Arguments are: parent id and header display bar
     */
    private void readArguments() {
        // Missing keys fall back to the same defaults as the fields; because Bundle.getString
        // returns the default for a null value, a null parent_id also reads back as
        // "recommendedID".
        Bundle bundle = getArguments();
        if (bundle != null) {
            displayHeaderBar = bundle.getBoolean("display_header_bar", true);
            parentId = bundle.getString("parent_id", "recommendedID");
        }
    }

    /**
     * Show or hide the similar lessons label depending on number of items in list
     */
    private void updateCountBadge() {

        // This method can hide the label and count; showItemCount only ever shows them.
        if (adapter.getItemCount() <= 0) {
            binding.similarLessonsLabel.setVisibility(View.GONE);
            binding.similarLessonsCount.setVisibility(View.GONE);
        } else {
            binding.similarLessonsLabel.setVisibility(View.VISIBLE);
            binding.similarLessonsCount.setVisibility(View.VISIBLE);
        }

        // A header color of 0 leaves the label's layout color unchanged.
        if (BrandingColorUtils.getDetailHeaderColor(authSession) != 0) {
            binding.similarLessonsLabel.setTextColor(BrandingColorUtils.getDetailHeaderColor(authSession));
        }
    }

    private void updateAppBar() {
        // Dragging is disabled in both cases; a hidden bar is also set lifted.
        binding.detailsTabBar.setAppBarDragging(false);
        if (!displayHeaderBar) {
            binding.detailsTabBar.setVisibility(View.GONE);
            binding.detailsTabBar.setLifted(true);
        } else {
            binding.detailsTabBar.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecycler() {

        recyclerView = binding.detailsSimilarView;

        recyclerView.addItemDecoration(new ItemMarginDecoration(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Tablets lay related titles out horizontally, phones vertically.
        LinearLayoutManager manager =
                new LinearLayoutManager(getActivity(),
                        EvteLixApplication.tablet ?
                                LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL,
                        false);
        recyclerView.setLayoutManager(manager);
    }

    private void bindTags(Title tile) {
        if (tile != null) {
            List<TagItem> tags = tile.getTags();
            List<String> tagNames = new ArrayList<>();
            // A null tag list yields an empty name list, and setParentsName is still called.
            if (tags != null) {
                for (TagItem item : tags) {
                    tagNames.add(item.getName());
                }
            }
            binding.parentView.setParentsName(tagNames);
        }
    }

    private void setupWebView(ContentWebView webView) {

        descriptionWebView = webView;

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the description HTML, and the transparent background lets the
        // fragment's bg_grey show through.
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportMultipleWindows(false);

        descriptionWebView.setVerticalScrollBarEnabled(false);
        descriptionWebView.setHorizontalScrollBarEnabled(false);
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        descriptionWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }


    private void fetchTitleDescription(String titleID) {

        // Asks EvteLixService for the description of titleID; called from onResume and from every
        // onTitleSelected.
        Intent descriptionIntent = new Intent(getActivity(), EvteLixService.class);
        descriptionIntent.setAction("com.nornetor.herbalife.ACTION.MSG_GET_TITLE_DESCRIPTION");
        descriptionIntent.putExtra("title_id", titleID);
        getActivity().startService(descriptionIntent);
    }

    public static TitleFragment newInstance(Title tile, boolean displayHeaderBar, String parentId) {

        // An empty or null parentId is replaced by the first tag's id; for example, tags with ids
        // "7" and "9" give "7". With no tags it stays as passed.
        if (TextUtils.isEmpty(parentId) && tile.getTags() != null && tile.getTags().size() > 0) {
            parentId = tile.getTags().get(0).getId();
        }

        TitleFragment fragment = new TitleFragment();

        Bundle args = new Bundle();
        args.putParcelable("tileElement", tile);
        args.putBoolean("display_header_bar", displayHeaderBar);
        args.putString("parent_id", parentId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // viewModelFactory must be injected before this point.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(DetailsViewModel.class);
        binding = TitleDetailsFragmentBinding.inflate(inflater);

        // Arguments are read before updateAppBar and loadTitles, which use displayHeaderBar and
        // parentId.
        readArguments();

        viewModel.getTitlesLiveData().observe(getViewLifecycleOwner(), this::onRecentItemsChanged);

        /*
         * Use the fab if the layout has one, otherwise the launch image
         */
        launchButton = binding.getRoot().findViewById(
                binding.getRoot().findViewById(R.id.fab) == null ? R.id.launchImageView : R.id.fab
        );
        BrandingColorUtils.applyFabColor((FloatingActionButton) launchButton, authSession.getOrganisationProfile());

        // Both the fab and, when present, the launch image trigger onPlayClicked.
        binding.fab.setOnClickListener(this::onPlayClicked);
        View img = binding.getRoot().findViewById(R.id.launchImageView);
        if(img!=null){
            img.setOnClickListener(this::onPlayClicked);
        }


        binding.tileDownloadButton.setOnClickListener(this::onDownloadClick);
        // Delete uses currentTile, which bindTitle sets.
        binding.tileDeleteButton.setOnClickListener(v -> deleteContent(currentTile.getContent().getContentID()));

        setHasOptionsMenu(false);
        updateAppBar();

        FragmentActivity activity = getActivity();
        if (activity instanceof DownloadHost) {
            listener = (DownloadHost) activity;
        }

        if (activity instanceof SearchResultsHost) {
            messageListener = (SearchResultsHost) activity;
        }

        // Details and related titles are requested together, and the title from the arguments is
        // bound at once so the header shows before the details arrive.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), titleObserver);
        viewModel.loadTitleDetails(getSelectedTile().getTitleID());
        viewModel.loadTitles(parentId, getSelectedTile().getTitleID(),
                isTablet(),
                getResources().getInteger(R.integer.recent_home_screen_limit_items));

        bindTitle(getSelectedTile());
        // The recycler is set up before setupAdapter attaches the adapter, and the adapter must
        // exist before updateCountBadge reads its count.
        setupRecycler();
        setupWebView(binding.detailsWebVew);
        // This fragment is passed as the adapter's DownloadHost; its storage-permission, cancel
        // and download callbacks do nothing, and only deleteContent forwards to the activity.
        setupAdapter(true, this);

        binding.getRoot().setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.bg_grey));
        updateCountBadge();

        if (BrandingColorUtils.getDetailHeaderColor(authSession) != 0) {
            binding.tagsLabel.setTextColor(BrandingColorUtils.getDetailHeaderColor(authSession));
        }

        return binding.getRoot();
    }


    /**
     * Each loaded title replaces tileElement, so getSelectedTile and the description follow the
     * newest details.
     */
    private androidx.lifecycle.Observer titleObserver = new androidx.lifecycle.Observer<TileElement>() {
        @Override
        public void onChanged(TileElement tile) {

            tileElement = tile;

            loadDescription(false);
            bindTitle(getSelectedTile());

            // actionUpdateView with updateViewCount false is always sent; a second broadcast adds
            // update_title_breadcrumbs when the header bar is hidden.
            Intent intent = new Intent("actionUpdateView");
            intent.putExtra("updateViewCount", false);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

            //If header bar is hidden then should update title breadcrumbs
            if (!displayHeaderBar) {
                intent = new Intent("actionUpdateView");
                intent.putExtra("updateViewCount", false);
                intent.putExtra("update_title_breadcrumbs", true);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }else{
                // When the header bar is visible, it is expanded with animation instead.
                binding.detailsTabBar.setExpanded(true,true);
            }

            // locked items should also show the lock icon
            launchButton.setImageResource(((Title)tileElement).isAccessible()?R.drawable.play: R.drawable.ic_lock_small);
        }
    };

    /**
     * Only status 1 leads to a storage permission request; other statuses do nothing.
     */
    void onResumeDownload() {
        int downloadStatus = EvteLixApplication.getInstance(getActivity())
                .getLoadingItemsKeeper()
                .getDownloadStatus(currentTile.getContent().getContentID(), currentTile.getContent().isDownloaded());

        if (downloadStatus == 1) {
            listener.requestStoragePermission(currentTile.getContent().getContentID());
        }
    }


    @Override
    public void downloadContent(String id, String titlrId) {
    }

    void onDownloadActionClicked() {

        int downloadStatus = EvteLixApplication.getInstance(getActivity())
                .getLoadingItemsKeeper()
                .getDownloadStatus(currentTile.getContent().getContentID(), currentTile.getContent().isDownloaded());

        // Status 1 requests storage permission, 2 cancels, and 0 or 3 start a download; any other
        // value is ignored.
        switch (downloadStatus) {
            case 1:
                listener.requestStoragePermission(currentTile.getContent().getContentID());
                break;
            case 2:
                listener.cancelDownload(currentTile.getContent().getContentID());
                break;
            case 3:
            case 0:
                listener.downloadContent(currentTile.getContent().getContentID(), currentTile.getTitleID());
                break;

        }

    }

    void onPlayClicked(View view) {
        Title t = getSelectedTile();
        // Accessible titles are opened through the DownloadHost listener; locked ones show
        // msg_for_locked_item if the activity can show messages.
        if (t.isAccessible()) {
            listener.onTitleSelected(t.getTitleID());
        } else {
            if(messageListener!=null){
                messageListener.showMessageRes(R.string.msg_for_locked_item);
            }
        }
    }

    private void onDownloadClick(View view) {
        onDownloadActionClicked();
    }


    @Override
    protected void setupAdapter(boolean isLandscape, DownloadHost downloadHost) {

        // The TileAdapter for related titles is attached to the recycler that setupRecycler
        // prepared.
        adapter = new TileAdapter(EvteLixApplication.getInstance(getActivity()),
                tileListener,
                downloadHost,
                hostActivity,
                (NxBaseActivity) getActivity(),
                isLandscape,
                authSession);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent("TITLE_DETAIL_PAUSE");
    }


    @Override
    public void onResume() {
        super.onResume();
        EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent("TITLE_DETAIL_RESUME");

        // Each resume rebinds the header from the current tile, reloads the WebView and asks the
        // service for a fresh description.
        bindTitle(getSelectedTile());
        loadDescription(true);
        fetchTitleDescription(getSelectedTile().getTitleID());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each addListener here is matched by removeListener in onStop, so the keeper stops calling
        // back into this fragment.
        EvteLixApplication.getInstance(getActivity()).getLoadingItemsKeeper().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvteLixApplication.getInstance(getActivity()).getLoadingItemsKeeper().removeListener(this);
    }

    @Override
    public Title getSelectedTile() {
        return (Title) tileElement;
    }

    private void loadDescription(boolean refresh) {

        //Show a blank page when the title has no description
        if (TextUtils.isEmpty(getSelectedTile().getDescription())) {
            descriptionWebView.loadUrl("about:blank");
        } else {
            // Auth cookies for the API base path are set before the HTML is loaded with a null
            // base URL, so the session is in place when the page loads.
            descriptionWebView.setAuthCookies(EvteLixApplication.getInstance(getContext()).getComponent()
                    .getApiClient().getUrls().getNxBasePath(), authSession.getAuthToken());
            descriptionWebView.loadDataWithBaseURL(null, getSelectedTile().getDescription(),
                    "text/html", "UTF-8", null);
        }
    }


    private void onRecentItemsChanged(List<TileElement> elements) {
        setTiles(elements);
    }

    private void showItemCount() {
        // Only shows and fills the count; hiding on an empty list is left to updateCountBadge.
        if (adapter.getItemCount() > 0) {
            binding.similarLessonsLabel.setVisibility(View.VISIBLE);
            binding.similarLessonsCount.setVisibility(View.VISIBLE);

            TileViewHolder.setCounts(binding.similarLessonsCount, adapter.getItemCount(), 0);
        }
    }

    @Override
    public void onTitleSelected(String titleId) {

        // Reuses this fragment for the new title: scroll to the top, reload details and
        // description, and reload related titles under the same parentId.
        binding.scrollView.smoothScrollTo(0, 0);

        viewModel.loadTitleDetails(titleId);
        fetchTitleDescription(titleId);
        viewModel.loadTitles(parentId, titleId,
                isTablet(),
                getResources().getInteger(R.integer.recent_home_screen_limit_items));
    }

    @Override
    public void setTiles(List<TileElement> tiles) {
        super.setTiles(tiles);
        // Every related-titles update refreshes the visible count.
        showItemCount();
    }

    @Override
    public void refreshContent() {
    }

    public void refreshMenu() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onTagSelected(String tagId) {
        //Implement interface requirements of tag listener
    }

    @Override
    public void requestStoragePermission(String contentId) {
    }

    @Override
    public void cancelDownload(String contentId) {
    }

    @Override
    public void deleteContent(String contentId) {
        // Forwards to the activity's DownloadHost; of the fragment's download callbacks, only this
        // one does.
        listener.deleteContent(contentId);
    }

    @Override
    public boolean handleHomeLink(String s) {
        // Home links are never handled here.
        return false;
    }

    @Override
    public void onTagSelectedWithCount(String tagId, int count) {
        //Implement interface requirements of tag listener
    }

    @Override
    public CharSequence getHeaderText() {
        return titleText;
    }
}
