/*
 * Shows a tag's titles collapsed to a count read from resources, plus a footer tile that switches
 * between that first slice and the full list. allTitles keeps a copy of the full list, while the
 * base class's titles holds only what is displayed. Every change goes through the base
 * updateTitles, so DiffUtil works out the changes. The footer sits just past the last displayed
 * title and exists only when the full list is longer than visibleCount.
 */
package app.tiles2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.brivedex.AuthSession;
import app.tiles.TileViewUtils;
import app.tiles.TitleTileViewHolder;
import app.listeners.DownloadListener2;
import app.listeners.InfoListener;

import java.util.ArrayList;
import java.util.List;

public class TagExpandableAdapter extends TitleTileAdapter {

    // View type of the show more/less footer
    private static final int FOOTER_VIEW = -2147483647;

    private boolean expanded = false;
    /**
     * Sets both how many titles show when collapsed and whether the footer appears.
     */
    private int visibleCount = 0;

    private List<Title> allTitles;

    private TagToggleListener toggleListener;

    public TagExpandableAdapter(
            EvteLixApplication app,
            List<Title> titles, DownloadListener2 tileClickHandler,
            InfoListener tileLongClickHandler, String tag,
            TagToggleListener toggleListener,
            AuthSession authProvider
    ) {
        super(titles, tileClickHandler, tileLongClickHandler, tag, authProvider);
        visibleCount = app.getResources().getInteger(R.integer.home_screen_items_count);
        // expanded is always false at this point, so only the length counts. With visibleCount 6
        // and 10 titles, the displayed list is diffed down to the first 6.
        if (!expanded && titles.size() > visibleCount) {
            allTitles = new ArrayList<>(titles);
            List<Title> visibleTitles = new ArrayList<>();
            fillVisible(visibleTitles);
            super.updateTitles(visibleTitles);
        }

        this.toggleListener = toggleListener;
    }

    private void fillVisible(List<Title> dest) {
        // When allTitles is shorter than visibleCount, dest is left as it was, and visibleTitles
        // relies on this.
        if (!expanded && allTitles.size() >= visibleCount) {
            dest.clear();
            for (int i = 0; i < visibleCount; i++) {
                dest.add(allTitles.get(i));
            }
        }
    }

    private List<Title> visibleTitles() {
        List<Title> visibleTitles = new ArrayList<>();
        if (!expanded) {
            fillVisible(visibleTitles);
        } else {
            visibleTitles = new ArrayList<>(allTitles);
        }
        // Handles a short list: with visibleCount 6 and 4 titles, fillVisible adds nothing, so all
        // 4 are returned instead of an empty list.
        if (visibleTitles.size() == 0 && allTitles.size() > 0) {
            return new ArrayList<>(allTitles);
        } else {
            return visibleTitles;
        }
    }

    private void onToggleClicked(View v) {
        // The listener receives the state being switched to, before the flag flips. Rebinding the
        // last position then refreshes the footer's label and arrow. With 10 titles and
        // visibleCount 6, expanding moves the footer from position 6 to 10.
        toggleListener.onToggle(!expanded, tag);
        expanded = !expanded;
        super.updateTitles(visibleTitles());
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(TitleTileViewHolder holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW) {
            TextView showMoreTv = holder.itemView.findViewById(R.id.show_more_tv);
            showMoreTv.setText(expanded ? R.string.tag_list_show_less : R.string.tag_list_show_more);
            ImageView arrow = holder.itemView.findViewById(R.id.show_more_iv);
            arrow.setImageResource(expanded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
            holder.itemView.setOnClickListener(this::onToggleClicked);
        } else {
            super.onBindViewHolder(holder, position);

            TileViewUtils.bindDownloadState(holder, titles.get(position), 2);
            TileViewUtils.loadDescriptionImage(holder, titles.get(position).getProgressString(), R.color.secondary_dark);
        }
    }

    @Override
    public TitleTileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are cast to CardView, so each needs a CardView root. The footer also gets a
        // TitleTileViewHolder that carries the click handlers.
        CardView view = (CardView) LayoutInflater.from(parent.getContext())
                .inflate(viewType == FOOTER_VIEW ? R.layout.layout_tag_footer : R.layout.layout_tile_item, parent, false);

        RecyclerView.LayoutParams rvLp = (RecyclerView.LayoutParams) view.getLayoutParams();
        rvLp.setMargins(0, 0, 0, view.getContext().getResources().getDimensionPixelSize(R.dimen.tag_home_scroll_padding));

        return new TitleTileViewHolder(view, tileClickHandler, tileLongClickHandler);
    }

    @Override
    public void setTitles(List<Title> list) {
        // Both overrides store the full list and pass only the visible slice to
        // super.updateTitles, which keeps them from calling back into these overrides.
        allTitles = new ArrayList<>(list);
        super.updateTitles(visibleTitles());
    }

    @Override
    public void updateTitles(List<Title> titles) {
        allTitles = new ArrayList<>(titles);
        super.updateTitles(visibleTitles());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == super.getItemCount()) {
            return FOOTER_VIEW;
        } else {
            // The base type is always 0, so titles get type 2, which differs from FOOTER_VIEW. The
            // footer's position equals the base count of displayed titles.
            return super.getItemViewType(position) + 2;
        }
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if (allTitles != null && allTitles.size() > visibleCount) {
            // One extra item for the show more/less footer
            return count + 1;
        } else {
            return count;
        }
    }

    public interface TagToggleListener {
        void onToggle(boolean isExpanding, String tag);

        void onReset();
    }
}
