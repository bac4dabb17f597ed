/*
 * Lists the highlight table columns in table-qualified form; qualifyHighlightColumn turns "color"
 * into "epubHighlights.color".
 */
package epub.data;

import android.provider.BaseColumns;

import cipher.EntryUtils;

public class HighlightColumns implements BaseColumns {

    /**
     * These two column names come from EntryUtils.columnName rather than literals. Code that reads
     * or writes the text and note-flag columns must use these constants, as EpubAnnotationStore
     * does, rather than the bare words.
     */
    public static final String TEXT = EntryUtils.columnName("text");
    public static final String IS_NOTE = EntryUtils.columnName("isNote");
    public static final String[] columns = {
            qualifyHighlightColumn("contentID"),
            qualifyHighlightColumn("highlightID"),
            qualifyHighlightColumn("chapterIndex"),
            qualifyHighlightColumn("pagePositionInBook"),
            qualifyHighlightColumn("pagePositionInChapter"),
            qualifyHighlightColumn("startIndex"),
            qualifyHighlightColumn("endIndex"),
            qualifyHighlightColumn("startOffset"),
            qualifyHighlightColumn("endOffset"),
            qualifyHighlightColumn("color"),
            qualifyHighlightColumn(TEXT),
            qualifyHighlightColumn("left"),
            qualifyHighlightColumn("top"),
            qualifyHighlightColumn("note"),
            qualifyHighlightColumn(IS_NOTE),
            qualifyHighlightColumn("datetime"),
            qualifyHighlightColumn("style"),
    };

    public static String qualifyHighlightColumn(String column) {
        return "epubHighlights." + column;
    }
}
