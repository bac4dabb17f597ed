/*
 * A tree node for one registration group, holding its title, id, parent id, note and selection
 * flag.
 */
package app.registration

import tree.BaseTreeItem

class GroupItem(value: Int) : BaseTreeItem(value) {
    lateinit var title: String
    lateinit var id: String
    var parentId: String? = null
    var note: String? = null
    var selected: Boolean = false
    private var expanded = true
}
