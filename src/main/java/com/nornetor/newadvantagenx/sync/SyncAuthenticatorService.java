/*
 * Bound service that creates a SyncAuthenticator in onCreate and returns that authenticator's
 * binder to every client that binds.
 */
package com.nornetor.newadvantagenx.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import sync.SyncAuthenticator;

public class SyncAuthenticatorService extends Service {
    private SyncAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new SyncAuthenticator(this);
    }

}
