package tags;

import com.calrifen.beans.TagItem;

/**
 * Labels of the tag headers in the search results: the tag's name, or, when the header is
 * selected, the name after the path of its parent tags.
 */
public final class TagFormatter {

    private TagFormatter() {
    }

    public static String getUnselectedLabel(TagItem tag) {
        return tag.getName();
    }

    public static String getSelectedLabel(TagItem tag) {
        if (!tag.isParentExist()) {
            return tag.getName();
        }
        StringBuilder label = new StringBuilder();
        for (TagItem parent : tag.getParentTags()) {
            label.append(parent.getName()).append(" / ");
        }
        return label.append(tag.getName()).toString();
    }

    /**
     * A header can be expanded only when the tag has parent tags to show.
     */
    public static boolean isTagVisible(TagItem tag) {
        return tag.isParentExist();
    }
}
