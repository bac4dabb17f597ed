/*
 * Callback interface with one no-argument method, onRefresh, for refresh requests.
 */
package recenthistory;

public interface RecentRefreshListener {

    void onRefresh();
}
