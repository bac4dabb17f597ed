package recent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;

import app.tiles.TagGroupViewHolder;

/**
 * Home row of recently opened titles: a header, a counter (or "view all" link), a hint and the
 * list of titles.
 */
public class RecentHolder extends TagGroupViewHolder {

    public final TextView titleView;
    public final TextView counterView;
    public final TextView hintView;
    public final RecyclerView recyclerView;

    public RecentHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.recent_title);
        counterView = itemView.findViewById(R.id.recent_counter);
        hintView = itemView.findViewById(R.id.recent_hint);
        recyclerView = itemView.findViewById(R.id.recent_recycler_view);
    }
}
