package epub.ui

import android.content.Context
import com.skytree.epub.PageInformation
import epub.data.EpubAnnotationStore

/**
 * The bookmarks of one book, kept in EpubAnnotationStore under the content id. A bookmark is the
 * PageInformation of a page; it marks the page that holds its position.
 */
class BookmarkManager(private val context: Context, private val contentId: String) {
    val bookmarks: MutableList<PageInformation> = EpubAnnotationStore.getBookmarks(context, contentId)

    /**
     * The store keeps bookmarks only under a content id.
     */
    fun canBookmark(): Boolean = contentId.isNotEmpty()

    /**
     * The bookmark that lies on the given page, if any.
     */
    fun findBookmark(page: PageInformation?): PageInformation? {
        if (page == null) return null
        val pageLength = 1.0 / maxOf(1, page.numberOfPagesInChapter)
        return bookmarks.firstOrNull {
            it.chapterIndex == page.chapterIndex &&
                it.pagePositionInChapter > page.pagePositionInChapter - 1e-9 &&
                it.pagePositionInChapter < page.pagePositionInChapter + pageLength - 1e-9
        }
    }

    fun addBookmark(bookmark: PageInformation) {
        bookmark.datetime = EpubUtils.timestamp()
        EpubAnnotationStore.insertBookmark(context, bookmark, contentId)
        bookmarks.add(bookmark)
    }

    fun removeBookmark(bookmark: PageInformation) {
        EpubAnnotationStore.deleteBookmark(context, bookmark, contentId)
        bookmarks.remove(bookmark)
    }
}
