package app.selection;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import jd.b_2;
import jd.c_2;
import jd.d_2;
import jd.l_2;
import jd.o_2;
import od.a_2;

/**
 * Selection handling on fastAdapter. A click or long click toggles an item, and the selected
 * item.i() values can be saved to and restored from a Bundle.
 */
public class SelectionManager<Item extends l_2> implements d_2<Item> {

    private b_2<Item> fastAdapter;
    private o_2<Item> selectionListener;

    /**
     * Select by position instead of updating the clicked view directly
     */
    private boolean skipViewSelect = false;

    /**
     * Allow single or multi selection
     */
    private boolean multiSelect = false;

    /**
     * Enable long click selection
     */
    private boolean selectOnLongPress = false;

    /**
     * Enable de-selection on reselect
     */
    private boolean allowDeselect = true;

    /**
     * Allow selections
     */
    private boolean selectable = false;

    /**
     * Toggle selection of view and item
     *
     * @param selectedView or null if no indication is required
     * @param item         to select/deselect
     * @param position     of item
     */
    private void toggleSelection(@Nullable View selectedView, Item item, int position) {
        // Returns without any change when item.a() is false, regardless of the other flags.
        if (!item.a()) {
            return;
        }
        // If de-selection is disabled, don't allow de-selecting the current selected item
        if (!allowDeselect && item.c()) {
            return;
        }
        // Read before deselectAll, so the toggle acts on the state at click time.
        boolean selected = item.c();
        // Position path: all changes go through fastAdapter. It is used when no view is given or
        // when skipViewSelect is set.
        if (skipViewSelect || selectedView == null) {
            if (!multiSelect) {
                deselectAll();
            }
            if (selected) {
                deselect(position);
            } else {
                select(position);
            }
        } else {
            if (!multiSelect) {
                // The clicked item is removed from the set so that it is toggled below instead of
                // being deselected here first.
                Set<Item> selections = getSelectedItems();
                selections.remove(item);
                deselectItems(selections);
            }
            // View path: updates the item and the clicked view directly, with no per-position t
            // call.
            item.b(!selected);
            selectedView.setSelected(!selected);
            if (selectionListener != null) {
                selectionListener.a(item, !selected);
            }
        }
    }

    @Override
    public boolean b(View v, int position, b_2<Item> fastAdapter, Item item) {
        // A click toggles only when selectOnLongPress is off, and k handles the opposite case, so
        // only one gesture acts for a given setting. Always returns false.
        if (!selectOnLongPress && selectable) {
            toggleSelection(v, item, position);
        }
        return false;
    }

    @Override
    public boolean h(View v, MotionEvent e, int position, b_2<Item> fastAdapter, Item item) {
        return false;
    }

    @Override
    public void a(int positionStart, int itemCount) {
    }

    @Override
    public void c(int startPosition, int itemCount) {
    }

    @Override
    public void i() {
    }

    @Override
    public void g(CharSequence constraint) {
    }

    @Override
    public boolean k(View v, int position, b_2<Item> fastAdapter, Item item) {
        if (selectOnLongPress && selectable) {
            toggleSelection(v, item, position);
        }
        return false;
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState, String prefix) {
        if (savedInstanceState == null) {
            return;
        }
        // Stores the item.i() values under "bundle_selections" plus prefix, so several managers
        // can share one Bundle. f reads the same key.
        Set<Item> selectedItems = fastAdapter.n0();
        long selections[] = new long[selectedItems.size()];
        int i = 0;
        for (Item selectedItem : selectedItems) {
            selections[i] = selectedItem.i();
            i++;
        }
        savedInstanceState.putLongArray("bundle_selections" + prefix, selections);
    }

    @Override
    public void e(List<Item> items, boolean replace) {
    }

    @Override
    public void f(@Nullable Bundle savedInstanceState, String prefix) {
        if (savedInstanceState == null) {
            return;
        }
        long[] selections = savedInstanceState.getLongArray("bundle_selections" + prefix);
        if (selections != null) {
            for (long selection : selections) {
                // Restored with fireEvent off and considerSelectableFlag on.
                selectById(selection, false, true);
            }
        }
    }

    @Override
    public void j(int startPosition, int endPosition, @Nullable Object payload) {
    }

    @Override
    public d_2<Item> l(b_2<Item> fastItemAdapter) {
        // Must run before any other call, because every method goes through fastAdapter.
        fastAdapter = fastItemAdapter;
        return null;
    }

    /**
     * Deselect all the selected items
     */
    public void deselectAll() {
        // deselectItem passes position -1, so no per-item t call happens; s() is called once
        // afterwards instead.
        fastAdapter.z0(new a_2<Item>() {
            @Override
            public boolean a(c_2<Item> v, int pos, Item item, int relativePos) {
                deselectItem(item);
                return false;
            }
        }, false);
        fastAdapter.s();
    }

    /**
     * Deselect by position
     *
     * @param position     index
     * @param selectionSet the set from which this item should be removed
     */
    public void deselectPosition(int position, @Nullable Iterator<Integer> selectionSet) {
        Item item = fastAdapter.f0(position);
        if (item == null) {
            return;
        }
        deselectItemAt(item, position, selectionSet);
    }

