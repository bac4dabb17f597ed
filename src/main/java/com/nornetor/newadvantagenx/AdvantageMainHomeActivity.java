/*
 * Shared base for the tablet and handset home screens. It picks which of the two to launch from
 * the tablet flag and builds the matching navigation destination. It hooks the auth model observer
 * in onCreate and requests an immediate sync on every resume when the device is connected and a
 * password is stored. Subclasses get Dagger injection through the exposed injector and inherit a
 * state save that stores nothing.
 */
package com.nornetor.newadvantagenx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;

import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.android.HasAndroidInjector;

import app.ui2.AuthFlowHelper;
import app.ui2.LaunchActivityEvent;

import androidx.navigation.ActivityNavigator.Extras;

import sync.SyncAdapter;

public abstract class AdvantageMainHomeActivity extends NxBaseActivity implements HasAndroidInjector {
  public DispatchingAndroidInjector<Object> androidInjector;

  /**
   * The Handler made here binds to the looper of the thread that builds the activity, so onChange
   * runs on that thread.
   */
  private final ContentObserver contentObserver = new ContentObserver(new Handler()) {
    @Override
    public void onChange(boolean selfChange) {
      AdvantageMainHomeActivity.this.reloadContent(0);
    }
  };

  public static void startMainActivity(Context context, boolean newTask) {
    Intent i = new Intent(context, EvteLixApplication.tablet ? AdvantageMainNxTabletActivity.class : EvteLixHandsetActivity.class);
    // NEW_TASK with CLEAR_TASK drops whatever the existing task holds, so the chosen home activity
    // becomes its only activity.
    if (newTask)
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    context.startActivity(i);

  }

  private void checkSessionState() {
    EvteLixApplication app = EvteLixApplication.getInstance(this);
    // Sync is requested only when the connection is up and an account password is stored;
    // otherwise resuming does nothing here.
    if (app.connection.connected) {
      if (SyncAdapter.hasAccountPassword(null, null, this)) {
        SyncAdapter.requestSyncNow(app);
      }
    }
  }

  public static LaunchActivityEvent buildMainDestination(Context context, boolean requestSync) {
    Extras.Builder extras = new Extras.Builder();
    extras.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // The NEW_TASK and CLEAR_TOP flags travel with the destination only when requestSync is true;
    // otherwise the extras are null.
    return new LaunchActivityEvent(EvteLixApplication.tablet ? R.id.advantageMainNxTabletActivity : R.id.evteLixHandsetActivity, null, requestSync ? extras.build() : null, false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AuthFlowHelper.observe(EvteLixApplication.getInstance(this).authModel, this);
  }

  @Override
  @SuppressLint("MissingSuperCall")
  protected void onSaveInstanceState(Bundle outState) {
    //Prevent superclass from saving any state
  }

  @Override
  protected void onResume() {
    super.onResume();
    checkSessionState();
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  @Override
  protected void onTitleLaunch(Title title, String parentTagId) {
    EvteLixApplication.getInstance(this).analyticsModel.logEvent("TITLE_DETAIL, from: HomeScreen parentId: " + parentTagId + "type: " + title.getContent().getContentType()
        + ", titleId: " + title.getTitleID() + "; resourceId: " + title.getContent().getCurrentResourceId());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
