/*
 * Dagger provider for RemoteDataSourceImpl. Each get resolves the ApiService and AuthSession
 * providers and passes both to the network module, which builds the data source; nothing is cached
 * here.
 */
package modules;

import app.di2.NetworkModule;

import app.brivedex.AuthSession;
import dagger.internal.Preconditions;
import data.remote.ApiService;
import data.remote.RemoteDataSourceImpl;
import javax.inject.Provider;

/**
 * Provides the login data source from NetworkModule.provideRemoteDataSource.
 */
public final class RemoteDataSourceFactory implements Provider<RemoteDataSourceImpl> {
  private final NetworkModule module;

  private final Provider<ApiService> apiProvider;

  private final Provider<AuthSession> authSessionProvider;

  public RemoteDataSourceFactory(NetworkModule module, Provider<ApiService> apiProvider, Provider<AuthSession> authSessionProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public RemoteDataSourceImpl get() {
    // A null result from the module raises NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteDataSource(apiProvider.get(), authSessionProvider.get()));
  }

  public static RemoteDataSourceFactory create(NetworkModule module, Provider<ApiService> apiProvider, Provider<AuthSession> authSessionProvider) {
    return new RemoteDataSourceFactory(module, apiProvider, authSessionProvider);
  }
}
