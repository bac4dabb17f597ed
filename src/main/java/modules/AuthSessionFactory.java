/*
 * Dagger provider for the AuthSession. Each get pulls the application from its provider and hands
 * it to the module; this class caches nothing, so every get calls the module again.
 */
package modules;

import app.brivedex.AuthSession;
import com.nornetor.newadvantagenx.EvteLixApplication;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AuthSession from StorageModule.provideAuthSession.
 */
public final class AuthSessionFactory implements Provider<AuthSession> {
  private final StorageModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  public AuthSessionFactory(StorageModule module, Provider<EvteLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AuthSession get() {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // session never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideAuthSession(applicationProvider.get()));
  }

  public static AuthSessionFactory create(StorageModule module, Provider<EvteLixApplication> applicationProvider) {
    return new AuthSessionFactory(module, applicationProvider);
  }
}
