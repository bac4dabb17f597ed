package sync;

import app.brivedex.ViewState;

/**
 * Members injector for SyncAdapter.
 */
public final class SyncControllerInjector {

    /**
     * Inject the sync worker.
     *
     * @param instance the sync adapter
     * @param syncWorker the sync worker
     */
    public static void injectSyncWorker(SyncAdapter instance, ViewState syncWorker) {
        // Must be set before SyncAdapter's constructor calls syncWorker.onStart.
        instance.syncWorker = syncWorker;
    }
}
