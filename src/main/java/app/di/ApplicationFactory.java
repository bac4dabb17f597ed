/*
 * Wraps ConfigModule.provideApplication in a Provider<EvteLixApplication>, the form the factories
 * below take the application in.
 */
package app.di;

import com.nornetor.newadvantagenx.EvteLixApplication;
import dagger.internal.Preconditions;
import di.ConfigModule;
import javax.inject.Provider;

/**
 * Provides the application from ConfigModule.provideApplication.
 */
public final class ApplicationFactory implements Provider<EvteLixApplication> {
  private final ConfigModule module;

  public ApplicationFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public EvteLixApplication get() {
    // The module is asked again on every get(), and a null from it throws NullPointerException
    // here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }

  public static ApplicationFactory create(ConfigModule module) {
    return new ApplicationFactory(module);
  }
}
