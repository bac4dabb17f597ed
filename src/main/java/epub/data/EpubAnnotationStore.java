/*
 * Stores and loads reading highlights and bookmarks through a content provider, keyed by a content
 * ID string that groups every record of one book. Each write turns a Highlight or PageInformation
 * into ContentValues, and each read turns a query Cursor back into those objects, so the bare
 * column names used on both sides must match. A record's ID is a hash of some of its fields plus
 * the content ID. The same helper computes it at insert, update and delete, so a later update or
 * delete finds the row only if those fields are unchanged.
 */
package epub.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evtelix.content.tincan.DocumentContentProvider;
import com.skytree.epub.Highlight;
import com.skytree.epub.Highlights;
import com.skytree.epub.PageInformation;

import java.util.ArrayList;
import java.util.List;

import dialogs.DateUtils;

import epub.ui.EpubUtils;

public class EpubAnnotationStore {
    /**
     * Inserts only when a highlight is given and the content ID is non-empty, and otherwise
     * returns silently. The inserted row carries a generated highlightID.
     */
    public static void insertHighlight(Context context, Highlight highlight, String str) {
        if (highlight != null && !TextUtils.isEmpty(str)) {
            context.getContentResolver().insert(DocumentContentProvider.contentUri("/epubHighlights"), highlightValues(highlight, str, true));
        }
    }

    /**
     * Has three cases. With both arguments it deletes the one row matching the recomputed ID and
     * the content ID, and an empty content ID counts as given here, unlike insert. With exactly
     * one argument null it deletes nothing and returns 0. With both null it removes every row
     * behind the highlights URI. The return value is the resolver's deleted-row count.
     */
    public static int deleteHighlight(Context context, Highlight highlight, String str) {
        if (highlight != null && str != null) {
            return context.getContentResolver().delete(DocumentContentProvider.contentUri("/epubHighlights"), "highlightID=? AND contentID = ?", new String[]{highlightId(highlight, str), str});
        }
        if (highlight != null || str != null) {
            return 0;
        }
        return context.getContentResolver().delete(DocumentContentProvider.contentUri("/epubHighlights"), null, null);
    }

    /**
     * Rewrites the row whose highlightID matches the ID recomputed from the highlight as it is
     * now. If its datetime, indices, offsets or chapter changed since insert, no row matches and
     * nothing is updated. The ID column itself is not in the values.
     */
    public static void updateHighlight(Context context, Highlight highlight, String str) {
        if (highlight != null && !TextUtils.isEmpty(str)) {
            context.getContentResolver().update(DocumentContentProvider.contentUri("/epubHighlights"), highlightValues(highlight, str, false), HighlightColumns.qualifyHighlightColumn("highlightID") + " = ?", new String[]{highlightId(highlight, str)});
        }
    }

    /**
     * Concatenates datetime, startOffset, startIndex, endIndex, endOffset, chapterIndex and the
     * content ID, then hashes the result with DateUtils.hash. The append order is part of the
     * identity: reordering it changes every ID so stored rows no longer match. A null datetime is
     * appended as the text "null".
     */
    private static String highlightId(Highlight highlight, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(highlight.datetime);
        sb.append(highlight.startOffset);
        sb.append(highlight.startIndex);
        sb.append(highlight.endIndex);
        sb.append(highlight.endOffset);
        sb.append(highlight.chapterIndex);
        sb.append(str);
        return DateUtils.hash(sb.toString());
    }

