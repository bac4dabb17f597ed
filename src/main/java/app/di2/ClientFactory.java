/*
 * Supplies AssessmentsRemoteDataSource by handing DataModule.provideRemoteStore an ApiService and
 * an AuthSession, each pulled from its provider on every get(); whether those are shared instances
 * depends on the providers passed in.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.model.AssessmentsRemoteDataSource;
import app.brivedex.AuthSession;
import javax.inject.Provider;
import data.remote.ApiService;

public final class ClientFactory implements Provider<AssessmentsRemoteDataSource> {
  private final DataModule module;

  /**
   * Supplies the ApiService, the type CacheFactory produces.
   */
  private final Provider<ApiService> cacheProvider;

  private final Provider<AuthSession> sessionProvider;

  public ClientFactory(
      DataModule module,
      Provider<ApiService> cacheProvider,
      Provider<AuthSession> sessionProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AssessmentsRemoteDataSource get() {
    return provideRemoteStore(module, cacheProvider.get(), sessionProvider.get());
  }

  public static ClientFactory create(
      DataModule module,
      Provider<ApiService> cacheProvider,
      Provider<AuthSession> sessionProvider) {
    return new ClientFactory(module, cacheProvider, sessionProvider);
  }

  /**
   * A null from the module fails here with NullPointerException; the result is the remote-source
   * type ManagerFactory takes.
   */
  public static AssessmentsRemoteDataSource provideRemoteStore(
      DataModule module, ApiService cache, AuthSession session) {
    return Preconditions.checkNotNull(module.provideRemoteStore(cache, session));
  }
}
