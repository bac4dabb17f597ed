package app.deeplink;

import com.calrifen.beans.Title;

/**
 * Where DeepLinkPresenter shows the result of a stored deep link.
 */
public interface DeepLinkView {

    void showTitle(Title title, String parentTagId);

    /**
     * Opens the catalogue at the tag with this id.
     */
    void showTitleById(String tagId);

    void showMessage(int stringRes);
}