    /**
     * Maps each stored highlight field to its column, and stores a null or empty note as empty
     * text. The flag z adds highlightID: inserts set it, while updates leave it out so the key
     * column is not rewritten.
     */
    private static ContentValues highlightValues(Highlight highlight, String str, boolean z) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("chapterIndex", Integer.valueOf(highlight.chapterIndex));
        contentValues.put("color", Integer.valueOf(highlight.color));
        contentValues.put("contentID", str);
        contentValues.put("datetime", highlight.datetime);
        contentValues.put("endIndex", Integer.valueOf(highlight.endIndex));
        contentValues.put("endOffset", Integer.valueOf(highlight.endOffset));
        // Stored as the integer 1 or 0. readHighlights treats only 1 as true.
        contentValues.put(HighlightColumns.IS_NOTE, Integer.valueOf(highlight.isNote ? 1 : 0));
        contentValues.put("left", Integer.valueOf(highlight.left));
        contentValues.put("note", !TextUtils.isEmpty(highlight.note) ? highlight.note : "");
        contentValues.put("pagePositionInBook", Double.valueOf(highlight.pagePositionInBook));
        contentValues.put("pagePositionInChapter", Double.valueOf(highlight.pagePositionInChapter));
        contentValues.put("startIndex", Integer.valueOf(highlight.startIndex));
        contentValues.put("startOffset", Integer.valueOf(highlight.startOffset));
        contentValues.put("style", Integer.valueOf(highlight.style));
        contentValues.put(HighlightColumns.TEXT, highlight.text);
        contentValues.put("top", Integer.valueOf(highlight.top));
        if (z) {
            contentValues.put("highlightID", highlightId(highlight, str));
        }
        return contentValues;
    }

    /**
     * Limits results to one chapter of one book. The chapter index travels as a string selection
     * argument, so 3 becomes "3".
     */
    public static Highlights getHighlightsForChapter(Context context, String str, int i) {
        return readHighlights(context.getContentResolver().query(DocumentContentProvider.contentUri("/epubHighlights"), null, HighlightColumns.qualifyHighlightColumn("contentID") + " = ? AND " + HighlightColumns.qualifyHighlightColumn("chapterIndex") + " = ?", new String[]{str, String.valueOf(i)}, null));
    }

    /**
     * Passes no sort order, so rows come back in whatever order the provider returns them.
     */
    public static Highlights getHighlights(Context context, String str) {
        return readHighlights(context.getContentResolver().query(DocumentContentProvider.contentUri("/epubHighlights"), null, HighlightColumns.qualifyHighlightColumn("contentID") + " = ?", new String[]{str}, null));
    }

    /**
     * Looks up each column index once before the loop, then builds one Highlight per row. A null
     * or empty cursor yields an empty Highlights. The cursor is closed here, so callers must not
     * use it afterwards.
     */
    private static Highlights readHighlights(Cursor cursor) {
        Highlights highlights = new Highlights();
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("chapterIndex");
            int columnIndex2 = cursor.getColumnIndex("color");
            int columnIndex3 = cursor.getColumnIndex("datetime");
            int columnIndex4 = cursor.getColumnIndex("endIndex");
            int columnIndex5 = cursor.getColumnIndex("endOffset");
            int columnIndex6 = cursor.getColumnIndex(HighlightColumns.IS_NOTE);
            int columnIndex7 = cursor.getColumnIndex("left");
            int columnIndex8 = cursor.getColumnIndex("note");
            int columnIndex9 = cursor.getColumnIndex("pagePositionInBook");
            int columnIndex10 = cursor.getColumnIndex("pagePositionInChapter");
            int columnIndex11 = cursor.getColumnIndex("startIndex");
            int columnIndex12 = cursor.getColumnIndex("startOffset");
            int columnIndex13 = cursor.getColumnIndex("style");
            int columnIndex14 = cursor.getColumnIndex(HighlightColumns.TEXT);
            int columnIndex15 = cursor.getColumnIndex("top");
            do {
                Highlight highlight = new Highlight();
                highlight.chapterIndex = cursor.getInt(columnIndex);
                highlight.color = cursor.getInt(columnIndex2);
                highlight.datetime = cursor.getString(columnIndex3);
                highlight.endIndex = cursor.getInt(columnIndex4);
                highlight.endOffset = cursor.getInt(columnIndex5);
                boolean z = true;
                // Only a stored 1 marks a note; 0 or any other value reads as false.
                if (cursor.getInt(columnIndex6) != 1) {
                    z = false;
                }
                highlight.isNote = z;
                highlight.left = cursor.getInt(columnIndex7);
                highlight.top = cursor.getInt(columnIndex15);
                highlight.note = cursor.getString(columnIndex8);
                // Stored positions pass through EpubUtils.truncateDecimals before use, as
                // readBookmarks also does.
                highlight.pagePositionInBook = EpubUtils.truncateDecimals(cursor.getDouble(columnIndex9));
                highlight.pagePositionInChapter = EpubUtils.truncateDecimals(cursor.getDouble(columnIndex10));
                highlight.startIndex = cursor.getInt(columnIndex11);
                highlight.startOffset = cursor.getInt(columnIndex12);
                highlight.style = cursor.getInt(columnIndex13);
                highlight.text = cursor.getString(columnIndex14);
                highlights.addHighlight(highlight);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return highlights;
    }

    /**
     * Uses the same guard as insertHighlight: a null page or an empty content ID means nothing is
     * written.
     */
    public static void insertBookmark(Context context, PageInformation pageInformation, String str) {
        if (pageInformation != null && !TextUtils.isEmpty(str)) {
            context.getContentResolver().insert(DocumentContentProvider.contentUri("/epubBookmarks"), bookmarkValues(pageInformation, str, true));
        }
    }

    /**
     * Follows the same three cases as deleteHighlight. Both given deletes one bookmark by
     * recomputed ID and content ID, exactly one null returns 0, and both null clears every row
     * behind the bookmarks URI.
     */
    public static int deleteBookmark(Context context, PageInformation pageInformation, String str) {
        if (pageInformation != null && str != null) {
            return context.getContentResolver().delete(DocumentContentProvider.contentUri("/epubBookmarks"), "bookmarkID=? AND contentID = ?", new String[]{bookmarkId(pageInformation, str), str});
        }
        if (pageInformation != null || str != null) {
            return 0;
        }
        return context.getContentResolver().delete(DocumentContentProvider.contentUri("/epubBookmarks"), null, null);
    }

    /**
     * Hashes the truncated book position, then the truncated sum of chapter position and chapter
     * index, then the content ID. The sum folds two fields into one number, so chapter index 2 at
     * chapter position 0.5 appends 2.5.
     */
    private static String bookmarkId(PageInformation pageInformation, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(EpubUtils.truncateDecimals(pageInformation.pagePositionInBook));
        sb.append(EpubUtils.truncateDecimals(pageInformation.pagePositionInChapter + pageInformation.chapterIndex));
        sb.append(str);
        return DateUtils.hash(sb.toString());
    }

    /**
     * Unlike highlightValues, no field gets a default here, so a null datetime is stored as null.
     * bookmarkID is added only for inserts.
     */
    private static ContentValues bookmarkValues(PageInformation pageInformation, String str, boolean z) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("chapterIndex", Integer.valueOf(pageInformation.chapterIndex));
        contentValues.put("contentID", str);
        contentValues.put("datetime", pageInformation.datetime);
        contentValues.put("pagePositionInBook", Double.valueOf(pageInformation.pagePositionInBook));
        contentValues.put("pagePositionInChapter", Double.valueOf(pageInformation.pagePositionInChapter));
        if (z) {
            contentValues.put("bookmarkID", bookmarkId(pageInformation, str));
        }
        return contentValues;
    }

    /**
     * Chapter-scoped bookmark query. The chapter index is passed as a string argument just as in
     * getHighlightsForChapter.
     */
    public static List<PageInformation> getBookmarksForChapter(Context context, String str, int i) {
        return readBookmarks(context.getContentResolver().query(DocumentContentProvider.contentUri("/epubBookmarks"), null, BookmarkColumns.qualifyBookmarkColumn("contentID") + " = ? AND " + BookmarkColumns.qualifyBookmarkColumn("chapterIndex") + " = ?", new String[]{str, String.valueOf(i)}, null));
    }

    public static List<PageInformation> getBookmarks(Context context, String str) {
        return readBookmarks(context.getContentResolver().query(DocumentContentProvider.contentUri("/epubBookmarks"), null, BookmarkColumns.qualifyBookmarkColumn("contentID") + " = ?", new String[]{str}, null));
    }

    /**
     * Fills only chapterIndex, datetime and the two truncated positions of each PageInformation;
     * other fields keep their defaults. A null or empty cursor gives an empty list, and the cursor
     * is closed before returning.
     */
    private static List<PageInformation> readBookmarks(Cursor cursor) {
        List<PageInformation> arrayList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("chapterIndex");
            int columnIndex2 = cursor.getColumnIndex("datetime");
            int columnIndex3 = cursor.getColumnIndex("pagePositionInBook");
            int columnIndex4 = cursor.getColumnIndex("pagePositionInChapter");
            do {
                PageInformation pageInformation = new PageInformation();
                pageInformation.chapterIndex = cursor.getInt(columnIndex);
                pageInformation.datetime = cursor.getString(columnIndex2);
                pageInformation.pagePositionInBook = EpubUtils.truncateDecimals(cursor.getDouble(columnIndex3));
                pageInformation.pagePositionInChapter = EpubUtils.truncateDecimals(cursor.getDouble(columnIndex4));
                arrayList.add(pageInformation);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }
}
