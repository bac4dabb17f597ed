package listeners;

/**
 * Links followed inside a home screen row.
 */
public interface TileActionListener {

    /**
     * Returns true when the link was handled and the row must not load it.
     */
    boolean onFilterCheck(String link);
}
