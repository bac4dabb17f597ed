/*
 * Declares an item that exposes its name as a TextHolder.
 */
package ui.items;

import holder.TextHolder;

public interface NamedItem<T> {

    TextHolder getName();
}
