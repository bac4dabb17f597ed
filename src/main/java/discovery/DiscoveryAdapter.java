/*
 * Turns a map from header TagItem to its list of TileElement into one flat RecyclerView list,
 * where each section adds a header row and then its elements, following the map's iteration order.
 * getItemAt, getItemViewType and getItemCount each walk that same map, so they agree only while
 * the map stays unchanged between calls. Rows use view type 2 for headers, 0 for tags and 1 for
 * titles, in both onCreateViewHolder and onBindViewHolder. Header arrows toggle tag ids in a
 * shared selection set, which decides each header's label and icon. Holder callbacks pass an
 * Integer[] whose first element is read as an adapter position and mapped back through getItemAt
 * to the download, open and message handlers.
 */
package discovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brivedex.AuthSession;
import app.tile.TripleCardHolder;
import app.tiles.SectionHeaderViewHolder;
import app.tiles.TileViewHolder;
import app.tiles.TileViewUtils;
import app.tiles.TitleTileViewHolder;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import discovery2.BaseDiscoveryFragment.TileClickListener;

import app.listeners.DownloadListener2;
import app.listeners.InfoListener;
import search.SearchResultsHost;

import hosts.DownloadHost;
import hosts.ItemFactory;

import tags.TagFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiscoveryAdapter extends RecyclerView.Adapter<TileViewHolder> implements DownloadListener2, InfoListener, TagResultsContract
{

    /**
     * Receives tag elements opened from tag rows, and tags tapped on a title.
     */
    protected final TileClickListener clickListener;
    /**
     * Runs the download, cancel, delete and title-selection actions, keyed by content or title
     * ids.
     */
    private final DownloadHost actionHandler;
    /**
     * Opens a title from onItemSaved.
     */
    private final ItemFactory downloadHandler;
    /**
     * Shows the fixed messages for disabled and locked items.
     */
    private final SearchResultsHost messenger;
    /**
     * Ids of tags whose header is toggled on. Membership picks each header's label and arrow icon.
     * Nothing clears it, so a selection made before updateResults stays in effect afterwards.
     */
    private final Set<String> selectedKeys = new LinkedHashSet<String>();
    private final EvteLixApplication application;
    /**
     * Supplies the auth header passed to each image bind.
     */
    private AuthSession authProvider;
    /**
     * Keys are the section headers, and this map's iteration order is the order of sections on
     * screen. It starts as an empty HashMap and is replaced, not copied, by updateResults.
     */
    protected Map<TagItem, List<TileElement>> sections = new HashMap<>();

    /**
     * Picks the selected or unselected TagFormatter label depending on whether the tag's id is in
     * selectedKeys. The entry must be a TagItem, or the cast throws.
     */
    private String getTagLabel(TileElement entry)
    {
        return selectedKeys.contains(((TagItem)entry).getId()) ? TagFormatter.getSelectedLabel(((TagItem)entry)) : TagFormatter.getUnselectedLabel((TagItem)entry);
    }

    /**
     * Toggles first, so that the label and icon read the new state. It then repaints this header
     * in place without notifying the adapter, so the change shows at once and other rows stay
     * bound as they are.
     */
    private void onTagToggled(final TileElement entry, final SectionHeaderViewHolder holder, View view)
    {
        toggleTag(entry);
        holder.sectionTitle.setText(getTagLabel(entry));
        holder.expandArrow.setBackgroundResource(getToggleIcon(entry));
    }

    /**
     * Adding an id that is already present, or removing one that is absent, leaves the set
     * unchanged.
     */
    private void setSelected(String key, boolean selected)
    {
        if (selected) {
            selectedKeys.add(key);
        } else {
            selectedKeys.remove(key);
        }
    }

    // positions run header, its items, next header, its items, ...
    public TileElement getItemAt(int position) {
        // A null map, or a position at or past the total row count, falls through to return null.
        if (sections != null) {
            // Position of the current section's header in the flat list.
            int itemCount = 0;
            for (Map.Entry<TagItem, List<TileElement>> section : sections.entrySet()) {
                if (position == itemCount) {
                    // the section header itself
                    return section.getKey();
                }
                int headerIndex;// the number of items in this section
                // Example with section A of 2 items and section B of 3. Position 5 is past A's
                // last row (0+2), so itemCount becomes 3. In B, 5 is not past 3+3, so the index is
                // 3-(3+3-5)-1 = 1, the second item of B.
                if (position > (itemCount + (headerIndex = section.getValue().size()))) {
                    itemCount += headerIndex + 1;
                    // skip this section's header and items
                } else
                    return section.getValue().get(headerIndex-(itemCount + headerIndex-position)-1);
            }
        }
        return null;
    }

    /**
     * Only stores collaborators; sections stays the empty map until updateResults supplies data.
     */
    public DiscoveryAdapter(EvteLixApplication application, TileClickListener itemClickListener, DownloadHost actionHandler, ItemFactory downloadHandler,SearchResultsHost messenger, AuthSession authProvider) {
        this.clickListener = itemClickListener;
        this.actionHandler = actionHandler;
        this.downloadHandler = downloadHandler;
        this.messenger = messenger;
        this.authProvider = authProvider;
        this.application = application;
    }

    /**
     * Inflates one layout per view type without attaching it to parent, because RecyclerView
     * attaches rows itself. Tag and title holders get this adapter for their callbacks. Any other
     * type, such as the -1 from getItemViewType, returns the still-null holder.
     */
    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TileViewHolder holder = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 2: // section header
                return new SectionHeaderViewHolder(inflater
                        .inflate(R.layout.search_tag_section_layout, parent, false));

            case 0: // tag
                return new TripleCardHolder(inflater.inflate(R.layout.discovery_tag_item, parent, false), this);

            case 1: // title
                return new TitleTileViewHolder(inflater.inflate(R.layout.discovery_title_item, parent, false), this, this);

        }
        return holder;
    }

    /**
     * Looks up the element and the view type for the same position, then binds according to the
     * type. A type outside 0 to 2 binds nothing but still sets the holder's tag ids.
     */
    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {

        TileElement entry = getItemAt(position);
        switch (getItemViewType(position)) {

            case 2: // section header
                final SectionHeaderViewHolder header = (SectionHeaderViewHolder) holder;
                // The cast requires the RecyclerView to use a GridLayoutManager. The first row
                // gets no top margin, so the list starts flush; later headers get the vertical
                // margin dimension to separate them from the section above.
                ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams)header.rootLayout.getLayoutParams();
                if (position == 0)
                    params.topMargin = 0;
                else
                    params.topMargin = header.rootLayout.getResources().getDimensionPixelSize(R.dimen.search_fragment_path_root_vertical_margin);
                // Setting the params back is what makes the changed margin take effect in layout.
                header.rootLayout.setLayoutParams(params);

                ((TextView)header.sectionTitle.getCurrentView()).setText(getTagLabel(entry));
                // INVISIBLE hides the arrow but keeps its space, so header text lines up whether
                // or not the arrow shows.
                if (TagFormatter.isTagVisible(((TagItem) entry)))
                {
                    header.expandArrow.setVisibility(View.VISIBLE);
                }
                else
                {
                    header.expandArrow.setVisibility(View.INVISIBLE);
                }
                header.expandArrow.setBackgroundResource(getToggleIcon(entry));

                // The listener captures this row's entry and holder. Because a holder can be
                // rebound to another position, each bind installs a fresh listener.
                header.expandArrow.setOnClickListener(view -> onTagToggled(entry, header, view));

                break;

            case 0: // tag
                TagItem tagItem = (TagItem) entry;
                TripleCardHolder item = (TripleCardHolder) holder;

                TileViewUtils.setTileTitle(item, entry.getName());
                // The first two cards and images go to bindTagImages as lists, and the third card
                // and image are passed separately, along with the current auth header.
                ArrayList<View> touchable = new ArrayList<>();
                touchable.add(item.cardFirst);
                touchable.add(item.cardSecond);

                ArrayList<ImageView> images = new ArrayList<>();
                images.add(item.imageFirst);
                images.add(item.imageSecond);

                TileViewUtils.bindTagImages(item.cardThird, item.imageThird, tagItem, authProvider.getAuthHeader(), touchable, images);

                if (entry.getTagElementType().equals("Title"))
                {
                    TitleTileViewHolder castItem = (TitleTileViewHolder) holder;
                    final Title t = (Title) entry;
                    castItem.categoryView.setLines(1);
                    castItem.categoryView.setVisibility(View.VISIBLE);
                    TileViewUtils.setTagNames(castItem,t.getTags());
                    if (t.getTags().size() > 0)
                        castItem.categoryView.setOnClickListener(view -> onTitleTagClicked(t, view));
                }
                break;

            case 1: // title

                Title title = (Title) entry;

                TitleTileViewHolder item2 = (TitleTileViewHolder) holder;

                // Matches the content's device type against desktop ignoring case. The flag is
                // used only by bindActions.
                final boolean isDesktop = title.getContent().getDeviceType().equalsIgnoreCase("desktop");

                TileViewUtils.bindTileFull(item2, title, R.color.white);

                TileViewUtils.bindTitleImage(item2.tileBackground, item2.tileImage, title, authProvider.getAuthHeader());

                TileViewUtils.bindDownloadState(item2, title, 3);
                TileViewUtils.bindActions(item2, title, isDesktop, 3);
                TileViewUtils.loadDescriptionImageDefault(item2, title.getProgressString());
                TileViewUtils.setLockHidden(item2, title.isAccessible());
                TileViewUtils.setTagNames(item2, title.getTags());
                break;

        }

        // Stores the bound position on the holder. The callbacks below read tagIds[0] as a
        // position, so this must be reset on every bind.
        holder.setTagIds(position);
    }

    /**
     * Walks the sections as getItemAt does. It returns 2 for a header, 1 for a Title element and 0
     * for a Tag element, and -1 for a null or empty map or a position past the end. In the
     * A(2)/B(3) example, position 3 is B's header and returns 2.
     */
    @Override
    public synchronized int getItemViewType(int position) {
        if (sections == null || sections.size() <= 0) {
            return -1;
        }
        int itemCount = 0;
        for (Map.Entry<TagItem, List<TileElement>> section : sections.entrySet()) {
            if (position == itemCount) {
                // the section header itself
                return 2;
            }
            int headerIndex;
            // Inside this section, the element at offset position - itemCount - 1 supplies the
            // type string. Only Title and Tag map to a type.
            if (position <= (itemCount + (headerIndex = section.getValue().size()))) {
                switch (section.getValue().get(headerIndex-(itemCount + headerIndex-position)-1).getTagElementType())
                {
                    case "Title":
                        return 1;
                    case "Tag":
                        return 0;
                }
            }
            // Skips this section's header and items before the next section is checked.
            itemCount = itemCount + headerIndex + 1;
        }
        return -1;
    }

    /**
     * Reads the download status for the title's content id, given whether it is already
     * downloaded. Status 2 cancels the download, 0 and 3 start one with the content and title ids,
     * and any other status does nothing. The position must hold a Title.
     */
    @Override
    public void onItemDownloadAction(Integer[] tagIds)
    {
        Title title = getTitleAt(tagIds);
        final int status = application.getLoadingItemsKeeper().getDownloadStatus(title.getContent().getContentID(), title.getContent().isDownloaded());
        switch (status)
        {
            case 2:
                actionHandler.cancelDownload(title.getContent().getContentID());
                break;
            case 0:
            case 3:
                actionHandler.downloadContent(title.getContent().getContentID(), title.getTitleID());
                break;
        }
    }

    /**
     * Deletes the content of the title at the given position by its content id.
     */
    @Override
    public void onItemRemove(Integer[] tagIds)
    {
        Title title = getTitleAt(tagIds);
        actionHandler.deleteContent(title.getContent().getContentID());
    }

    /**
     * Opens the title at the given position, passing null as the second argument.
     */
    @Override
    public void onItemSaved(Integer[] tagIds)
    {
        downloadHandler.openTitle(getTitleAt(tagIds), null);
    }

    /**
     * This callback and the locked-item one ignore the position and only show a fixed string
     * resource.
     */
    @Override
    public void onDisabledItemClick(Integer[] tagIds)
    {
        messenger.showMessageRes(R.string.msg_for_disabled_item);
    }

    @Override
    public void onLockedItemClick(Integer[] tagIds)
    {
        messenger.showMessageRes(R.string.msg_for_locked_item);
    }

    /**
     * Dispatches on the row's view type: a tag goes to the click listener, and a title's id goes
     * to actionHandler. Headers and unknown types do nothing.
     */
    @Override
    public void onItemOpen(Integer[] tagIds)
    {
        switch (getItemViewType(tagIds[0]))
        {
            case 0: // tag
                clickListener.onTileClicked(getItemAt(tagIds[0]));
                break;
            case 1: // title
                actionHandler.onTitleSelected(getTitleAt(tagIds).getTitleID());
                break;
        }
    }

    /**
     * Counts one row per section key plus one per element; sections A(2) and B(3) give 2 + 5 = 7.
     */
    @Override
    public int getItemCount()
    {
        int count = sections.keySet().size();
        for (Map.Entry<TagItem, List<TileElement>> es : sections.entrySet())
            count += es.getValue().size();
        return count;
    }

    /**
     * Flips membership of the tag id in selectedKeys. The entry must be a TagItem.
     */
    private void toggleTag(TileElement entry)
    {
        TagItem tt = (TagItem) entry;
        setSelected(tt.getId(), selectedKeys.contains(tt.getId()) ? false : true);
    }

    /**
     * Selected tags show the down arrow and others the up arrow. Both the bind and the toggle use
     * this, so the icon always matches the set.
     */
    private int getToggleIcon(TileElement entry)
    {
        return selectedKeys.contains(((TagItem)entry).getId()) ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up;
    }

    /**
     * Resolves tagIds[0] as a position. If that row holds something other than a Title, the cast
     * throws ClassCastException; a position out of range yields null.
     */
    private Title getTitleAt(Integer[] tagIds)
    {
        return (Title)getItemAt(tagIds[0]);
    }

    /**
     * Opens the title's first tag. It is registered only when the title has at least one tag, so
     * get(0) has an element to return.
     */
    private void onTitleTagClicked(Title t, View view)
    {
        clickListener.onTileClicked(t.getTags().get(0));
    }

    /**
     * Keeps the caller's map itself, so later changes the caller makes to it alter what positions
     * map to. notifyDataSetChanged then rebinds every row, because positions may shift anywhere.
     */
    @Override
    public void updateResults(Map<TagItem, List<TileElement>> displayedResults)
    {
        this.sections = displayedResults;
        notifyDataSetChanged();
    }
}
