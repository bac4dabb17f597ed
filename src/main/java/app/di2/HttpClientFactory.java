/*
 * Assembles AssessmentsPersistentSource via DataModule.provideLocalStore from four inputs: the
 * application, the AuthSession, a ConfigSource and a PersistentDataSource. get() resolves the four
 * providers left to right in that order each time and forwards the results to the static
 * provideLocalStore, which throws NullPointerException on a null result.
 */
package app.di2;

import config.ConfigSource;
import dagger.internal.Preconditions;
import app.model.AssessmentsPersistentSource;
import app.brivedex.AuthSession;
import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;
import persistent.PersistentDataSource;

public final class HttpClientFactory implements Provider<AssessmentsPersistentSource> {
  private final DataModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  private final Provider<AuthSession> sessionProvider;

  private final Provider<ConfigSource> configProvider;

  /**
   * PersistentDataSource, the type DataSourceFactory produces; StorageProviderFactory takes the
   * same four input types but calls NetworkModule instead.
   */
  private final Provider<PersistentDataSource> storeProvider;

  public HttpClientFactory(
      DataModule module,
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
  public AssessmentsPersistentSource get() {
    // If one provider throws, the providers after it are not resolved and provideLocalStore never
    // runs.
    return provideLocalStore(module, applicationProvider.get(), sessionProvider.get(), configProvider.get(), storeProvider.get());
  }

  public static HttpClientFactory create(
      DataModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<AuthSession> sessionProvider,
      Provider<ConfigSource> configProvider,
      Provider<PersistentDataSource> storeProvider) {
    return new HttpClientFactory(module, applicationProvider, sessionProvider, configProvider, storeProvider);
  }

  /**
   * Its output is the AssessmentsPersistentSource that ManagerFactory takes.
   */
  public static AssessmentsPersistentSource provideLocalStore(
      DataModule module,
      EvteLixApplication application,
      AuthSession session,
      ConfigSource config,
      PersistentDataSource store) {
    return Preconditions.checkNotNull(module.provideLocalStore(application, session, config, store));
  }
}
