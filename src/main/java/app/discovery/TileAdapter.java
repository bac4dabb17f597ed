/*
 * Changes only the view creation of DiscoveryAdapter. On phones, title rows use the
 * layout_tile_item layout, and the progress indicator is aligned to the right edge of the parent.
 * Tablets, and every other view type, use the parent's views, while binding and callbacks stay
 * inherited.
 */
package app.discovery;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.tiles.TileViewHolder;
import app.tiles.TitleTileViewHolder;
import app.brivedex.AuthSession;
import discovery2.BaseDiscoveryFragment;
import hosts.DownloadHost;
import hosts.ItemFactory;
import search.SearchResultsHost;

public class TileAdapter extends DiscoveryAdapter {

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout.LayoutParams params;
        // This branch returns its own holder, so the compact width change in the parent's type-1
        // branch is not applied on phones.
        if (1 == viewType && !EvteLixApplication.tablet) {
            TitleTileViewHolder holder = new TitleTileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tile_item, parent, false),this,this);
            params = (RelativeLayout.LayoutParams) holder.progressIndicator.getLayoutParams();
            // In RelativeLayout rules, -1 is the value RelativeLayout.TRUE, which switches
            // ALIGN_PARENT_RIGHT on.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            holder.progressIndicator.setLayoutParams(params);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    public TileAdapter(EvteLixApplication application,final BaseDiscoveryFragment.TileClickListener tileActions, final DownloadHost itemClickListener, final ItemFactory downloadActions, final SearchResultsHost messenger, boolean compact, AuthSession authSession){
        super(application,tileActions, itemClickListener, downloadActions, messenger,compact, authSession);
    }
}
