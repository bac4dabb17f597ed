/*
 * Lists search results as one flat run of tiles, built on DiscoveryAdapter and exposed through
 * TagResultsContract. updateResults joins every tag's list in map iteration order and passes it to
 * setElements. onBindViewHolder then adds tag names to title rows. For type 0 titles, it also
 * makes the category line report the title's first tag through the shared click listener.
 */
package discovery;

import android.view.View;

import app.brivedex.AuthSession;

import app.discovery.DiscoveryAdapter;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.nornetor.newadvantagenx.EvteLixApplication;

import hosts.DownloadHost;
import hosts.ItemFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import search.SearchResultsHost;

import discovery2.BaseDiscoveryFragment;

import app.tiles.TileViewHolder;
import app.tiles.TileViewUtils;
import app.tiles.TitleTileViewHolder;

public class TitleResultsAdapter extends DiscoveryAdapter implements TagResultsContract {


    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Type 0 rows holding a Title get a one-line category. It is clickable only when the title
        // has tags; otherwise the listener is cleared so a recycled holder keeps no old click.
        if (getItemViewType(position) == 0) {
            if (elements.get(position).getTagElementType().equals("Title")) {
                TitleTileViewHolder tHolder = (TitleTileViewHolder) holder;
                Title tile = (Title) elements.get(position);
                tHolder.categoryView.setLines(1);
                tHolder.categoryView.setVisibility(View.VISIBLE);
                TileViewUtils.setTagNames(tHolder, tile.getTags());
                if (tile.getTags().size() > 0) {
                    tHolder.categoryView.setOnClickListener(v -> onTitleClicked(tile, v));
                } else {
                    tHolder.categoryView.setOnClickListener(null);
                }
            }
        } else if(getItemViewType(position) == 1) {
            // Type 1 rows must hold Title elements, or the cast throws; only tag names are set on
            // them.
            Title tile = (Title)elements.get(position);
            TitleTileViewHolder tHolder = (TitleTileViewHolder) holder;
            TileViewUtils.setTagNames(tHolder, tile.getTags());
        }
    }

    @Override
    public void updateResults(Map<TagItem, List<TileElement>> items) {
        // A null map is ignored, leaving the current elements shown.
        if(items!=null) {
            List<TileElement> elementList = new ArrayList<>();
            for (Map.Entry<TagItem, List<TileElement>> e : items.entrySet()) {
                // The order of tiles follows the map's iteration order, with each tag's list kept
                // intact.
                elementList.addAll(e.getValue());
            }
            setElements(elementList);
        }
    }

    public TitleResultsAdapter(final EvteLixApplication appContext, BaseDiscoveryFragment.TileClickListener listener,
                               DownloadHost downloadListener, ItemFactory hostActivity,
                               SearchResultsHost searchHost, AuthSession authSession) {
        super(appContext, listener, downloadListener, hostActivity,searchHost,false, authSession);

    }

    private void onTitleClicked(final Title title, View v) {
        // Reports only the first tag, as a tile click; onBindViewHolder attaches this only when
        // the tag list is non-empty.
        actionsListener.onTileClicked((TileElement) title.getTags().get(0));
    }




}
