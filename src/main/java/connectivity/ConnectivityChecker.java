package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the device's connection state, read from ConnectivityManager, and tells the registered
 * listeners when it changes. ConnectivityReceiver calls refresh on every connectivity broadcast.
 */
public class ConnectivityChecker {

    /**
     * True while the active network is connected.
     */
    public boolean connected;

    /**
     * True while some network is active, connected or still connecting.
     */
    public boolean enabled;

    private boolean fast;

    private boolean autoCheck = true;

    private final ConnectivityManager manager;

    private final List<ConnectivityAware> listeners = new CopyOnWriteArrayList<>();

    public ConnectivityChecker(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        readState();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Reads the state again. When connected changes, the listeners hear of it.
     */
    public void refresh() {
        boolean wasConnected = connected;
        readState();
        if (wasConnected != connected) {
            for (ConnectivityAware listener : listeners) {
                listener.onConnectivityChanged(connected);
                listener.onConnectionChanged(connected);
                if (connected) {
                    listener.onNetworkAvailable(fast);
                } else {
                    listener.onConnectionLost();
                }
            }
        }
    }

    /**
     * Refreshes the state; with auto check on, a missing connection is reported to the listeners.
     */
    public void checkConnection() {
        refresh();
        if (!connected && autoCheck) {
            for (ConnectivityAware listener : listeners) {
                listener.onConnectionUnavailable();
                listener.showNoConnectionSnackbar();
            }
        }
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public void addListener(ConnectivityAware listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectivityAware listener) {
        listeners.remove(listener);
    }

    private void readState() {
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
        enabled = info != null && info.isConnectedOrConnecting();
        fast = connected && !manager.isActiveNetworkMetered();
    }
}
