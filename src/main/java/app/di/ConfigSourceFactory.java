/*
 * Exposes ConfigModule.provideConfigSource as a Provider<ConfigSource>. The factory holds only the
 * module and hands each get() to it.
 */
package app.di;

import config.ConfigSource;
import dagger.internal.Preconditions;
import di.ConfigModule;
import javax.inject.Provider;

/**
 * Provides the download keeper from ConfigModule.provideConfigSource.
 */
public final class ConfigSourceFactory implements Provider<ConfigSource> {
  private final ConfigModule module;

  public ConfigSourceFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigSource get() {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideConfigSource());
  }

  public static ConfigSourceFactory create(ConfigModule module) {
    return new ConfigSourceFactory(module);
  }
}
