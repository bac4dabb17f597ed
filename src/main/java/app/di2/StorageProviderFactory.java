/*
 * Builds PersistentDataSource3 through NetworkModule.provideSettingsRepository from the
 * application, AuthSession, ConfigSource and PersistentDataSource. get() resolves those four
 * providers left to right in that order on every call, and the static provideSettingsRepository
 * throws NullPointerException if the module returns null.
 */
package app.di2;

import config.ConfigSource;
import dagger.internal.Preconditions;
import app.brivedex.AuthSession;
import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;
import persistent.PersistentDataSource;
import persistent.PersistentDataSource3;

public final class StorageProviderFactory implements Provider<PersistentDataSource3> {
  private final NetworkModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  private final Provider<AuthSession> sessionProvider;

  private final Provider<ConfigSource> configProvider;

  /**
   * PersistentDataSource, DataSourceFactory's output type; when that factory backs this provider,
   * one get() here resolves an AuthSession twice.
   */
  private final Provider<PersistentDataSource> storeProvider;

  public StorageProviderFactory(
      NetworkModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<AuthSession> sessionProvider,
      Provider<ConfigSource> configProvider,
      Provider<PersistentDataSource> storeProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PersistentDataSource3 get() {
    // Same input types and order as HttpClientFactory.get, but it calls NetworkModule and returns
    // a different type.
    return provideSettingsRepository(module, applicationProvider.get(), sessionProvider.get(), configProvider.get(), storeProvider.get());
  }

  public static StorageProviderFactory create(
      NetworkModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<AuthSession> sessionProvider,
      Provider<ConfigSource> configProvider,
      Provider<PersistentDataSource> storeProvider) {
    return new StorageProviderFactory(module, applicationProvider, sessionProvider, configProvider, storeProvider);
  }

  /**
   * Its output is the PersistentDataSource3 that RepositoryFactory and PreferenceStoreFactory
   * take.
   */
  public static PersistentDataSource3 provideSettingsRepository(
      NetworkModule module,
      EvteLixApplication application,
      AuthSession session,
      ConfigSource config,
      PersistentDataSource store) {
    return Preconditions.checkNotNull(module.provideSettingsRepository(application, session, config, store));
  }
}
