package app.listeners;

/**
 * Clicks on a title tile's description button.
 */
public interface InfoListener {

    void onItemSaved(Integer[] ids);
}
