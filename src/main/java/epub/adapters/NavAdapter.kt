/*
 * Shows the book's table of contents from a NavPoints collection, with one row per entry. Rows
 * that match the current chapter get an indicator image and a selected background. setNavPoints
 * replaces the entries and the current chapter together, then rebinds every row. A tap on a row
 * sends its NavPoint to the NavClickListener with the CLICK action.
 */
package epub.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import epub.ui.ThumbnailAction
import epub.ui.ViewUtils
import reader.databinding.ItemNavBinding

class NavAdapter(
    private val clickListener: NavClickListener,
) : RecyclerView.Adapter<NavAdapter.NavViewHolder>() {

    /**
     * Compared with each NavPoint's chapterIndex when rows are bound. Starts at 0 until
     * setNavPoints is called.
     */
    private var currentChapter: Int = 0
    /**
     * A freshly built NavPoints until setNavPoints supplies the book's own; getItemCount reads its
     * size.
     */
    private var navPoints = NavPoints()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavViewHolder {
        return NavViewHolder(
            ItemNavBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * EpubTabsPagerAdapter passes the reader's currentPage as currentIndex.
     */
    fun setNavPoints(navPoints: NavPoints, currentIndex: Int) {
        this.navPoints = navPoints
        this.currentChapter = currentIndex
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NavViewHolder, position: Int) {
        holder.bind(navPoints.getNavPoint(position), position, currentChapter,clickListener)
    }

    override fun getItemCount(): Int = navPoints.getSize()

    class NavViewHolder(
        private val binding: ItemNavBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(navPoint: NavPoint, position: Int, currentChapter: Int, clickListener: NavClickListener) {
            binding.title.text = navPoint.text

            // With currentChapter 3, every row whose chapterIndex is 3 is marked. With
            // currentChapter 0, the first row is marked as well as any row with chapterIndex 0.
            val isCurrentChapter = currentChapter == navPoint.chapterIndex ||
                    (currentChapter == 0 && position == 0)

            // Both views are set on every bind, so a recycled row never keeps a marker from its
            // previous entry.
            ViewUtils.setVisibilityAnimated(binding.image, isCurrentChapter)
            ViewUtils.setVisibilityAnimated(binding.selectedBg, isCurrentChapter)

            itemView.setOnClickListener {
                onItemClick(
                    clickListener,
                    navPoint,
                    it
                )
            }
        }

        private fun onItemClick(
            clickListener: NavClickListener,
            navPoint: NavPoint,
            view: View
        ) {
            clickListener.itemClickListener(
                navPoint, ThumbnailAction.CLICK)
        }


    }
}
