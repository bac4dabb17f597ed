/*
 * Shows recently opened titles as tiles, building on DiscoveryAdapter for the element list and the
 * auth session. Each row is inflated from the recent profile item layout and bound with the shared
 * tile helpers. Rows whose view type is 1 also show when the title was last accessed, its progress
 * status and a time-spent label. The time-spent text is the title's own string when it has one;
 * otherwise it is formatted here from the raw count of seconds.
 */
package recenthistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.discovery.DiscoveryAdapter;
import discovery2.BaseDiscoveryFragment;
import hosts.DownloadHost;
import hosts.ItemFactory;
import app.brivedex.AuthSession;
import search.SearchResultsHost;
import app.tiles.TileViewHolder;
import app.tiles.TileViewUtils;
import app.tiles.TitleTileViewHolder;
import app.util.RelativeTime;

/**
 * Adapter for recently accessed titles.
 */

public class RecentProfileAdapter extends DiscoveryAdapter {

    /**
     * Passes every argument straight to DiscoveryAdapter; this adapter keeps no state of its own.
     */
    public RecentProfileAdapter(EvteLixApplication app, BaseDiscoveryFragment.TileClickListener clickListener, DownloadHost requests, ItemFactory models, SearchResultsHost presenter, boolean compact, AuthSession session) {
        super(app, clickListener, requests, models, presenter, compact, session);

    }

    /**
     * Creates a tile view holder from the recent profile item layout.
     *
     * @param parent the ViewGroup the new view is inflated for
     * @return a TileViewHolder used for Tile Containers
     */
    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int style = R.layout.layout_recent_profile_item;
        LayoutInflater inflater;
        View view;
        inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(style, parent, false);
        return new TitleTileViewHolder(view, this, this);
    }

    /**
     * Turns seconds into hour and minute text, or returns null below one whole minute. Example:
     * 3725 gives 62 minutes, so 1 hour and 2 minutes. 3600 gives only the hour part, because
     * minutes are shown only when nonzero or when there are no hours. 59 gives null.
     */
    private static String formatTimeSpent(long timeSpent, Context context) {
        int totalMinutes = (int) (timeSpent / 60);
        if(totalMinutes == 0) return null;
        StringBuilder textBuilder = new StringBuilder();

        int hours = totalMinutes / 60;
        if (hours > 0) {
            textBuilder.append(hours);
            textBuilder.append(" ");
            textBuilder.append(context.getString(R.string.hour));
            textBuilder.append(" ");
        }
        int minutes = totalMinutes % 60;
        if (minutes > 0 || hours == 0) {
            textBuilder.append(minutes);
            textBuilder.append(" ");
            textBuilder.append(context.getString(R.string.minute));
        }
        return textBuilder.toString();
    }

    /**
     * Does nothing when the title or the view is missing. INVISIBLE, rather than GONE, keeps the
     * label's space in the row so neighbouring views do not shift.
     */
    private void bindTimeSpent(Context context, Title item, TextView timeElement) {
        if (item == null || timeElement == null) {
            return;
        }
        String timeSpent = item.getTimeSpentStr();
        if (TextUtils.isEmpty(timeSpent)) {
            timeSpent = formatTimeSpent(item.getTimeSpent(), context);
        }
        if (TextUtils.isEmpty(timeSpent)) {
            timeElement.setVisibility(View.INVISIBLE);
        } else {
            timeElement.setVisibility(View.VISIBLE);
            timeElement.setText(String.format("%s %s", context.getString(R.string.time_spent), timeSpent));
        }
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        Title item;
        // Assumes every element is a Title and every holder is the TitleTileViewHolder made in
        // onCreateViewHolder; any other type fails the cast.
        item = (Title) elements.get(position);
        TitleTileViewHolder typedHolder = (TitleTileViewHolder) holder;
        TileViewUtils.bindTileFull(typedHolder, item, R.color.white);
        TileViewUtils.bindTitleImage(typedHolder.tileBackground, typedHolder.tileImage, item, authSession.getAuthHeader());
        TileViewUtils.loadDescriptionImageDefault(typedHolder, item.getProgressString());

        // view type 1 also shows the last access time, progress and time spent
        if(getItemViewType(position) == 1){
            Context context = typedHolder.itemView.getContext();
            // The content size is hidden in this variant, so the row is described by the access
            // time, progress and time spent.
            typedHolder.contentSizeView.setVisibility(View.GONE);
            TextView accessElement = typedHolder.itemView.findViewById(R.id.recent_timestamp);
            accessElement.setVisibility(View.VISIBLE);
            String timeAgo = RelativeTime.formatTimeAgo(holder.itemView.getResources(), item.getLastAccessed());
            typedHolder.progressIndicator.setVisibility(View.VISIBLE);
            typedHolder.progressIndicator.setStatus(item.getProgressString(), R.color.secondary_dark);
            accessElement.setText(timeAgo);
            bindTimeSpent(context, item, typedHolder.recentTimeView);
        }
        holder.setTagIds(position);
    }
}
