package app.listener;

import android.view.View;

import tree.BaseTreeItem;

/**
 * Receives clicks on a tree item, together with the clicked view and its position.
 */
public interface ItemClickListener {

    /**
     * Called when a item is clicked
     */
    public void onItemClick(View view, BaseTreeItem treeItem, int position);

}