    /**
     * @param item         item
     * @param position     index
     * @param selectionSet the set from which this item should be removed
     */
    public void deselectItemAt(Item item, int position, @Nullable Iterator<Integer> selectionSet) {
        // A non-null selectionSet must be an iterator that was just advanced onto this item,
        // otherwise remove() throws IllegalStateException.
        item.b(false);
        if (selectionSet != null) {
            selectionSet.remove();
        }
        // Negative positions, such as those from deselectItem, skip the per-position t call.
        if (position >= 0) {
            fastAdapter.t(position);
        }
        if (selectionListener != null) {
            selectionListener.a(item, false);
        }
    }

    /**
     * Get all selected items
     *
     * @return a set with all selected items
     */
    public Set<Item> getSelectedItems() {
        final Set<Item> selectedItems = new n.b_2<>();
        fastAdapter.z0(new a_2<Item>() {
            @Override
            public boolean a(c_2<Item> adapter, int pos, Item item, int relativePos) {
                if (item.c()) {
                    selectedItems.add(item);
                }
                return false;
            }
        }, false);
        return selectedItems;
    }

    /**
     * Get positions of all selected items
     *
     * @return a set with all positions of selected items
     */
    public Set<Integer> getSelectedPositions() {
        final Set<Integer> selectedItems = new n.b_2<>();
        // Checks positions 0 to k() - 1 through f0(i).c().
        for (int i = 0, integerSize = fastAdapter.k(); i < integerSize; i++) {
            if (fastAdapter.f0(i).c()) {
                selectedItems.add(i);
            }
        }
        return selectedItems;
    }

    /**
     * Select by position
     *
     * @param position       index
     * @param considerSelectableFlag true to skip items that are not selectable
     */
    public void selectIndex(int position, boolean fireEvent, boolean considerSelectableFlag) {
        b_2.e_2<Item> ie = fastAdapter.m0(position);
        // Selects only when m0 returns an entry whose b is non-null.
        if (ie != null && ie.b != null) {
            selectItem(ie.a, ie.b, position, fireEvent, considerSelectableFlag);
        }
    }

    /**
     * Select by item
     *
     * @param adapter                the adapter holding the item
     * @param item                   item
     * @param position               index
     * @param fireEvent              true to notify the adapter's click listener
     * @param considerSelectableFlag true to skip items that are not selectable
     */
    public void selectItem(c_2<Item> adapter, final Item item, int position, boolean fireEvent, boolean considerSelectableFlag) {
        // The select() and selectPosition path passes false here, so toggleSelection relies on its
        // own item.a() check.
        if (considerSelectableFlag && !item.a()) {
            return;
        }
        item.b(true);
        fastAdapter.t(position);
        if (selectionListener != null) {
            selectionListener.a(item, true);
        }

        if (fastAdapter.h0() != null && fireEvent) {
            // Passes null as the first argument, since no view is involved.
            fastAdapter.h0().a(null, adapter, item, position);
        }
    }

    /**
     * deselect by item
     *
     * @param item     item
     */
    public void deselectItem(final Item item) {
        deselectItemAt(item, -1, null);
    }

    /**
     * Deselects the given items
     *
     * @param items the items which should get deselected
     */
    public void deselectItems(final Set<Item> items) {
        fastAdapter.z0(new a_2<Item>() {
            @Override
            public boolean a(c_2<Item> v, int pos, Item item, int relativePos) {
                if (items.contains(item)) {
                    // Passes relativePos, as selectById does.
                    deselectItemAt(item, relativePos, null);
                }
                return false;
            }
        }, false);
    }

    /**
     * Select by position
     *
     * @param position index
     */
    public void select(int position) {
        selectPosition(position, false);
    }

    /**
     * @param position index
     */
    public void deselect(int position) {
        deselectPosition(position, null);
    }

    /**
     * Select by position
     *
     * @param position index
     */
    public void selectPosition(int position, boolean fireEvent) {
        selectIndex(position, fireEvent, false);
    }

    /**
     * Selects all items which match the identifier
     *
     * @param identifier id which should be selected
     */
    public void selectById(final long identifier, final boolean fireEvent, final boolean considerSelectableFlag) {
        fastAdapter.z0(new a_2<Item>() {
            @Override
            public boolean a(c_2<Item> adapter, int position, Item item, int relativePosition) {
                if (item.i() == identifier) {
                    selectItem(adapter, item, relativePosition, fireEvent, considerSelectableFlag);
                    return true;
                }
                return false;
            }
        }, true);
    }

    /**
     * The setters return this so they can be chained.
     */
    public SelectionManager<Item> setMultiSelect(boolean multi) {
        multiSelect = multi;
        return this;
    }

    public SelectionManager<Item> setSelectOnLongPress(boolean selectOnLongPress) {
        this.selectOnLongPress = selectOnLongPress;
        return this;
    }

    public SelectionManager<Item> setAllowDeselect(boolean allowDeselect) {
        this.allowDeselect = allowDeselect;
        return this;
    }

    public SelectionManager<Item> setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

}
