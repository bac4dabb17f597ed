/*
 * Whatever broadcast it receives, it logs a TOKEN_EXPIRED analytics event and then starts the
 * login flow, ignoring the intent's contents.
 */
package com.nornetor.newadvantagenx.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.login.LoginActivity;

public class AuthReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EvteLixApplication.getInstance(context).analyticsModel.logEvent("TOKEN_EXPIRED");
        LoginActivity.startLoginFlow(context);
    }
}
