/*
 * Holds a TabsController from attach until release, which RecentFragment calls in onStart and
 * onStop; release nulls it so no controller is kept afterwards.
 */
package com.nornetor.newadvantagenx.history;

import android.content.Context;

import recenthistory.RecentItemCallback;
import recenthistory.TabsController;

public class RecentPresenter implements RecentItemCallback {
    private final Context context;

    private TabsController listener;

    RecentPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void release() {
        listener = null;
    }

    @Override
    public void attach(TabsController listener) {
        this.listener = listener;
    }

}
