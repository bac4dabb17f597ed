/*
 * Builds the connectivity checker by passing the application, taken from its own Provider, into
 * ConfigModule.provideConnectivityChecker. Both dependencies are fixed at construction. The
 * application is resolved only when get() runs, so building this factory does not need the
 * application yet.
 */
package app.di;

import connectivity.ConnectivityChecker;
import com.nornetor.newadvantagenx.EvteLixApplication;
import dagger.internal.Preconditions;
import di.ConfigModule;
import javax.inject.Provider;

/**
 * Provides the connectivity checker from ConfigModule.provideConnectivityChecker.
 */
public final class ConnectivityCheckerFactory implements Provider<ConnectivityChecker> {
  private final ConfigModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  public ConnectivityCheckerFactory(ConfigModule module, Provider<EvteLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityChecker get() {
    // Each get() calls the module again and turns a null result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityChecker(applicationProvider.get()));
  }

  public static ConnectivityCheckerFactory create(ConfigModule module, Provider<EvteLixApplication> applicationProvider) {
    return new ConnectivityCheckerFactory(module, applicationProvider);
  }
}
