package recenthistory;

/**
 * Bound to a TabsController through attach and released through release.
 */
public interface RecentItemCallback {

    void release();


    /**
     * @param controller the instance of the tabs controller
     */
    void attach(TabsController controller);
}
