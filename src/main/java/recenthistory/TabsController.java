package recenthistory;

/**
 * A screen that the recent presenter controls; it is told when it is hidden.
 */
public interface TabsController {

    void onHide();
}
