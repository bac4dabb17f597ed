/*
 * Shows the reader's bookmarks in a RecyclerView. The adapter keeps its own list of bookmarks:
 * setBookmarks replaces the whole list, and removeBookmark drops one row. Each row forwards a tap
 * on the row or on its delete button to the BookmarkClickListener, along with the bookmark, a
 * CLICK or DELETE action and the row's current position. The adapter never removes a row on its
 * own when delete is pressed; a row goes only when the owner calls removeBookmark.
 */
package epub.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import epub.data.EpubBookmarkData as BookmarkData
import epub.ui.ThumbnailAction
import reader.databinding.ItemBookmarkBinding

// BookmarksAdapter con Data Binding
class BookmarksAdapter(
    private val clickListener: BookmarkClickListener
) : RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder>() {

    /**
     * Holds copies of the caller's references, so later changes to the caller's list appear only
     * after the next setBookmarks.
     */
    private val bookmarks = mutableListOf<BookmarkData>()

    /**
     * position is the one sent with a DELETE action. notifyDataSetChanged rebinds every row, so
     * rows after the removed one rebind at their new, shifted positions.
     */
    fun removeBookmark(position: Int) {
        bookmarks.removeAt(position)
        notifyDataSetChanged()
    }


    /**
     * An empty list leaves zero items, and registered observers see onChanged, as with any call
     * here.
     */
    fun setBookmarks(newBookmarks: ArrayList<BookmarkData>) {
        bookmarks.clear()
        bookmarks.addAll(newBookmarks)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        val binding = ItemBookmarkBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BookmarkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        // bind sets new listeners on every call, so a recycled holder always reports the bookmark
        // it now shows.
        holder.bind(bookmarks[position], clickListener)
    }

    override fun getItemCount() = bookmarks.size

    class BookmarkViewHolder(
        private val binding: ItemBookmarkBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bookmark: BookmarkData, clickListener: BookmarkClickListener) {
            binding.title.text = bookmark.title
            binding.date.text = bookmark.date
            // Configurar los listeners directamente aquí.
            binding.apply {
                itemView.setOnClickListener {
                    onItemClick(
                        clickListener,
                        bookmark,
                        this@BookmarkViewHolder,
                        it
                    )
                }
                delete.setOnClickListener {
                    onDeleteClick(
                        clickListener,
                        bookmark,
                        this@BookmarkViewHolder,
                        it
                    )
                }
            }
        }

        private fun onItemClick(
            clickListener: BookmarkClickListener,
            bookmarkData: BookmarkData,
            viewHolder: BookmarkViewHolder,
            view: View
        ) {
            // bindingAdapterPosition is read when the tap happens, not when the row was bound, so
            // it matches the row's place after earlier removals. It is RecyclerView.NO_POSITION
            // (-1) while the holder has no bound position.
            clickListener.itemClickListener(
                bookmarkData, ThumbnailAction.CLICK,
                viewHolder.bindingAdapterPosition
            )
        }

        private fun onDeleteClick(
            clickListener: BookmarkClickListener,
            bookmarkData: BookmarkData,
            viewHolder: BookmarkViewHolder,
            view: View
        ) {
            clickListener.itemClickListener(
                bookmarkData, ThumbnailAction.DELETE,
                viewHolder.bindingAdapterPosition
            )
        }
    }
}
