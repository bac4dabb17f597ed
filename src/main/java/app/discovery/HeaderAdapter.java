/*
 * Shows a horizontal strip of breadcrumb tiles, one per tag or title element, in the order they
 * were added. A tag gets a plain tile whose click reports its position to the PositionListener. A
 * title gets its download state, badges, and delete and download buttons wired to the
 * DownloadHost. The last element gets view type 1, so it spans the full screen width while earlier
 * ones take a quarter, and only it can show the load-more arrow. addElement, removeAt and
 * replaceLast change the list and send the notifications that let the neighbouring items redraw
 * with their new width and arrow state.
 */
package app.discovery;

import android.content.Context;
import android.content.res.Resources;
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

import app.downloads.DownloadStatusViews;
import app.tile.TileViewHolder;
import app.tiles.TileViewUtils;
import app.brivedex.AuthSession;
import discovery2.BreadcrumbsController;
import hosts.DownloadHost;
import config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<TileViewHolder> {

    private List<TileElement> elements = new ArrayList<>();
    private final BreadcrumbsController.PositionListener listener;
    private final View.OnClickListener clickListener;
    private final DownloadHost actions;
    private final boolean showLoadMore;
    private AuthSession authSession;
    private EvteLixApplication application;

    public HeaderAdapter(EvteLixApplication application,final BreadcrumbsController.PositionListener listener, final View.OnClickListener clickListener, final DownloadHost actions, boolean showLoadMore, AuthSession authSession) {
        this.listener = listener;
        this.clickListener = clickListener;
        this.actions = actions;
        this.showLoadMore = showLoadMore;
        this.authSession = authSession;
        this.application = application;
    }

    /**
     * Every title-only widget is hidden because holders of one view type can be reused for tag and
     * title rows. Position 0 always gets the fixed root image and placeholder instead of the tag's
     * own image.
     */
    private void bindTag(final TileViewHolder holder, com.calrifen.beans.TagItem tag, final int position) {
        String tagText = tag.getName();
        holder.title.setText(tagText);
        holder.typeIcon.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.downloadProgress.setVisibility(View.GONE);
        holder.mandatoryMark.setVisibility(View.GONE);
        holder.dueDate.setVisibility(View.GONE);
        holder.dueDateIcon.setVisibility(View.GONE);
        holder.score.setVisibility(View.GONE);
        if (holder.progressIndicator != null)
            holder.progressIndicator.setVisibility(View.GONE);
        if (position != 0) {
            TileViewUtils.bindTagImage(holder.backgroundView, holder.tileImage, tag, authSession.getAuthHeader());
        } else {
            TileViewUtils.setPlaceholderBackground(holder.backgroundView, holder.tileImage, R.drawable.bg_overlay_tile_image);
            holder.tileImage.setImageResource(R.drawable.root_bg_image);
            holder.tileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        TileViewHolder.setCounts(holder.descriptorSize, tag.getTitlesCount(), tag.getTagsCount());
        // The click reports the position captured when the row was bound, so the row must be
        // rebound after removals to report the right index.
        holder.itemView.setOnClickListener(view -> onTagClick(position, view));
        if (holder.lockView != null) holder.lockView.setVisibility(View.GONE);
    }

    private void bindTitle(final TileViewHolder holder, final Title title) {
        // This clears any item click left by an earlier tag bind, so tapping a title row does not
        // move the breadcrumb position; only its buttons react.
        holder.itemView.setOnClickListener(null);
        holder.deleteButton.setOnClickListener(view -> onTitleClick(title, view));
        holder.downloadButton.setOnClickListener(view -> onTitleDownloadClick(title, view));
        final String contentId = title.getContent().getContentID();
        final ConfigSource keeper = application.getLoadingItemsKeeper();

        // A value of -1 means no transfer is running; otherwise the keeper's current progress is
        // passed on.
        final int loaderPosition = keeper.isLoading(contentId) ? keeper.getProgress(contentId) : -1;
        // Other code here treats status 0 or 3 as downloadable and status 2 as in progress.
        final int status = keeper.getDownloadStatus(contentId, title.getContent().isDownloaded());
        final String statusText = DownloadStatusViews.statusText(holder.itemView.getContext(), keeper, contentId, title.getContent().getDownloadedFileSize(), status);
        // One call sets the progress bar, the download and delete buttons and the size text from
        // the status and progress worked out above.
        DownloadStatusViews.updateOfflineView(status, loaderPosition, statusText, holder.downloadProgress, holder.downloadButton, holder.deleteButton, holder.descriptorSize);

        holder.title.setText(title.getTitle());
        Context context = holder.descriptorSize.getContext();
        String descriptionText = title.getContent().getContentType();

        TileViewUtils.bindMandatory( holder.mandatoryMark, title);
        TileViewUtils.bindDueDate( holder.dueDateIcon, holder.dueDate,title);
        TileViewUtils.bindScore(holder.score, title ,true);
        TileViewUtils.bindTitleImage(holder.backgroundView, holder.tileImage, title, authSession.getAuthHeader());


        holder.typeIcon.setVisibility(View.VISIBLE);
        holder.descriptorSize.setVisibility(View.VISIBLE);
        // The content type string picks the type icon, tinted white.
        holder.typeIcon.setImageDrawable(TileViewUtils.getContentTypeDrawable(context, descriptionText, R.color.white));

        if (holder.progressIndicator != null) {
            holder.progressIndicator.setVisibility(View.VISIBLE);
            holder.progressIndicator.setProgress(title.getProgressString());
        }
        if (holder.lockView != null)
            holder.lockView.setVisibility(title.isAccessible() ? View.GONE : View.VISIBLE);
        // This comes after updateOfflineView, so that call cannot undo this GONE; desktop-only
        // content never shows a download button here.
        if(title.getContent().getDeviceType().equalsIgnoreCase("desktop")) {
            holder.downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * This uses the system display metrics, so tile widths follow the physical screen and not the
     * RecyclerView's own width.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Same mapping as DiscoveryAdapter.onItemDownloadAction: status 0 or 3 downloads, status 2 cancels, any other
     * status is ignored.
     */
    private void onTitleDownloadClick(final Title title, View view) {

        switch (application.getLoadingItemsKeeper().getDownloadStatus(title.getContent().getContentID(),title.getContent().isDownloaded())) {
            case 0:
            case 3: {
                actions.downloadContent(title.getContent().getContentID(), title.getTitleID());
                break;
            }
            case 2: {
                actions.cancelDownload(title.getContent().getContentID());
                break;
            }
        }
    }

    /**
     * The item goes at the end, then the range from the previous last item is redrawn, because
     * that item loses view type 1 and the load-more arrow. Example: going from 2 to 3 elements
     * inserts position 2 and marks a range starting at 1; with one element the range starts at 0.
     */
    public void addElement(TileElement element) {
        elements.add(element);
        notifyItemInserted(getItemCount() - 1);
        notifyItemRangeChanged(elements.size() > 1 ? getItemCount() - 2 : (getItemCount() - 1), getItemCount());
    }

    /**
     * Returns null for an empty list, so callers must check before using the result.
     */
    public TileElement getLastElement() {
        if (elements != null && elements.size() > 0) {
            return elements.get(elements.size() - 1);
        }
        return null;
    }

    /**
     * Matches by getId, not by identity. The argument must have a non-null id. It returns 0 when
     * nothing matches, which is also a real index, so callers must check the id at the result.
     */
    public int indexOf(TileElement element) {

        if (elements != null) for (int i = 0; i < elements.size(); i++) {
            TileElement elementAtIndex = elements.get(i);
            if (element.getId().equals(elementAtIndex.getId())) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(final TileViewHolder holder, int position) {
        // Null entries are skipped entirely, so they get no binding and no arrow change.
        TileElement element = elements.get(position);
        if (element != null) {
            switch (element.getTagElementType()) {
                case "Tag": {
                    bindTag(holder, (TagItem) element, position);
                    break;
                }
                case "Title": {
                    bindTitle(holder, (Title) element);
                    break;
                }

            }

            // The arrow shows only on the last item, only when there are at least two items, and
            // only if the adapter was built with showLoadMore. It is hidden explicitly otherwise
            // because holders are reused.
            final boolean lastItem = position == getItemCount() - 1;
            if (lastItem && getItemCount() > 1 && showLoadMore) {
                holder.arrowContainer.setVisibility(View.VISIBLE);
                holder.arrowContainer.setOnClickListener(clickListener);
            } else {
                holder.arrowContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 1 marks the last position, which onCreateViewHolder makes as wide as the screen.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;

        if ((getItemCount() - 1) == position) {
            type = 1;
        }

        return type;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TileViewHolder holder = new TileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_header, parent, false), false);
        // Example: on a screen 1080 pixels wide, the last item is 1080 pixels and each earlier
        // item is 270.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(viewType == 1 ? getScreenWidth() : getScreenWidth() / 4, ViewGroup.LayoutParams.FILL_PARENT);
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    public void removeAt(int position) {
        elements.remove(position);
        notifyItemRemoved(position);
        // Redraws from the item before the removed one, so a new last item picks up the wide type
        // and the arrow.
        notifyItemRangeChanged(position - 1, getItemCount());
    }

    public void removeElement(TileElement element) {
        int index = indexOf(element);
        // Example: for an element not in the list, indexOf returns 0, the id at 0 differs, and
        // nothing is removed. On an empty list the size check stops it before get.
        if (index < elements.size() && element.getId().equals(elements.get(index).getId())) {
            removeAt(index);
        }
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    /**
     * Needs a non-empty list. Only the last slot changes, so it keeps view type 1 and its full
     * width.
     */
    public void replaceLast(TileElement element) {
        elements.set(elements.size() - 1, element);
        notifyItemChanged(elements.size() - 1);
    }

    /**
     * The View argument is not used; only the bound position is reported.
     */
    private void onTagClick(int position, View view) {
        this.listener.onPositionChanged(position);
    }

    /**
     * Bound to the delete button in bindTitle; deletes the title's stored content by content id.
     */
    private void onTitleClick(Title title, View view) {
        actions.deleteContent(title.getContent().getContentID());
    }

}
