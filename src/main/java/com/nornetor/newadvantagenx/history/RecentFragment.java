/*
 * Shows the recent history list as a vertical RecyclerView inside a discovery fragment.
 * onCreateView builds the list, the view model and a new presenter; onStart attaches the presenter
 * and onStop releases it. Each onResume asks EvteLixService for fresh titles and observes the view
 * model's recent list, whose results pass through onHistoryLoaded into setTiles. setTiles then
 * notifies the content listener, sends a local broadcast or an empty-state message depending on
 * the selected tag, and reports the list size to the count listener, while tab selections forward
 * filters to the adapter.
 */
package com.nornetor.newadvantagenx.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.services.EvteLixService;

import config.ConfigSource;
import formatting.SizeFormatter;
import discovery2.BaseDiscoveryFragment;
import discovery2.ItemMarginDecoration;
import hosts.DownloadHost;
import recenthistory.RecentItemCallback;
import recenthistory.RecentProfileAdapter;
import recenthistory.RecentViewModel;
import recenthistory.TabsController;

import java.util.List;

public class RecentFragment extends BaseDiscoveryFragment implements ConfigSource.Listener, TabsController {

    /**
     * Supplied by RecentFragmentMembersInjector; it must be set before onCreateView, which hands
     * it to ViewModelProvider.
     */
    ViewModelProvider.Factory viewModelFactory;

    private ContentCallbacks listener;
    private RecentViewModel viewModel;
    private RecentItemCallback presenter;
    private int itemCount = 0;
    private boolean embedded = false;
    private CountListener countListener;

    /**
     * Starts EvteLixService once on handsets and twice on tablets: a tablet first gets the extra
     * titles request, then every device gets the titles request carrying a limit read from
     * resources.
     */
    static public void requestTitles(Context context, boolean isTablet) {
        // Request updating history items
        if (isTablet) {
            Intent intent = new Intent(context, EvteLixService.class);
            intent.setAction("com.nornetor.herbalife.ACTION.MSG_GET_RUBICON_TITLES");
            context.startService(intent);
        }

        Intent intent = new Intent(context, EvteLixService.class);
        // The limit comes from recent_home_screen_limit_all, a different resource from the one
        // onResume passes to loadRecent.
        intent.putExtra("com.nornetor.herbalife.ACTION.MSG_GET_HISTORY_TITLES_LIMIT", context.getResources().getInteger(R.integer.recent_home_screen_limit_all));
        intent.setAction("com.nornetor.herbalife.ACTION.MSG_GET_TITLES");
        context.startService(intent);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        // The flag starts false and is only ever set to true here, for these two host activities.
        if(context instanceof RecentHandsetActivity || context instanceof AdvantageMainNxTabletActivity) {
            embedded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A new presenter is created each time the view is created. It stays detached until onStart()
        // attaches it.
        presenter = new RecentPresenter(getActivity());

        // The selected tile is this placeholder tag with id "test"; getSelectedTile casts
        // tileElement back to TagItem, so onPause and onResume depend on it being set here.
        TagItem item = new TagItem();
        item.setId("test");
        item.setName("Recent");

        tileElement = item;

        // Inflating with a null root ignores the layout root's XML layout params; the RecyclerView
        // itself becomes the fragment view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recent,  null);
        int margin = getResources().getDimensionPixelSize(R.dimen.item_margin);
        int endMargin = getResources().getDimensionPixelSize(R.dimen.profile_container_margin);
        recyclerView.addItemDecoration(new ItemMarginDecoration(endMargin, margin, endMargin, margin));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new FadeInAnimator());
        // Add, remove, change and move animations each run for 300 ms.
        recyclerView.getItemAnimator().setAddDuration(300);
        recyclerView.getItemAnimator().setRemoveDuration(300);
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        recyclerView.setNestedScrollingEnabled(false);

        // Scoped to this fragment, so the same RecentViewModel instance is returned when the view
        // is recreated while the fragment lives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RecentViewModel.class);

        // The list must already be inflated here, because setupAdapter writes its adapter into
        // recyclerView.
        setupAdapterFresh();
        return recyclerView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // getSelectedTile must be non-null here and in onResume; it is assigned in onCreateView,
        // so the view must have been created first.
        EvteLixApplication.getInstance(getActivity()).analyticsModel
                .logEvent("TAG_PAUSE, id: " + getSelectedTile().getId());
    }

