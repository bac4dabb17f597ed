/*
 * Provides TimeoutControl by passing the resolved AuthSession to SessionModule.provideSession,
 * which returns a new SessionTimeout per call; the static provideSession throws
 * NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.brivedex.AuthSession;
import javax.inject.Provider;
import session.timeout.TimeoutControl;

public final class SessionFactory implements Provider<TimeoutControl> {
  private final SessionModule module;

  private final Provider<AuthSession> sessionProvider;

  public SessionFactory(
      SessionModule module, Provider<AuthSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TimeoutControl get() {
    return provideSession(module, sessionProvider.get());
  }

  /**
   * create only stores the module and provider; the session is not resolved until get().
   */
  public static SessionFactory create(
      SessionModule module, Provider<AuthSession> sessionProvider) {
    return new SessionFactory(module, sessionProvider);
  }

  public static TimeoutControl provideSession(SessionModule module, AuthSession session) {
    return Preconditions.checkNotNull(module.provideSession(session));
  }
}
