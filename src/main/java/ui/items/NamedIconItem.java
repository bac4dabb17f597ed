/*
 * Describes a list item with a selectable flag, an icon, a name and a description. Its
 * with-methods return the item type T.
 */
package ui.items;

import adapter.BaseItem;

import holder.IconHolder;
import holder.TextHolder;

public interface NamedIconItem<T> extends BaseItem<T> {
    boolean isSelectable();

    IconHolder getIcon();

    TextHolder getName();

    T withName(String name);

    TextHolder getDescription();

    T withDescription(String description);
}
