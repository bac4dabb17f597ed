/*
 * Supplies ViewState as a new DataSynchronizer built from the application and
 * SyncAdapter.getSyncPreferences(application).
 */
package app.di2;

import app.brivedex.ViewState;
import com.nornetor.newadvantagenx.EvteLixApplication;
import sync.DataSynchronizer;
import sync.SyncAdapter;

public class TrackerModule {

  public ViewState provideTracker(EvteLixApplication application) {
    return new DataSynchronizer(application, SyncAdapter.getSyncPreferences(application));
  }
}
