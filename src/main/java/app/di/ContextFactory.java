/*
 * Exposes ConfigModule.provideContext as a Provider<Context>, calling the module afresh on every
 * get() and throwing NullPointerException if it returns null.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import di.ConfigModule;
import javax.inject.Provider;

/**
 * Provides the application context from ConfigModule.provideContext.
 */
public final class ContextFactory implements Provider<Context> {
  private final ConfigModule module;

  public ContextFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static ContextFactory create(ConfigModule module) {
    return new ContextFactory(module);
  }
}
