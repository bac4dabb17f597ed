package com.multilevelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tree.BaseTreeItem;

/**
 * Stand-in for MultiLevelRecyclerView of the multilevelview library (not served): a RecyclerView
 * over a MultiLevelAdapter that shows a tree. A tap on a row expands or collapses it, until
 * removeItemClickListeners() leaves the taps to the adapter, which then calls toggleItemsGroup.
 */
public class MultiLevelRecyclerView extends RecyclerView {

    private final OnItemTouchListener toggleOnTap;

    public MultiLevelRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MultiLevelRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        toggleOnTap = new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && detector.onTouchEvent(e)) {
                    toggleItemsGroup(rv.getChildAdapterPosition(child));
                }
                return false;
            }
        };
        addOnItemTouchListener(toggleOnTap);
    }

    public void removeItemClickListeners() {
        removeOnItemTouchListener(toggleOnTap);
    }

    /**
     * Shows the children of the row at position below it, or hides them with all their shown
     * descendants.
     */
    public void toggleItemsGroup(int position) {
        if (position < 0 || !(getAdapter() instanceof MultiLevelAdapter)) {
            return;
        }
        List<BaseTreeItem> items = ((MultiLevelAdapter) getAdapter()).getRecyclerViewItemList();
        BaseTreeItem item = items.get(position);
        if (item.isExpanded()) {
            int end = position + 1;
            while (end < items.size() && items.get(end).getLevel() > item.getLevel()) {
                items.get(end).setExpanded(false);
                end++;
            }
            items.subList(position + 1, end).clear();
            item.setExpanded(false);
            getAdapter().notifyItemRangeRemoved(position + 1, end - position - 1);
        } else if (item.hasChildren()) {
            items.addAll(position + 1, item.getChildren());
            item.setExpanded(true);
            getAdapter().notifyItemRangeInserted(position + 1, item.getChildren().size());
        }
        getAdapter().notifyItemChanged(position);
    }
}
