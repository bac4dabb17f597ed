/*
 * Predicate used with CollectionFilter to keep tiles whose content type fits the chosen filter; an
 * empty filter or All keeps every tile.
 */
package app.util;

import android.text.TextUtils;

import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;

public class TileTypeFilter implements CollectionFilter.Predicate<TileElement> {

    private final String filterType;
    private String searchText;

    public TileTypeFilter(String filterType, String searchText) {
        this.filterType = filterType;
        this.searchText = searchText;
        // The search text is lowercased once here but is not consulted when matching.
        if (!TextUtils.isEmpty(searchText)) {
            this.searchText = this.searchText.toLowerCase();
        }
    }

    private boolean matches(TileElement tileElement) {
        String type = tileElement.getTagElementType();
        // With an active filter, Tag tiles and any other element type are rejected. For titles,
        // tutorial matches scorm and tincan, and document matches pdf and epub. Any other filter
        // must equal the content type exactly, with case counted.
        if (!TextUtils.isEmpty(filterType) && !filterType.equals("All")) {
            boolean b=false;
            switch (type) {
                case "Tag":
                    break;
                case "Title":
                    Title title = (Title) tileElement;
                    String ct = title.getContent().getContentType();
                    if (filterType.equals("tutorial")) {
                        b = ct.equals("scorm") || ct.equals("tincan");
                    } else if (filterType.equals("document")) {
                        b = ct.equals("pdf") || ct.equals("epub");
                    } else {
                        b = title.getContent().getContentType().equals(filterType);
                    }
                    break;
            }
            return b;
        } else {
            return true;
        }
    }

    @Override
    public boolean apply(TileElement tileElement) {
        return matches(tileElement);
    }

}
