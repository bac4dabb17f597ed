/*
 * Lists the bookmark table columns in table-qualified form. qualifyBookmarkColumn only prefixes
 * the table name, so "chapterIndex" becomes "epubBookmarks.chapterIndex".
 */
package epub.data;

import android.provider.BaseColumns;

public class BookmarkColumns implements BaseColumns {

    public static final String[] columns = {
            qualifyBookmarkColumn("contentID"),
            qualifyBookmarkColumn("bookmarkID"),
            qualifyBookmarkColumn("chapterIndex"),
            qualifyBookmarkColumn("pagePositionInBook"),
            qualifyBookmarkColumn("pagePositionInChapter"),
            qualifyBookmarkColumn("datetime"),
    };

    /**
     * Plain concatenation with no checking of the given name.
     */
    public static String qualifyBookmarkColumn(String column) {
        return "epubBookmarks." + column;
    }
}
