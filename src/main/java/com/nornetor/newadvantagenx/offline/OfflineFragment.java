/*
 * Shows the downloaded titles in one of two modes chosen by the show_all argument: a full list
 * with a storage-used header, or a preview of at most four tiles with a link to the full screen. A
 * view model built from the injected factory publishes a TagItem. showTag passes its items to
 * setTiles for the adapter and its full count to updateHeader. onAttach checks that the host
 * activity is both a DownloadHost and an NxBaseActivity, because the adapter is built from both.
 */
package com.nornetor.newadvantagenx.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.di.BaseFragment;
import app.downloads.BrandingColorUtils;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;

import discovery2.ItemMarginDecoration;
import discovery2.OfflineTagViewModel;

import ui.binding.OfflineFragmentBinding;

import hosts.DownloadHost;
import hosts.ItemFactory;

import formatting.SizeFormatter;

import java.util.List;

import app.profile.ProfileTitleAdapter;

import ui.BaseView;

public class OfflineFragment extends BaseFragment implements BaseView {

    private OfflineFragmentBinding binding;
    private boolean showAll;
    private ProfileTitleAdapter adapter;
    private OfflineTagViewModel viewModel;
    /**
     * Package-visible so OfflineFragmentMembersInjector can assign it, and it must be set before
     * onCreateView builds the view model.
     */
    ViewModelProvider.Factory viewModelFactory;
    private DownloadHost downloadHost;
    private ItemFactory itemFactory;

    public static OfflineFragment newInstance(boolean showAll) {
        Bundle args = new Bundle(1);
        args.putBoolean("show_all", showAll);
        OfflineFragment fragment = new OfflineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks either type fails here, at attach time, with the rethrown message
            // rather than later when the adapter is built.
            downloadHost = (DownloadHost) activity;
            itemFactory = (NxBaseActivity) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException(activity.toString()
                    + " must implement DownloadContentListener and Fragment must" +
                    "  implement TagTileListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showAll = getArguments().getBoolean("show_all");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OfflineFragmentBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(OfflineTagViewModel.class);
        // This runs before setupAdapter creates the adapter. It only works because a count of 0
        // never reaches adapter.getDownloadedSize().
        updateHeader(0);
        // LiveData delivers values only once the view lifecycle is started, so showTag cannot run
        // before setupAdapter below creates the adapter.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), this::showTag);
        setupAdapter(inflater.getContext());
        // A zero branding color leaves the layout's own title color unchanged.
        if (BrandingColorUtils.getHomeHeaderColor(authSession) != 0)
            binding.offlineTitle.setTextColor(BrandingColorUtils.getHomeHeaderColor(authSession));
        viewModel.startObserving();
        return binding.getRoot();
    }

    private void showTag(TagItem tag) {
        setTiles(tag.getItems());
        // The header gets the full item count, not the size of the four-item preview, so preview
        // mode can report 7 titles while showing 4.
        updateHeader(tag.getItems().size());
    }

    /**
     * In show-all mode the label is blank for zero, so 0 gives the text 0 followed by a space, and
     * the downloaded size is read from the adapter only when there are items. Otherwise the label
     * always names titles, and counts above four add the view-all text and make the label
     * clickable. For example, 7 yields view-all 7 titles with a click handler, while 3 yields 3
     * titles and clears any earlier handler.
     */
    public void updateHeader(int usedCount) {
        if (showAll) {
            String offlineLabel;
            if (usedCount != 0)
                offlineLabel = getString(usedCount != 1 ? R.string.breadcrumbs_titles : R.string.breadcrumbs_title);
            else offlineLabel = "";
            binding.offlineTitlesCount.setText(usedCount + " " + offlineLabel);
            long size = usedCount != 0 ? adapter.getDownloadedSize() : 0;
            String spaceUsed = SizeFormatter.formatSize(size, true, true) +
                    " " + getResources().getString(R.string.offline_used_size_label);
            binding.offlineTitle.setText(spaceUsed);
        } else {
            String offlineLabel = usedCount + " " + getString(usedCount != 1 ? R.string.breadcrumbs_titles : R.string.breadcrumbs_title);
            if (usedCount > 4) {
                offlineLabel = getString(R.string.recent_view_all) + " " + offlineLabel;
            }
            binding.offlineTitlesCount.setText(offlineLabel);

            if (usedCount > 4) {
                binding.offlineTitlesCount.setOnClickListener(this::onShowAllClick);
            } else {
                binding.offlineTitlesCount.setOnClickListener(null);
            }
        }
    }

    private void onShowAllClick(View v) {
        // Only works when hosted by an EvteLixHandsetActivity; any other host throws
        // ClassCastException.
        EvteLixHandsetActivity activity = (EvteLixHandsetActivity) getActivity();
        activity.startActivity(new Intent(activity, OfflineActivity.class));
    }

    private void setupAdapter(Context context) {
        adapter = new ProfileTitleAdapter(EvteLixApplication.getInstance(getActivity()), null, downloadHost, itemFactory, (NxBaseActivity) getActivity(), false, authSession);

        int marginDefault = getResources().getDimensionPixelSize(R.dimen.item_margin);
        int marginBig = getResources().getDimensionPixelSize(R.dimen.profile_container_margin);
        int marginLeftRight = getResources().getDimensionPixelSize(R.dimen.profile_container_margin_left);
        binding.offlineRecycler.addItemDecoration(new ItemMarginDecoration(marginBig, marginDefault, marginBig, marginDefault));
        binding.offlineRecycler.setAdapter(adapter);
        // Nested scrolling is on only in show-all mode, and off for the preview, which holds at
        // most four rows.
        binding.offlineRecycler.setNestedScrollingEnabled(showAll);
        binding.offlineRecycler.setLayoutManager(new LinearLayoutManager(context));

    }

    public void setTiles(List<TileElement> elements) {
        // subList returns a view backed by the published list, not a copy.
        if (!showAll && (elements != null && elements.size() > 4)) {
            elements = elements.subList(0, 4);
        }
        adapter.setElements(elements);
        // Visibility updates are skipped when the view is gone or the list is null, but the
        // adapter still receives the elements. The divider also stays hidden on tablets.
        if (elements != null && getView() != null) {
            binding.offlineEmptyView.setVisibility(elements.size() == 0 ? View.VISIBLE : View.GONE);
            binding.offlineTitlesCount.setVisibility(elements.size() == 0 ? View.GONE : View.VISIBLE);
            binding.offlineRecycler.setVisibility(elements.size() == 0 ? View.GONE : View.VISIBLE);
            binding.offlineDividerView.setVisibility((elements.size() <= 0 || EvteLixApplication.tablet) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
