package com.nornetor.newadvantagenx.utils.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornetor.newadvantagenx.EvteLixApplication;

/**
 * Registered by EvteLixApplication for CONNECTIVITY_ACTION; refreshes the application's
 * ConnectivityChecker, which tells its listeners.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EvteLixApplication.getInstance(context).connection.refresh();
    }
}
