/*
 * Receives a click on an expandable list item together with the clicked view.
 */
package ui.items;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(ExpandableItem item, View view);
}
