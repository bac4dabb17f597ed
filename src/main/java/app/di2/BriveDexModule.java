package app.di2;

import android.content.SharedPreferences;

import app.brivedex.BriveDexDelegate;
import com.calrifen.BriveDex;
import com.nornetor.newadvantagenx.EvteLixApplication;

public class BriveDexModule {

  public BriveDexDelegate provideNxApi(BriveDex briveDex) {
    return new BriveDexDelegate(briveDex);
  }

  /**
   * Package-private, so BriveDexFactory reaches it from the same package. The third argument is
   * true only in non-debuggable builds.
   */
  BriveDex createBriveDex(EvteLixApplication application, SharedPreferences store) {
    return new BriveDex(application, store,
        !EvteLixApplication.debuggable,
        application.buildSignature(true), application.buildSignature(false));
  }
}
