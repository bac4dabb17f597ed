/*
 * Combines the Item, Expandable and SubItem contracts for RecyclerView list items and re-declares
 * their selection, drag and enabled state. It adds an integer type and createView, which builds
 * the item's view from a context and parent.
 */
package ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.Expandable;
import adapter.Item;
import adapter.SubItem;

public interface ExpandableItem<T, VH extends RecyclerView.ViewHolder> extends Item<T, VH>, Expandable<T, ExpandableItem>, SubItem<ExpandableItem, ExpandableItem> {

    @Override
    boolean isSelected();

    @Override
    T withSelected(boolean selected);

    @Override
    boolean isDraggable();

    int getType();

    @Override
    boolean isEnabled();

    View createView(Context context, ViewGroup parent);
}
