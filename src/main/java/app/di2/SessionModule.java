/*
 * Supplies TimeoutControl as a SessionTimeout wrapping the given AuthSession, one per call.
 */
package app.di2;

import app.brivedex.AuthSession;
import session.timeout.SessionTimeout;
import session.timeout.TimeoutControl;

public class SessionModule {

  public TimeoutControl provideSession(AuthSession authSession) {
    return new SessionTimeout(authSession);
  }
}
