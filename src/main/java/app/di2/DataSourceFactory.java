/*
 * Creates the PersistentDataSource through NetworkModule.provideDatabase from the application and
 * the AuthSession, resolving them in that order on every get(). Its output type is an input to
 * HttpClientFactory, StorageProviderFactory and ConfigProviderFactory.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.brivedex.AuthSession;
import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;
import persistent.PersistentDataSource;

public final class DataSourceFactory implements Provider<PersistentDataSource> {
  private final NetworkModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  private final Provider<AuthSession> sessionProvider;

  public DataSourceFactory(
      NetworkModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<AuthSession> sessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PersistentDataSource get() {
    return provideDatabase(module, applicationProvider.get(), sessionProvider.get());
  }

  /**
   * create only stores the module and providers; nothing is resolved until get().
   */
  public static DataSourceFactory create(
      NetworkModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<AuthSession> sessionProvider) {
    return new DataSourceFactory(module, applicationProvider, sessionProvider);
  }

  /**
   * Static entry for callers that already hold the application and session; a null from the module
   * throws NullPointerException.
   */
  public static PersistentDataSource provideDatabase(
      NetworkModule module, EvteLixApplication application, AuthSession session) {
    return Preconditions.checkNotNull(module.provideDatabase(application, session));
  }
}
