package com.multilevelview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tree.BaseTreeItem;

/**
 * Stand-in for MultiLevelAdapter of the multilevelview library (not served): an adapter over the
 * rows currently shown. MultiLevelRecyclerView inserts and removes children in this same list when
 * a row is expanded or collapsed, so a subclass that keeps the list sees the rows as shown.
 */
public abstract class MultiLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BaseTreeItem> items;

    @SuppressWarnings("unchecked")
    public MultiLevelAdapter(List<? extends BaseTreeItem> items) {
        this.items = (List<BaseTreeItem>) items;
    }

    public List<BaseTreeItem> getRecyclerViewItemList() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
