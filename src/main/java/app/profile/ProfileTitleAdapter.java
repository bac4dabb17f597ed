/*
 * Discovery list adapter that gives view type 1 its own layout on handsets and shows progress on
 * those items. Other view types are created by DiscoveryAdapter.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.brivedex.AuthSession;
import app.discovery.DiscoveryAdapter;
import hosts.DownloadHost;
import hosts.ItemFactory;
import search.SearchResultsHost;
import app.tiles.TileViewHolder;
import discovery2.BaseDiscoveryFragment;
import app.tiles.TileViewUtils;
import app.tiles.TitleTileViewHolder;

/**
 * Adapter that, on handsets, gives view type 1 the recent profile item layout.
 */
public class ProfileTitleAdapter extends DiscoveryAdapter {
	public ProfileTitleAdapter(final EvteLixApplication evteLixApplication, final BaseDiscoveryFragment.TileClickListener tileClickListener, final DownloadHost downloadHost, final ItemFactory baseActivity, final SearchResultsHost searchResultsHost, final boolean areOfflineTitles, final AuthSession tether) {
		super(evteLixApplication, tileClickListener, downloadHost, baseActivity, searchResultsHost, areOfflineTitles, tether);
	}

	@Override
	public TileViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Only view type 1 on a handset gets layout_recent_profile_item. On tablets and for every
		// other type, the holder comes from the base adapter.
		if (1 == viewType && !EvteLixApplication.tablet) {
			LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
			View mItemView = mInflater.inflate(R.layout.layout_recent_profile_item, parent, false);
			return new TitleTileViewHolder(mItemView, this, this);
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(final TileViewHolder viewHolder, final int position) {
		super.onBindViewHolder(viewHolder, position);
		final TitleTileViewHolder holder = (TitleTileViewHolder) viewHolder;

		// Type 1 rows swap download for delete and size for progress. This also applies on
		// tablets, where the holder came from the base adapter.
		if (getItemViewType(position) == 1) {
			holder.downloadButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.contentSizeView.setVisibility(View.GONE);
			holder.progressIndicator.setVisibility(View.VISIBLE);
			final Title title = (Title) elements.get(position);
			final String progressString = title.getProgressString();
			// The title's progress string is drawn as the description image, tinted
			// secondary_dark.
			TileViewUtils.loadDescriptionImage(holder, progressString, R.color.secondary_dark);
		}
	}
}
