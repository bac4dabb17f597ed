/*
 * Holds the views of a three-tile suggestion row: the header text and three TitleTileViewHolders,
 * each wrapping its own child view of the row and sharing the same download and info listeners.
 */
package holders;

import android.view.View;
import android.widget.TextView;

import com.nornetor.herbalife.R;

import app.listeners.DownloadListener2;
import app.listeners.InfoListener;
import app.tiles.TagGroupViewHolder;
import app.tiles.TitleTileViewHolder;

/**
 * Tablet home row of suggested titles: a header and three fixed title tiles.
 */
public class SuggestionViewHolder extends TagGroupViewHolder {

    public final TextView headerView;
    public final TitleTileViewHolder firstTile;
    public final TitleTileViewHolder secondTile;
    public final TitleTileViewHolder thirdTile;

    public SuggestionViewHolder(View itemView, DownloadListener2 downloadListener, InfoListener infoListener) {
        super(itemView);
        headerView = itemView.findViewById(R.id.recommended_header);
        // The tiles are fixed at construction, so this holder offers exactly three tile slots, and
        // each id must exist in the row layout.
        firstTile = new TitleTileViewHolder(itemView.findViewById(R.id.recommended_first_tile), downloadListener, infoListener);
        secondTile = new TitleTileViewHolder(itemView.findViewById(R.id.recommended_second_tile), downloadListener, infoListener);
        thirdTile = new TitleTileViewHolder(itemView.findViewById(R.id.recommended_third_tile), downloadListener, infoListener);
    }
}
