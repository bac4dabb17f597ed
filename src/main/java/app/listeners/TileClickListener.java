package app.listeners;

/**
 * Clicks on a tile. ids holds the tile's tag ids with its adapter position last.
 */
public interface TileClickListener {

    void onItemOpen(Integer[] ids);

    void onDisabledItemClick(Integer[] ids);
}
