package hosts;

import com.calrifen.beans.Title;

/**
 * Opens the details of a title or the catalogue at a tag.
 */
public interface ItemFactory {

    void openTitle(Title title, String parentTagId);

    void selectTag(String tagId);
}
