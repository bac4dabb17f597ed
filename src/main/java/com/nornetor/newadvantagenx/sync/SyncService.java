/*
 * Bound service exposing one SyncAdapter shared by all instances of this service; onCreate builds
 * it once, and onBind returns its binder.
 */
package com.nornetor.newadvantagenx.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import sync.SyncAdapter;

public class SyncService extends Service {

    /**
     * A static lock, so concurrent onCreate calls cannot build two adapters.
     */
    private static final Object syncLock = new Object();

    private static SyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return (syncAdapter.getSyncAdapterBinder());
    }
}
