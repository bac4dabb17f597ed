/*
 * Turns the application, pulled from its Provider at call time, into the default SharedPreferences
 * through ConfigModule.providePreferences. The application is not resolved when the factory is
 * built, only on each get().
 */
package app.di;

import android.content.SharedPreferences;
import com.nornetor.newadvantagenx.EvteLixApplication;
import dagger.internal.Preconditions;
import di.ConfigModule;
import javax.inject.Provider;

/**
 * Provides the application's default preferences from ConfigModule.providePreferences.
 */
public final class PreferencesFactory implements Provider<SharedPreferences> {
  private final ConfigModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  public PreferencesFactory(ConfigModule module, Provider<EvteLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null SharedPreferences from the module throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.providePreferences(applicationProvider.get()));
  }

  public static PreferencesFactory create(ConfigModule module, Provider<EvteLixApplication> applicationProvider) {
    return new PreferencesFactory(module, applicationProvider);
  }
}
