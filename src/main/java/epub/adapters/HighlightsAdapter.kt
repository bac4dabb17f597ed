/*
 * Lists highlights grouped under header rows, all in one flat list where each entry's isHeader
 * flag picks the row type. getItemViewType returns 0 for headers and 1 for highlights.
 * onCreateViewHolder and onBindViewHolder use that value to choose the holder and the binding.
 * setHighlights replaces the whole list. removeHighlight removes one highlight and also removes
 * its header when the header would be left with nothing under it. Taps and delete presses on
 * highlight rows go to the HighlightClickListener with the current adapter position; header rows
 * have no listeners.
 */
package epub.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import epub.data.EpubHighlightData as HighlightData
import epub.ui.ThumbnailAction
import reader.databinding.ItemHeaderBinding
import reader.databinding.ItemHighlightBinding

class HighlightsAdapter(
    private val clickListener: HighlightClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Order matters: each header comes before its highlights. removeHighlight depends on that
     * order when it checks the neighbouring rows.
     */
    private val highlights = mutableListOf<HighlightData>()

    /**
     * viewType is the value from getItemViewType: 0 builds a header holder, and any other value
     * builds a highlight holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeaderViewHolder(
                ItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            HighlightViewHolder(
                ItemHighlightBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Example: in [H, a, H, b], removing 3 finds a header at 2 and 3 + 1 equal to the size, 4. The
     * header goes, position drops to 2, and b goes, leaving [H, a]. In [H, a, b], removing 1 finds
     * the row after it is not a header, so only a goes.
     */
    fun removeHighlight(position: Int) {
        var position = position
        // Also drop the header above when no highlight is left under it.
        if (highlights[position - 1].isHeader) {
            if (position + 1 == highlights.size || highlights[position + 1]
                    .isHeader
            ) {
                highlights.removeAt(position - 1)
                // Removing the header shifts the highlight down one index, so the index moves with
                // it.
                position--
            }
        }
        highlights.removeAt(position)
        notifyDataSetChanged()
    }


    /**
     * The list is expected to arrive already grouped with its headers, because rows are shown in
     * exactly this order.
     */
    fun setHighlights(newHighlights: ArrayList<HighlightData>) {
        highlights.clear()
        highlights.addAll(newHighlights)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindHeader(highlights[position])
        } else {
            (holder as HighlightViewHolder).bind(highlights[position], clickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (highlights[position].isHeader) 0 else 1
    }

    override fun getItemCount(): Int = highlights.size

    class HeaderViewHolder(
        private val binding: ItemHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A header row shows only its entry's title.
         */
        fun bindHeader(highlight: HighlightData) {
            binding.title.text = highlight.title
        }
    }

    class HighlightViewHolder(
        private val binding: ItemHighlightBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(highlightData: HighlightData, clickListener: HighlightClickListener) {
            // Shows the entry's title when the highlight, or its text, is null.
            binding.highlightText.text = highlightData.highlight?.text ?: highlightData.title
            binding.date.text = highlightData.date
            // color is used directly as a packed ARGB colour int.
            binding.colorIndicator.setBackgroundColor(highlightData.color)

            binding.apply {
                itemView.setOnClickListener {
                    onItemClick(
                        clickListener,
                        highlightData,
                        this@HighlightViewHolder,
                        it
                    )
                }
                delete.setOnClickListener {
                    onDeleteClick(
                        clickListener,
                        highlightData,
                        this@HighlightViewHolder,
                        it
                    )
                }
            }
        }

        private fun onItemClick(
            clickListener: HighlightClickListener,
            highlightData: HighlightData,
            viewHolder: HighlightViewHolder,
            view: View
        ) {
            // bindingAdapterPosition includes header rows, so it is the index that removeHighlight
            // expects.
            clickListener.itemClickListener(
                highlightData, ThumbnailAction.CLICK,
                viewHolder.bindingAdapterPosition
            )
        }

        private fun onDeleteClick(
            clickListener: HighlightClickListener,
            highlightData: HighlightData,
            viewHolder: HighlightViewHolder,
            view: View
        ) {
            clickListener.itemClickListener(
                highlightData, ThumbnailAction.DELETE,
                viewHolder.bindingAdapterPosition
            )
        }
    }
}
