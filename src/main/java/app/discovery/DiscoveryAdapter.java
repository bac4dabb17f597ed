/*
 * Feeds a RecyclerView with tag and title tiles and sends their click callbacks to the host
 * objects given in the constructor. getItemViewType maps an element's type string to 0 for "Tag",
 * 1 for "Title" and -1 otherwise. onCreateViewHolder and onBindViewHolder build and fill the
 * holder that matches that number. Elements arrive through setElements and can be narrowed by tag
 * and title filters, which swap the displayed list while the full list is kept aside. Holders call
 * back into onItemOpen, onItemDownloadAction and the other listener methods with an id array whose
 * first entry is the adapter position.
 */
package app.discovery;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.tile.TripleCardHolder;
import app.tiles.TileViewHolder;
import app.tiles.TitleTileViewHolder;
import app.tiles.TileViewUtils;
import app.util.CollectionFilter;
import app.util.TileTypeFilter;
import app.brivedex.AuthSession;
import discovery2.BaseDiscoveryFragment;
import app.listeners.DownloadListener2;
import app.listeners.InfoListener;
import search.SearchResultsHost;
import hosts.DownloadHost;
import hosts.ItemFactory;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends RecyclerView.Adapter<TileViewHolder>
        implements DownloadListener2, InfoListener {

    private final DownloadHost tagActions;
    private final ItemFactory downloadActions;
    protected final BaseDiscoveryFragment.TileClickListener actionsListener;
    private final SearchResultsHost messenger;
    protected AuthSession authSession;

    /**
     * This is the list the adapter actually displays. After filtering it is the filtered result,
     * not the full input.
     */
    protected List<TileElement> elements = new ArrayList<>();
    protected EvteLixApplication application;
    private boolean compact = false;
    private String titleFilter;
    private String tagFilter;
    /**
     * Despite its name, this holds the full unfiltered list once a filter has run, and null before
     * that.
     */
    private List<TileElement> filteredElements;

    private void refreshFilter() {
        // On the first filter after setElements, the current full list is saved, so later filter
        // changes always start from the full list and not from an earlier result.
        if (filteredElements == null) filteredElements = elements;
        // Example: with 10 elements, setting a tag filter keeps the 10 here and displays only the
        // matches. Clearing the filter later filters the same 10 again.
        elements = (List<TileElement>) CollectionFilter.filter(filteredElements, new TileTypeFilter(tagFilter, titleFilter));
        notifyDataSetChanged();
    }

    public void setTagFilter(String tagFilter) {
        this.tagFilter = tagFilter;
        refreshFilter();
    }

    public void setTitleFilter(String titleFilter) {
        this.titleFilter = titleFilter;
        refreshFilter();
    }

    public long getDownloadedSize() {
        long size = 0;
        // Only "Title" elements add their downloaded file size. The sum covers just the displayed,
        // filtered list, and it is 0 when that list is empty.
        if (elements != null && elements.size() > 0) {
            for (TileElement element : elements) {
                if (element.getTagElementType().equals("Title")) {
                    size += ((Title) element).getContent().getDownloadedFileSize();
                }
            }
        }
        return size;
    }

    /**
     * Returns null only when the list is null. An out-of-range position still throws from
     * List.get.
     */
    public TileElement getElement(int position) {
        if (elements != null) {
            return elements.get(position);
        }
        return null;
    }

    /**
     * The casts below rely on onCreateViewHolder having built the holder class that matches each view type. Type -1
     * binds nothing and only reaches setTagIds.
     */
    @Override
    public void onBindViewHolder(final TileViewHolder holder, int position) {
        final TileElement element = elements.get(position);
        // The type is computed through getItemViewType, so subclasses that override it, such as
        // DescriptionAdapter, send their own rows past every case here.
        int type = getItemViewType(position);
        switch (type) {
            case -1: {
                break;
            }
            case 0: {
                final TagItem tag = (TagItem) element;
                TripleCardHolder hd = (TripleCardHolder) holder;
                TileViewUtils.setTileTitle(hd, element.getName());
                ArrayList<View> CardList = new ArrayList<>();
                CardList.add(hd.cardFirst);
                CardList.add(hd.cardSecond);
                ArrayList<ImageView> Iv = new ArrayList<>();
                Iv.add(hd.imageFirst);
                Iv.add(hd.imageSecond);
                // The first two cards and images are passed as lists, and the third pair
                // separately, so the helper can fill up to three preview slots from the tag.
                TileViewUtils.bindTagImages(hd.cardThird, hd.imageThird, tag, authSession.getAuthHeader(), CardList, Iv);
                break;
            }
            case 1: {
                final Title title = (Title) element;
                TitleTileViewHolder hd = (TitleTileViewHolder) holder;
                // Desktop-only content is flagged so bindActions can treat the title differently;
                // the comparison ignores case.
                boolean isDevice = title.getContent().getDeviceType().equalsIgnoreCase("desktop");
                TileViewUtils.bindTileFull(hd, title, R.color.white);
                TileViewUtils.bindTitleImage(hd.tileBackground, hd.tileImage, title, authSession.getAuthHeader());
                TileViewUtils.bindDownloadState(hd, title, 3);
                TileViewUtils.bindActions(hd, title, isDevice, 3);
                TileViewUtils.loadDescriptionImageDefault(hd, title.getProgressString());
                // Compact rows show only the tile: action and description buttons are hidden, and
                // the lock and disabled overlays stop taking clicks.
                if (compact) {
                    TileViewUtils.hideActionButtons(hd);
                    TileViewUtils.setDescriptionButtonVisible(hd, false);
                    if (hd.lockView != null) hd.lockView.setClickable(false);
                    if (hd.disabledView != null) hd.disabledView.setClickable(false);
                }
                TileViewUtils.setLockHidden(hd, title.isAccessible());
                break;
            }
        }
        // Runs for every view type, including -1 and subclass types, so the holder's callbacks can
        // report this position.
        holder.setTagIds(position);
    }

    public DiscoveryAdapter(EvteLixApplication application,
                            final BaseDiscoveryFragment.TileClickListener tileActions,
                            final DownloadHost tagActions,
                            final ItemFactory downloadActions,
                            final SearchResultsHost messenger, boolean compact, AuthSession authSession) {
        this.actionsListener = tileActions;
        this.tagActions = tagActions;
        this.downloadActions = downloadActions;
        this.compact = compact;
        this.messenger = messenger;
        this.authSession = authSession;
        this.application = application;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 or 1 returns null here, so subclasses must handle their own
        // types before calling super.
        TileViewHolder holder = null;
        switch (viewType) {
            case 0: {
                holder = new TripleCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_tag_item, parent, false),this);
                break;
            }
            case 1: {
                holder = new TitleTileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_title_item, parent, false),this,this);
                // In compact mode, title tiles get the tag tile's fixed width instead of the width
                // from the layout.
                if (compact) {
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    params.width =  parent.getContext().getResources().getDimensionPixelSize(R.dimen.discovery_tag_item_width);
                    holder.itemView.setLayoutParams(params);
                }

                break;
            }
        }
        return holder;
    }

    public void setElements(List<TileElement> elements) {
        this.elements = elements;
        // Clearing the saved list makes the next refreshFilter save this new list as the full
        // list.
        filteredElements = null;
        // With no filters the list is shown as given; otherwise it is filtered right away.
        if(TextUtils.isEmpty(tagFilter) && TextUtils.isEmpty(titleFilter)){
            notifyDataSetChanged();
        }else{
            refreshFilter();
        }
    }

    /**
     * Status 0 or 3 starts a download and status 2 cancels it; any other status does nothing.
     */
    @Override
    public void onItemDownloadAction(Integer[] ids) {
        final Title title = getTitleAt(ids);
        // The status comes from the loading-items keeper, using the content id and whether the
        // content is already downloaded.
        switch (application.getLoadingItemsKeeper().getDownloadStatus(title.getContent().getContentID(),title.getContent().isDownloaded())){
            case 0:
            case 3: {
                tagActions.downloadContent(title.getContent().getContentID(), title.getTitleID());
                break;
            }
            case 2: {
                tagActions.cancelDownload(title.getContent().getContentID());
                break;
            }
        }
    }
    @Override
    public void onItemOpen(Integer[] ids) {
        // The first id is the adapter position. Tags go to the fragment's tile listener, titles go
        // to the DownloadHost by title id, and other types are ignored.
        int type = getItemViewType(ids[0]);
        switch (type) {
            case 0: {
                actionsListener.onTileClicked(elements.get(ids[0]));
                break;
            }
            case 1: {
                tagActions.onTitleSelected(getTitleAt(ids).getTitleID());
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for an empty list and for any element whose type is neither "Tag" nor
        // "Title".
        if (elements != null && elements.size() > 0) {
            switch (elements.get(position).getTagElementType()) {
                case "Tag": {
                    return 0;
                }
                case "Title": {
                    return 1;
                }
            }
        }
        return -1;
    }

    /**
     * The element at the first id must be a Title, or the cast throws ClassCastException.
     */
    private Title getTitleAt(Integer[] position) {
        return (Title) elements.get(position[0]);
    }

    @Override
    public void onItemSaved(Integer[] ids) {
        downloadActions.openTitle(getTitleAt(ids), null);
    }

    @Override
    public void onDisabledItemClick(Integer[] ids) {
        messenger.showMessageRes(R.string.msg_for_disabled_item);
    }

    @Override
    public void onLockedItemClick(Integer[] ids) {
        messenger.showMessageRes(R.string.msg_for_locked_item);
    }

    @Override
    public void onItemRemove(Integer[] ids) {
        tagActions.deleteContent(getTitleAt(ids).getContent().getContentID());
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }
}
