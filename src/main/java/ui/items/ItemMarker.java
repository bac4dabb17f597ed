/*
 * Generic marker interface that declares no methods at all.
 */
package ui.items;

public interface ItemMarker<T> {}
