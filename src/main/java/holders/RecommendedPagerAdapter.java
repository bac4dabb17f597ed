/*
 * Builds the pages of a suggested-titles pager. Each page inflates a tile layout, binds one
 * HSItem's title through HomeBaseRecyclerAdapter.bindTitleCard, and tags the tile with the row
 * position and its page index. setItems swaps the list, and because every page reports
 * POSITION_NONE, the pager rebuilds all pages.
 */
package holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.beans.Title;
import com.calrifen.beans.suggestionhistory.HSItem;
import com.nornetor.herbalife.R;

import java.util.ArrayList;
import java.util.List;

import app.brivedex.AuthSession;
import app.home.feed.HomeBaseRecyclerAdapter;
import app.listeners.DownloadListener2;
import app.listeners.InfoListener;
import app.tiles.TitleTileViewHolder;

/**
 * One title tile per suggested title. The LoopingViewPager always loops, so the infinite flag is
 * not kept. Each page view keeps its TitleTileViewHolder as its tag, and the tile carries the home
 * row position and its page index.
 */
public class RecommendedPagerAdapter extends PagerAdapter {

    private final Context context;
    private final DownloadListener2 downloadListener;
    private final InfoListener infoListener;
    private final AuthSession authSession;
    /**
     * A private copy of the suggestions, replaced as a whole by setItems rather than edited in
     * place.
     */
    private List<HSItem> items;
    /**
     * The home row position given to each tile when its page is created; a later setPosition
     * reaches only pages instantiated after it.
     */
    private int position;

    public RecommendedPagerAdapter(Context context, boolean infinite, RecommendedHomeItem item,
                                   DownloadListener2 downloadListener, InfoListener infoListener,
                                   int position, AuthSession authSession) {
        this.context = context;
        // Copying keeps later changes to the item's own list from changing getCount under the
        // pager.
        this.items = new ArrayList<>(item.getItems());
        this.downloadListener = downloadListener;
        this.infoListener = infoListener;
        this.position = position;
        this.authSession = authSession;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItems(List<HSItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tile_item, container, false);
        TitleTileViewHolder holder = new TitleTileViewHolder(view, downloadListener, infoListener);
        Title title = items.get(index).getTitleIdObj();
        HomeBaseRecyclerAdapter.bindTitleCard(title, holder, holder.tileBackground, holder.tileImage, title.getTags(), authSession);
        holder.setTagIds(position, index);
        // With the holder as the tag, code that holds only the page view can get back to its tile.
        view.setTag(holder);
        container.addView(view);
        // The view itself is the page key: isViewFromObject compares it by identity and
        // destroyItem removes it.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged each
        // page is destroyed and instantiated again with fresh bindings.
        return POSITION_NONE;
    }
}