    @Override
    public void onResume() {
        super.onResume();

        EvteLixApplication.getInstance(getActivity()).analyticsModel
                .logEvent("DISCOVERY_SECTION_SHOWN, name " + getSelectedTile().getName());

        EvteLixApplication.getInstance(getActivity()).analyticsModel
                .logEvent("TAG_RESUME, id: " + getSelectedTile().getId());

        // Request history items
        requestTitles(getActivity(), isTablet());
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed; each
        // delivered list goes through onHistoryLoaded to setTiles.
        viewModel
                .loadRecent(isTablet(), getResources().getInteger(R.integer.recent_home_screen_limit_items))
                .observe(getViewLifecycleOwner(), this::onHistoryLoaded);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter keeps this reference until onStop() calls release().
        presenter.attach((TabsController) this);

        refreshContent();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.release();
    }

    @Override
    public void onHide() {
    }

    /**
     * Selecting by id narrows the adapter by title, while the count variant narrows by tag and
     * stores the count; both leave the adapter alone while it is null.
     */
    @Override
    public void onTagSelected(String id) {
        if (adapter != null) {
            adapter.setTitleFilter(id);
        }
    }

    @Override
    public void onTagSelectedWithCount(String id, int itemCount) {
        this.itemCount = itemCount;
        if (adapter != null) {
            adapter.setTagFilter(id);
        }
    }

    @Override
    public CharSequence getHeaderText() {
        final TagItem tagItem = getSelectedTile();
        // For tile "1990", the header is the downloaded size plus a label. If nothing is
        // downloaded, it is null (no header). Every other tile uses titleText.
        if (tagItem != null && tagItem.getId().equals("1990")) {
            if (tagItem.getDownloadedSize() > 0) {
                return SizeFormatter.formatSize(tagItem.getDownloadedSize(),true, true)
                        + " " + getResources().getString(R.string.offline_used_size_label);
            }
            return null;
        }
        return titleText;
    }

    @Override
    public void setTiles(List<TileElement> tiles) {
        super.setTiles(tiles);

        if (listener != null) {
            // The title is cleared to an empty string on every call, before the list is examined.
            listener.onTitleChanged("");
        }

        // A null adapter sends control to the else branch even when the list has tiles, as does a
        // null or empty list.
        if (adapter != null && tiles != null && tiles.size() > 0) {
            // onDataUpdated fires only if the adapter reports results. A non-empty tile list
            // alone is not enough.
            if (adapter.getItemCount() > 0) {
                if (listener != null) {
                    listener.onDataUpdated();
                }
            }

            final TagItem tagItem = getSelectedTile();
            if (tagItem != null && tagItem.getId().equals("1990")) {
                // For tile "1990", an "actionUpdateView" local broadcast goes out with
                // updateViewCount false; only receivers in this process get it.
                Intent intent = new Intent("actionUpdateView");
                intent.putExtra("updateViewCount", false);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        } else {
            final TagItem tagItem = getSelectedTile();
            // Only tags "0" and "1990" get an empty-state message: "1990" gets offline_no_items
            // and "0" gets empty_filter_result_text; every other tag gets none.
            if (tagItem != null && (tagItem.getId().equals("0") || tagItem.getId().equals("1990"))) {
                if (listener != null) {
                    listener.onItemSelected(getString((tagItem.getId().equals("1990")) ? R.string.offline_no_items : R.string.empty_filter_result_text));
                }
            }
        }

        // Always notify the count listener with the size of the entire list
        if (countListener != null) {
            // Example: a list of 12 tiles reports 12, and a null list reports 0.
            countListener.onCountChanged2(tiles != null ? tiles.size() : 0);
        }
    }

    @Override
    public TagItem getSelectedTile(){
        return (TagItem) tileElement;
    }

    @Override
    public void refreshContent() {
    }

    @Override
    protected void setupAdapter(boolean isTablet, DownloadHost downloadHost) {
        // The cast requires getActivity() to return an NxBaseActivity, otherwise it throws
        // ClassCastException.
        adapter = new RecentProfileAdapter(EvteLixApplication.getInstance(getActivity()), tileListener, downloadHost, hostActivity,
                (NxBaseActivity) getActivity(), isTablet, authSession);
        recyclerView.setAdapter(adapter);
    }

    private void onHistoryLoaded(final List<TileElement> tiles) {
        setTiles(tiles);
    }

    public void setCountListener(RecentFragment.CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Receives the size of each list passed to setTiles, with 0 for null.
     */
    public interface CountListener {
        void onCountChanged2(int newCount);
    }
}
