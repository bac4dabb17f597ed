package modules;

import com.calrifen.auth.Auth;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.brivedex.AuthSession;

public class StorageModule {

  /**
   * The session is the process-wide Auth, which keeps the signed-in user in the preferences.
   */
  public AuthSession provideAuthSession(EvteLixApplication application) {
    return Auth.with(application);
  }
}
