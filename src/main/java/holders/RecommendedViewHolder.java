package holders;

import android.view.View;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.nornetor.herbalife.R;
import com.rd.PageIndicatorView;

import app.tiles.TagGroupViewHolder;

/**
 * Handset home row of suggested titles: a looping pager of title tiles with a page indicator.
 */
public class RecommendedViewHolder extends TagGroupViewHolder {

    public final LoopingViewPager pager;
    public final PageIndicatorView indicator;

    public RecommendedViewHolder(View itemView) {
        super(itemView);
        pager = itemView.findViewById(R.id.recommended_pager);
        indicator = itemView.findViewById(R.id.recommended_indicator);
    }
}
