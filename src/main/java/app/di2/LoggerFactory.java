/*
 * Wraps LoggerModule.provideLogger as a Provider of Logger: each get() resolves the application
 * and asks the module for a Logger, which the static provideLogger checks is non-null, throwing
 * NullPointerException otherwise.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.brivedex.Logger;
import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;

public final class LoggerFactory implements Provider<Logger> {
  private final LoggerModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  public LoggerFactory(
      LoggerModule module, Provider<EvteLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Logger get() {
    return provideLogger(module, applicationProvider.get());
  }

  public static LoggerFactory create(
      LoggerModule module, Provider<EvteLixApplication> applicationProvider) {
    return new LoggerFactory(module, applicationProvider);
  }

  /**
   * The module builds a new LoggerImpl per call, so each get() returns a distinct Logger.
   */
  public static Logger provideLogger(LoggerModule module, EvteLixApplication application) {
    return Preconditions.checkNotNull(module.provideLogger(application));
  }
}
