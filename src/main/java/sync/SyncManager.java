/*
 * A lazily created shared instance that listens for connectivity events. It turns a forced sync
 * into an immediate SyncAdapter request and ignores network-available events.
 */
package sync;

import com.nornetor.newadvantagenx.EvteLixApplication;

import connectivity.ConnectivityAware;
import connectivity.ConnectivityChecker;

public class SyncManager implements ConnectivityAware {

    private static SyncManager instance;

    private final EvteLixApplication application;

    /**
     * The application from the first call is kept, and later arguments are ignored.
     */
    public static SyncManager getInstance(EvteLixApplication application) {
        if (instance == null) {
            instance = new SyncManager(application);

        }
        return instance;
    }

    public SyncManager(EvteLixApplication application) {
        this.application = application;
    }

    @Override
    public void onNetworkAvailable(boolean isFastConnection) {
    }

    @Override
    public void onForceSync() {
        SyncAdapter.requestSyncNow(application);
    }

    /**
     * Registers this instance so the checker delivers its events here.
     */
    public void accept(ConnectivityChecker thisApp) {
        thisApp.addListener(this);
    }

}
