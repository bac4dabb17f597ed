/*
 * Runs a three-tab panel in a ViewPager: table of contents at position 0, highlights at 1 and
 * bookmarks at 2. It inflates no pages of its own. instantiateItem takes the container's existing
 * child at the tab's index, sets that child's header text and attaches a cached list adapter to
 * its RecyclerView. It then registers an observer that shows or hides the "no results" view and
 * reloads the tab's data from the EpubReflowableControl. Row callbacks either navigate in the book
 * or, for DELETE, show a ConfirmationDialog. Only a confirmation removes the item, first from the
 * reader and then from the adapter's list.
 */
package epub.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import dialogs.ConfirmationDialog
import epub.data.EpubBookmarkData as BookmarkData
import epub.data.EpubHighlightData as HighlightData
import epub.ui.EpubReaderView
import epub.ui.ThumbnailAction
import epub.ui.ViewUtils
import com.nornetor.herbalife.R

class EpubTabsPagerAdapter(
    val context: Context,
    val nxReflowableControl: EpubReflowableControl,
    val epubUIElementsManager: EpubReaderView
    ) : PagerAdapter() {
    /**
     * One adapter per tab index, created on first use through getOrPut. Each tab keeps its adapter
     * and callback when its page is instantiated again.
     */
    private val adapters = mutableMapOf<Int, RecyclerView.Adapter<*>>()
    /**
     * Remembers the observer registered for each tab, so it can be unregistered before a new one
     * is added. Without this, every instantiateItem would stack one more observer on the same
     * adapter.
     */
    private val observers = mutableMapOf<Int, NoResultsObserver>()

    /**
     * Must match the number of children in the container and the positions 0 to 2 that
     * createAdapter and refreshAdapter handle.
     */
    override fun getCount(): Int = 3 // Número de tabs

    /**
     * instantiateItem returns the page view itself as its key, so the key and the view are the
     * same object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /**
     * Gives the labels for a tab strip. getTabTitle gives the header inside each page, where tab 0
     * uses the reader's tocTitle. Any position outside 0 to 2 gets an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.toc)
            1 -> context.getString(R.string.highlights)
            2 -> context.getString(R.string.bookmarks)
            else -> ""
        }
    }

    fun  getTabTitle(position: Int): CharSequence {
        return when (position) {
            0 -> nxReflowableControl.tocTitle
            1 -> context.getString(R.string.epub_highlights)
            2 -> context.getString(R.string.epub_bookmarks)
            else -> ""
        }
    }


    /**
     * Expects the container to have a child at index position that holds a TextView with id title
     * and a view with id rv.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item_nav_panel = container.getChildAt(position)
        val item_nav = container.getChildAt(position)

        // Configurar el título del panel
        item_nav_panel.findViewById<TextView>(R.id.title).text = getTabTitle(position)

        val view = item_nav_panel.findViewById<View>(R.id.rv)

        // Reutilizar adaptadores por tab
        val adapter = adapters.getOrPut(position) { createAdapter(position) }

        // Swaps the old observer for one tied to this page view, so empty-state updates reach the
        // view that is now shown.
        observers.remove(position)?.let { adapter.unregisterAdapterDataObserver(it) }
        val observer = NoResultsObserver(item_nav, adapter)
        observers[position] = observer
        adapter.registerAdapterDataObserver(observer)

        // If the rv view is not a RecyclerView, the adapter is still cached, observed and
        // refreshed, but nothing displays it.
        if (view is RecyclerView) {
            view.adapter = adapters.getOrPut(position) { createAdapter(position) }
        }

        // Reloading calls notifyDataSetChanged, which runs the new observer's onChanged. The "no
        // results" view is therefore set as soon as the page appears.
        refreshAdapter(position)

        return container.getChildAt(position)
    }

    /**
     * Keeping the children keeps the pages that instantiateItem reads again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The pages are the container's existing children, so nothing is removed here.
    }

    /**
     * Método auxiliar para crear un Adapter basado en el tab actual.
     */
    private fun createAdapter(position: Int): RecyclerView.Adapter<*> {
        // Position 0, and any index other than 1 or 2, gets the table of contents adapter.
        return when (position) {
            // A highlight row whose highlight is null ignores every action.
            1 -> HighlightsAdapter(HighlightClickListener { highlightData, action, position ->
                highlightData.highlight?.let { highlight ->
                    when (action) {
                        ThumbnailAction.DELETE -> {
                            ConfirmationDialog.showDialog(
                                context,
                                context.getString(R.string.epub_remove_highlight),
                                context.getString(R.string.epub_remove_highlight_info),
                                View.OnClickListener {
                                    // Removes from the reader first, then from the list, using the
                                    // position captured when delete was tapped.
                                    nxReflowableControl.removeHighlight(
                                        highlight
                                    )
                                    val adapter =
                                        getAdapter(1) as HighlightsAdapter
                                    adapter.removeHighlight(position)
                                }
                            )
                        }

                        else -> {
                            nxReflowableControl.openHighlight(highlight)
                        }
                    }
                }
            })

            // A bookmark row without pageInformation ignores every action.
            2 -> BookmarksAdapter(BookmarkClickListener { bookmarkData, action, position ->
                bookmarkData.pageInformation?.let { pageInformation ->
                    when (action) {

                        ThumbnailAction.DELETE -> {
                            ConfirmationDialog.showDialog(
                                context,
                                context.getString(R.string.epub_remove_bookmark),
                                context.getString(R.string.epub_remove_bookmark_info),
                                View.OnClickListener {
                                    // After the manager removes the bookmark, updateBookmarkIcon
                                    // brings the reader's bookmark icon in line with it before the
                                    // row is dropped.
                                    nxReflowableControl.bookmarkManager.removeBookmark(pageInformation)
                                    epubUIElementsManager.updateBookmarkIcon()
                                    val adapter =
                                        getAdapter(2) as BookmarksAdapter
                                    adapter.removeBookmark(position)
                                }
                            )

                        }


                        else -> {
                            nxReflowableControl.gotoPosition(pageInformation.pagePositionInBook)
                        }
                    }
                }
            })

            else -> NavAdapter(NavClickListener { navPoint, _ ->
                nxReflowableControl.gotoNavPoint(navPoint)
            })
        }
    }

    /**
     * Same lazy lookup as instantiateItem, so a callback can find the adapter even if its page was
     * never instantiated.
     */
    private fun getAdapter(position: Int): RecyclerView.Adapter<*> {
        return adapters.getOrPut(position) { createAdapter(position) }
    }


    /**
     * Public so owners can reload a tab after the reader's data changes. Positions outside 0 to 2
     * do nothing.
     */
    fun refreshAdapter(position: Int) {
        when (position) {
            0 ->
                (adapters.getOrPut(position) { createAdapter(position) } as NavAdapter).setNavPoints(
                nxReflowableControl.navPoints,
                nxReflowableControl.currentPage
                )

            1 -> (adapters.getOrPut(position) { createAdapter(position) } as HighlightsAdapter)
                .setHighlights(nxReflowableControl.highlights as ArrayList<HighlightData>)

            2 -> (adapters.getOrPut(position) { createAdapter(position) } as BookmarksAdapter)
                .setBookmarks(nxReflowableControl.bookmarks as ArrayList<BookmarkData>)
        }
    }

    /**
     * Shows the page's "no results" container whenever the observed adapter has no items.
     */
    class NoResultsObserver(
        private val contentView: View,
        private val adapter: RecyclerView.Adapter<*>
    ) : RecyclerView.AdapterDataObserver() {
        /**
         * Only onChanged is overridden. All three adapters here report changes only through
         * notifyDataSetChanged, which triggers this callback.
         */
        override fun onChanged() {
            super.onChanged()
            updateEmptyState()
        }

        /**
         * The container is looked up on each change, inside the page view passed in when the
         * observer was created.
         */
        private fun updateEmptyState() {
            val noResultsContainer = contentView.findViewById<View>(R.id.no_results_container)
            ViewUtils.setVisibilityAnimated(
                noResultsContainer,
                adapter.itemCount <= 0
            )
        }
    }

}
