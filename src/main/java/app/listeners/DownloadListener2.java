package app.listeners;

/**
 * Clicks on a title tile's download, delete and lock views.
 */
public interface DownloadListener2 extends TileClickListener {

    void onItemDownloadAction(Integer[] ids);

    void onItemRemove(Integer[] ids);

    void onLockedItemClick(Integer[] ids);
}
