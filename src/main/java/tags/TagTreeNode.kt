package tags

import com.calrifen.beans.TagItem

/**
 * One tag of the catalogue's tag tree with the tags filed under it.
 */
class TagTreeNode(val tag: TagItem) {
    val children = ArrayList<TagTreeNode>()

    companion object {
        /**
         * Files the tag under the node of its first parent tag; a tag whose parent is not in the
         * tree becomes a root.
         */
        fun addTag(nodes: MutableList<TagTreeNode>, tag: TagItem) {
            val parent = tag.parentTags?.firstOrNull()?.let { find(nodes, it.id) }
            (parent?.children ?: nodes).add(TagTreeNode(tag))
        }

        private fun find(nodes: List<TagTreeNode>, id: String?): TagTreeNode? {
            for (node in nodes) {
                if (node.tag.id == id) return node
                find(node.children, id)?.let { return it }
            }
            return null
        }
    }
}
