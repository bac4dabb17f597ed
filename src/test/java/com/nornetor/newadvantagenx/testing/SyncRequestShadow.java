package com.nornetor.newadvantagenx.testing;

import android.content.ContentResolver;
import android.content.SyncRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Robolectric shadows ContentResolver's account/authority sync calls but not
 * requestSync(SyncRequest), which the app uses for its periodic sync: hand it on to the shadowed
 * calls so that the request is kept where Robolectric keeps the others.
 */
@Implements(ContentResolver.class)
public class SyncRequestShadow extends ShadowContentResolver {
    @Implementation
    protected static void requestSync(SyncRequest request) {
        if (request.isPeriodic()) {
            ContentResolver.addPeriodicSync(request.getAccount(), request.getProvider(), request.getBundle(), request.getSyncRunTime());
        } else {
            ContentResolver.requestSync(request.getAccount(), request.getProvider(), request.getBundle());
        }
    }
}
