package connectivity;

/**
 * Listener of ConnectivityChecker. Every callback has an empty default, so a listener overrides
 * only the ones it needs.
 */
public interface ConnectivityAware {

    /**
     * A connection came up; isFastConnection is true when it is not metered.
     */
    default void onNetworkAvailable(boolean isFastConnection) {
    }

    /**
     * The connection state changed, in either direction.
     */
    default void onConnectivityChanged(boolean isConnected) {
    }

    /**
     * Same event as onConnectivityChanged.
     */
    default void onConnectionChanged(boolean isConnected) {
    }

    /**
     * An existing connection went down.
     */
    default void onConnectionLost() {
    }

    /**
     * A requested check found no connection.
     */
    default void onConnectionUnavailable() {
    }

    /**
     * Shows the user that there is no connection.
     */
    default void showNoConnectionSnackbar() {
    }

    default void onForceSync() {
    }

    default void onNetworkRetry() {
    }
}
