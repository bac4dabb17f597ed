/*
 * Drives an expandable multi-level list of registration groups with checkboxes and a cap of
 * maxSelection picks. Rows bind from itemsTemp by adapter position. Selection is stored on the
 * node in the items tree with the same id and copied onto the shown node. A row click expands or
 * collapses its group, at most once per 300 ms. A checkbox click toggles the selection and redraws
 * the list.
 */
package app.registration

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R
import com.multilevelview.MultiLevelRecyclerView
import com.multilevelview.MultiLevelAdapter
import kotlin.math.max

@Suppress("UNCHECKED_CAST")
class GroupAdapter(
    private val items: List<GroupItem>,
    private val itemsTemp: List<GroupItem>,
    private val recyclerView: MultiLevelRecyclerView?,
    private val maxSelection: Int
) : MultiLevelAdapter(itemsTemp) {
    /**
     * A click counts only if more than this many ms passed since the last one; ignored clicks
     * still reset the timer, so clicks every 200 ms are all dropped after the first.
     */
    private val clickIntervalMillis = 300L

    private lateinit var inflater: LayoutInflater
    private var lastClickTime: Long = 0
    /**
     * Starts at zero, changes only in toggleSelection and never goes below zero.
     */
    private var selectedCount = 0

    open class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.activity_registration_group_item_title)
        private val rootView : View = itemView.findViewById(R.id.activity_registration_group_group_item_root)
        val expandIcon: ImageView = itemView.findViewById(R.id.activity_registration_group_item_expand)
        val checkBox: CheckBox = itemView.findViewById(R.id.activity_registration_group_item_checkbox)

        private fun indentFor(depth: Int): Int {
            // 20 dp per level, with negative levels treated as 0: level 3 at density 2 gives 120
            // px of left padding.
            val pixelsPerLevel = 20 * rootView.resources.displayMetrics.density
            return (pixelsPerLevel * max(0, depth)).toInt()
        }

        open fun bind(item: GroupItem) {
            titleView.text = item.title
            rootView.setPadding(indentFor(item.level), 0, 0, 0)
            // INVISIBLE, not GONE, so leaf rows keep the icon's space.
            expandIcon.visibility = if (item.children?.isNotEmpty() == true)  View.VISIBLE else View.INVISIBLE
            expandIcon.rotation = if (item.isExpanded) 90f else 0f
            checkBox.isChecked = item.selected
        }
    }

    // depth-first search through the items and all their children
    private fun findItemById(id :String?, list: List<GroupItem>?): GroupItem? {
        if (id.isNullOrEmpty() || list == null) return null
        for (item in list) {
            if (item.id == id) {
                return item
            }
            // Recurses into the children cast to GroupItem; the first depth-first match wins.
            val found = findItemById(id, item.children as List<GroupItem>?)
            if (found != null) {
                return found
            }
        }
        return null
    }

    private fun onItemClick(holder: GroupViewHolder, v: View) {
        val now = SystemClock.uptimeMillis()
        val deltaTime = now - lastClickTime
        lastClickTime = now

        if (deltaTime > clickIntervalMillis) {
            // isExpanded is read after the toggle, so the arrow turns to the new state.
            recyclerView!!.toggleItemsGroup(holder.adapterPosition)
            val f = itemsTemp[holder.adapterPosition].isExpanded
            holder.expandIcon.animate().rotation(if (f) 90f else 0f).start()
        }
    }

    private fun toggleSelection(holder: GroupViewHolder) {
        // Negative when the holder has no bound position.
        if (holder.adapterPosition < 0) return
        val item = itemsTemp[holder.adapterPosition]
        // If no node in items has this id, nothing changes.
        val refItem = findItemById(item.id, items)
        if (refItem == null) return
        if (refItem.selected) {
            if (selectedCount > 0) {
                selectedCount--
            }
        } else {
            // At the limit, for example 3 of 3 chosen, the tap is refused; the redraw resets the
            // checkbox from the unchanged item and undoes its own toggle.
            if(selectedCount == maxSelection) {
                Snackbar.make(recyclerView!!, recyclerView.resources.getString(R.string.registration_max_number_of_groups), Snackbar.LENGTH_SHORT).show()
                notifyDataSetChanged()
                return
            }
            selectedCount++
        }
        refItem.selected = !refItem.selected
        // Mirrored onto the shown node so that bind displays it.
        item.selected = refItem.selected
        notifyDataSetChanged()
    }

    private fun onCheckboxClick(holder: GroupViewHolder, v: View) {
        toggleSelection(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemsTemp[position]
        (holder as GroupViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Built once from the first parent's context and then reused.
        if (!this::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater.inflate(R.layout.activity_registration_group_view, parent, false)
        val holder = GroupViewHolder(view)

        holder.itemView.setOnClickListener { v -> onItemClick(holder, v) }
        holder.checkBox.setOnClickListener { v -> onCheckboxClick(holder, v) }

        return holder
    }
}
