/*
 * Drives a registration form. It turns a flat list of registration groups into a tree of
 * selectable items, sends the form to a background service on submit, and reports the service's
 * broadcast result back to the view. The tree is built once, at construction, from each group's
 * parent link. The view changes the items' selected flags, and isValid and submit read those flags
 * by walking the tree. attachView registers the local receiver and shows the groups, and
 * detachView undoes both steps. A result code of 200 or 201 shows success, and any other code goes
 * to the view.
 */
package com.nornetor.newadvantagenx.registration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.registration.GroupItem
import app.registration.RegistrationPresenter
import app.registration.RegistrationView
import com.calrifen.beans.ResponseResult
import com.calrifen.beans.extrafields.RegistrationGroup
import com.calrifen.beans.extrafields.UserExtraFields
import com.nornetor.newadvantagenx.services.EvteLixService

class RegistrationUpdateProfilePresenterImpl(
    private val context: Context,
    groups: ArrayList<RegistrationGroup>?
) : RegistrationPresenter {

    private var view: RegistrationView? = null
    /**
     * Null only when no groups were passed in. In that case isValid returns true and submit sends
     * an empty id list.
     */
    private var groups: ArrayList<GroupItem>? = buildGroupTree(groups)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, intent: Intent?) {

            //handle post "Submit"
            val registrationResult = intent?.getParcelableExtra<ResponseResult>(
                "link_registration_result_code"
            )

            when (registrationResult!!.code) {
                200, 201 -> {
                    view?.showSuccess()
                }

                else -> {
                    view?.onResponse(registrationResult)
                }
            }
        }
    }

    private fun buildGroupTree(
        groups: ArrayList<RegistrationGroup>?
    ): ArrayList<GroupItem>? {
        if (groups == null) return null
        val result = ArrayList<GroupItem>()
        // Roots are the groups whose parent is null or empty. Each root gets level 0, and its
        // subtree starts at level 1. Example: group A with no parent and group B with parent "a"
        // give root A with B as its child at level 1, because parent matching ignores case.
        val top: ArrayList<RegistrationGroup> = groups.filter { it.parent.isNullOrEmpty() } as ArrayList<RegistrationGroup>

        for (rootItem in top) {

            val groupItem = GroupItem(0)
            groupItem.id = rootItem.id
            groupItem.title = rootItem.name
            groupItem.note = rootItem.type
            groupItem.parentId = rootItem.parent
            groupItem.children =
                buildChildGroups(groupItem, groups, 1)

            result.add(groupItem)
        }
        return result
    }

    private fun buildChildGroups(
        parentItem: GroupItem,
        groups: ArrayList<RegistrationGroup>,
        level: Int
    ): ArrayList<GroupItem> {
        val result = ArrayList<GroupItem>()
        // Children are the groups whose parent equals this id, ignoring case. The whole list is
        // rescanned at each depth, and recursion stops when nothing matches.
        val childs: ArrayList<RegistrationGroup> =
            groups.filter { it.parent?.equals(parentItem.id, true) == true } as ArrayList<RegistrationGroup>

        for (child in childs) {

            val groupItem = GroupItem(level)
            groupItem.id = child.id
            groupItem.title = child.name
            groupItem.note = child.type
            groupItem.parentId = child.parent
            groupItem.children = buildChildGroups(groupItem, groups, level + 1)

            result.add(groupItem)
        }
        return result
    }

    private fun collectCheckedIds(
        ids: ArrayList<String>,
        children: ArrayList<GroupItem>,
    ) {
        // Walks depth-first in pre-order, so a selected item's id comes before its descendants'
        // ids. Selecting a parent does not add its children's ids.
        for (item in children) {
            if (item.selected)
                ids.add(item.id)

            if (item.children != null)
                collectCheckedIds(ids, item.children as ArrayList<GroupItem>)
        }
    }

    private fun getCheckedGroupIds(): ArrayList<String>? {

        val ids = ArrayList<String>()
        this.groups?.let {
            collectCheckedIds(ids, it)
        }

        return ids
    }

    override fun detachView() {
        this.view = null
        LocalBroadcastManager.getInstance(this.context)
            .unregisterReceiver(receiver)
    }

    override fun submit(fields: java.util.ArrayList<UserExtraFields>?, orgId: String, action: String) {
        val intent = Intent(this.context, EvteLixService::class.java)
        intent.action = "com.nornetor.herbalife.ACTION.MSG_REGISTRATION_UPDATE"
        intent.putExtra("organization_id_key", orgId)
        intent.putExtra("extra_fields", fields)

        // getCheckedGroupIds returns a list even when there is no tree, so this extra is always
        // added, possibly empty.
        val groupIds = getCheckedGroupIds()
        if (groupIds != null)
            intent.putStringArrayListExtra("registration_groups", groupIds)
        intent.putExtra("screen_action", action)

        this.context.startService(intent)
    }

    override fun isValid(): Boolean {
        // Valid when there is no group tree; otherwise valid only if at least one item at any
        // depth is selected.
        return groups?.let { hasCheckedGroup(it) } ?: true
    }

    private fun hasCheckedGroup(groups: ArrayList<GroupItem>?): Boolean {
        if (groups == null) return false

        for (g in groups) {
            if (g.selected) return true
            // A null children list counts as having no selected items and ends that branch.
            if (hasCheckedGroup(g.children as ArrayList<GroupItem>?)) return true
        }

        return false
    }

    override fun attachView(view: RegistrationView) {
        this.view = view

        LocalBroadcastManager.getInstance(this.context)
            .registerReceiver(receiver, IntentFilter("com.nornetor.herbalife.ACTION.MSG_REGISTRATION_UPDATE"))

        // Runs after the receiver is registered and the view is set. The view receives the tree as
        // built, which may be null.
        this.view!!.showGroups(this.groups)
    }

    override fun retry() {
        this.view?.showForm()
    }

    override fun enterApp() {
        this.view?.finishRegistration()
    }
}
