/*
 * Holds the views of a section header row: a root layout, a TextSwitcher for the title and an
 * expand arrow. It passes a null click listener to the tile base class. The constructor makes sure
 * the switcher has views it can alternate between.
 */
package app.tiles;

import android.os.Build;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nornetor.herbalife.R;

public class SectionHeaderViewHolder extends TileViewHolder {
    public SectionHeaderViewHolder(View itemView) {
        super(itemView, null);
        rootLayout = findViewById(R.id.root_layout);
        sectionTitle = (TextSwitcher) findViewById(R.id.section_title);
        expandArrow = findViewById(R.id.expand_arrow);

        // A TextSwitcher flips between two children. If the layout did not supply exactly two,
        // they are cleared, and setFactory builds two TextViews through makeView.
        if(sectionTitle.getChildCount() != 2) {
            sectionTitle.removeAllViews();
            sectionTitle.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView myText = new TextView(itemView.getContext());
                    // The setTextAppearance(Context, int) form is the one available before API 23;
                    // the int-only overload exists from M onward.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        myText.setTextAppearance(itemView.getContext(), R.style.search_tags_group_label_style);
                    } else {
                        myText.setTextAppearance(R.style.search_tags_group_label_style);
                    }
                    return myText;
                }
            });
        }
    }

    public View rootLayout;
    public TextSwitcher sectionTitle;
    public View expandArrow;
}
