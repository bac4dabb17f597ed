/*
 * Drives a tag's tile list from TagViewModel: loadTagItems results arrive through LiveData in
 * onListChanged, go through setTiles into the adapter, and refreshViewState then either tells
 * tagTileListener there is data or hands it an empty-state message. onResume reloads items, logs
 * analytics and, unless suppressed, registers the per-tag description receiver before asking
 * EvteLixService for the text; onPause unregisters it. Filter callbacks from the tag listener set
 * filterMode, which picks the empty-state wording. The tag with id "1990" also triggers an
 * actionUpdateView broadcast and a header built from the downloaded size.
 */
package discovery2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.discovery.DescriptionAdapter;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.services.EvteLixService;

import java.util.List;

import ui.binding.TagDiscoveryFragmentBinding;
import hosts.DownloadHost;
import formatting.SizeFormatter;
import logging.Logger;
import app.scroll.ScrollVisibilityListener;

/**
 * Shows one tag's tiles in a grid. The first item spans the whole row and gets no margin. The tag
 * description is fetched through EvteLixService, and the reply comes back as a local broadcast
 * whose action ends with tagId.
 */
public class TagFragment extends BaseDiscoveryFragment {
    /**
     * Assigned by TagFragment_MembersInjector. It must be set before onCreateView, which passes it to
     * ViewModelProvider.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in onCreateView; setupAdapter, refreshContent and onResume all call loadTagItems on
     * it, so none of them may run before onCreateView.
     */
    private TagViewModel viewModel;
    /**
     * Id of the selected tile, set in onCreateView and again in onResume; it is appended to the
     * broadcast action, so it must be current before the receiver is registered.
     */
    private String tagId;
    /**
     * Last count passed to onTagSelectedWithCount; 0 selects the catalogue or offline empty text,
     * any other value selects the filter-result text.
     */
    private int filterMode = 0;
    /**
     * Set by newInstance as a plain field, not through the arguments Bundle, so it holds only for
     * the instance newInstance returned.
     */
    private boolean suppressReceiver;
    private final BroadcastReceiver tagDescriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered filter already matches this exact action, and the check compares it
            // again; for example, with tagId "42" only the action ending in "42" is accepted.
            if (intent.getAction().equals("com.nornetor.herbalife.ACTION.MSG_GET_TAG_DESCRIPTION" + tagId)) {
                String description = intent.getStringExtra("tag_description");
                // The tile is updated first so later reads of getDescription, as in onResume, see the
                // fetched text.
                getSelectedTile().setDescription(description);
                updateDescription(getSelectedTile().getDescription());
            }
        }
    };

    /**
     * Helper to display appropriate text when list is empty
     */
    private void updateEmptyState() {
        // Without a listener there is nobody to tell about data or emptiness, so nothing is done.
        if (tagTileListener == null) {
            return;
        }

        if (adapter.getItemCount() > 0) {
            tagTileListener.onDataUpdated();
        } else {
            TagItem selectedTag = getSelectedTile();
            if (selectedTag != null) {
                // With filterMode 0, the tag "1990" gives offline_no_items and any other tag gives
                // catalogue_no_titles; with filterMode 3 the result is empty_filter_result_text
                // whatever the tag.
                int textId = filterMode == 0 ?
                        isDownloadsTag(selectedTag) ? R.string.offline_no_items :
                                R.string.catalogue_no_titles
                        : R.string.empty_filter_result_text;
                tagTileListener.onItemSelected(getString(textId));
            }
        }
    }

    /**
     * records is the size of the list just handed to setTiles; the adapter's current item count
     * must also be positive before onDataUpdated fires.
     */
    private void refreshViewState(int records) {
        if (tagTileListener != null) {
            // The title text is cleared on every refresh, before the data or empty-state callback.
            tagTileListener.onTitleChanged("");
        }

        // A null adapter or zero records falls through to the empty-state message.
        if (adapter != null && records > 0) {
            //Notify listener only if there are messages to display
            if (adapter.getItemCount() > 0 && tagTileListener != null) {
                tagTileListener.onDataUpdated();
            }
        } else {
            //No content to display
            TagItem selectedTag = getSelectedTile();
            if (selectedTag != null && tagTileListener != null) {
                int textId = filterMode == 0 ?
                        isDownloadsTag(selectedTag) ? R.string.offline_no_items :
                                R.string.catalogue_no_titles
                        : R.string.empty_filter_result_text;
                tagTileListener.onItemSelected(getString(textId));
            }
        }


        // Only the downloads tag sends actionUpdateView, with updateViewCount false, after each
        // refresh.
        TagItem selected = getSelectedTile();
        if (selected != null && isDownloadsTag(selected)) {
            Intent intent = new Intent("actionUpdateView");
            intent.putExtra("updateViewCount", false);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    /**
     * fetch description for this Tag
     */
    private void requestTagDescription() {
        // The reply is received by tagDescriptionReceiver, which onResume registers before calling this.
        Intent descriptionIntent = new Intent(getActivity(), EvteLixService.class);
        // The service gets the action without a suffix; tagDescriptionReceiver listens for this
        // same action with tagId appended.
        descriptionIntent.setAction("com.nornetor.herbalife.ACTION.MSG_GET_TAG_DESCRIPTION");
        descriptionIntent.putExtra("tag_id", tagId);
        getActivity().startService(descriptionIntent);
    }

    /**
     * suppress skips the description receiver and request in onResume. Tile loading and analytics still
     * run.
     */
    public static TagFragment newInstance(TagItem tile, int columnsCount, boolean suppress) {

        TagFragment fragment = new TagFragment();
        Bundle args = new Bundle();
        args.putParcelable("tileElement", tile);
        args.putInt("columnsCount", columnsCount);
        fragment.setArguments(args);

        fragment.suppressReceiver = suppress;

        return fragment;
    }

    @Override
    public void refreshContent() {
        // Reloads only when the selected tile's id is "0"; other tags ignore refreshContent.
        if (getSelectedTile() != null
                && getSelectedTile().getId().equals("0")) {
            viewModel.loadTagItems(getSelectedTile());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // viewModelFactory must already be injected; the observer is bound to the view lifecycle,
        // so list updates stop once the view is destroyed.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(TagViewModel.class);
        viewModel.getLiveData().observe(getViewLifecycleOwner(), this::onListChanged);

        TagDiscoveryFragmentBinding binding = TagDiscoveryFragmentBinding.inflate(inflater);
        recyclerView = binding.recyclerView;

        //Skip divider for each first item
        recyclerView.addItemDecoration(new ItemMarginDecoration(getActivity()){
            // Position 0, the full-width item, gets zero offsets; all other items use
            // ItemMarginDecoration's margins.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if(position==0) {
                    outRect.setEmpty();
                }else{
                    super.getItemOffsets(outRect,view,parent,state);
                }
            }
        } );


        recyclerView.setHasFixedSize(true);

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), columnsCount);
        //Make first item span over all boxes
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // With columnsCount 3, item 0 fills a whole row and items 1 to 3 share the next
                // row.
                if (position == 0) {
                    return columnsCount;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(manager);

        //Add scroll listener
        recyclerView.addOnScrollListener(new ScrollVisibilityListener() {
            // Scroll visibility events are forwarded to tagFragment only when it is set.
            @Override
            public void onShow() {
                if(tagFragment!=null){
                    tagFragment.onNavigationHidden();
                }
            }

            @Override
            public void onHide() {
                if(tagFragment!=null){
                    tagFragment.onNavigationShown();
                }

            }
        });

        //Store tag id for which info shall be displayed
        tagId = getSelectedTile().getId();
        // tagId is stored before setupAdapterFresh, and viewModel and recyclerView, which
        // setupAdapter uses, are already assigned above.
        setupAdapterFresh();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Undoes the registration made in onResume.
        super.onPause();
        Logger.log("TagFragment", "unregisterReceiver tagID: " + tagId);
        EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent("TAG_PAUSE, id: " + tagId);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tagDescriptionReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();

        // tagId is refreshed before the receiver filter is built, so the action matches the
        // currently selected tile.
        tagId = getSelectedTile().getId();
        // Items reload on every resume, including when suppressReceiver is true.
        viewModel.loadTagItems(getSelectedTile());

        EvteLixApplication.getInstance(getActivity()).analyticsModel
                .logEvent("DISCOVERY_SECTION_SHOWN, name " + tagId);

        EvteLixApplication.getInstance(getActivity()).analyticsModel
                .logEvent("TAG_RESUME, id: " + tagId);

        // A suppressed fragment stops here: no receiver, no cached description and no service
        // request.
        if (suppressReceiver) {
            return;
        }

        Logger.log("TagFragment", "registerReceiver tagID: " + tagId);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tagDescriptionReceiver,
                new IntentFilter("com.nornetor.herbalife.ACTION.MSG_GET_TAG_DESCRIPTION" + tagId));

        // The tile's current description is shown at once; the receiver replaces it when the
        // service reply arrives.
        updateDescription(getSelectedTile().getDescription());

        //Get description for Tag
        requestTagDescription();
    }

    @Override
    public void onTagSelected(String tagID) {

        // Title filtering only touches the adapter; unlike onTagSelectedWithCount it does not
        // refresh the empty state.
        if (adapter != null) {
            adapter.setTitleFilter(tagID);

        }
    }

    @Override
    public void onTagSelectedWithCount(String tagID, int count) {
        // count is stored as filterMode before the adapter refresh, so the empty-state text
        // reflects the new filter.
        filterMode = count;
        if (adapter != null) {
            adapter.setTagFilter(tagID);
            // refreshViewState receives the adapter's count after the tag filter is applied as its
            // records value.
            refreshViewState(adapter.getItemCount());
        }
        updateEmptyState();

    }

    @Override
    public CharSequence getHeaderText() {
        TagItem selected = getSelectedTile();
        // For the downloads tag the header is the adapter's downloaded size, formatted by
        // SizeFormatter, plus a label; it is null until the adapter exists.
        if (selected != null && selected.getId().equals("1990")) {
            return adapter != null ?
                    SizeFormatter.formatSize(adapter.getDownloadedSize(), true, true) + " " + getResources().getString(R.string.offline_used_size_label) :
                    null;
        }
        return titleText;
    }

    @Override
    public void setTiles(List<TileElement> tiles) {
        super.setTiles(tiles);
        // A null list counts as zero records, which leads to the empty-state message.
        refreshViewState(tiles == null ? 0 : tiles.size());
    }

    private boolean isDownloadsTag(TagItem selected) {
        // The downloads tag is recognised only by the id "1990".
        return selected.getId().equals("1990");
    }

    @Override
    protected void setupAdapter(boolean isLandscape, DownloadHost downloadHost) {
        // The load starts before the adapter exists; its result reaches the adapter later through
        // onListChanged.
        viewModel.loadTagItems(getSelectedTile());
        // A DescriptionAdapter is required because updateDescription casts adapter to that type.
        adapter = new DescriptionAdapter(EvteLixApplication.getInstance(getActivity()),
                tileListener,
                downloadHost,
                hostActivity,
                (NxBaseActivity) getActivity(),
                isLandscape,
                authSession);

        recyclerView.setAdapter(adapter);
    }

    /**
     * LiveData callback; every new list goes through setTiles and therefore through
     * refreshViewState.
     */
    private void onListChanged(List<TileElement> elements) {
        setTiles(elements);
    }

    /**
     * The description is shown by the adapter, so this needs setupAdapter to have run first.
     */
    private void updateDescription(String description) {
        ((DescriptionAdapter) adapter).setDescription(description);
    }

    @Override
    public TagItem getSelectedTile() {
        // The cast relies on tileElement holding a TagItem, which newInstance puts in the
        // arguments under "tileElement".
        return (TagItem) tileElement;
    }
}
