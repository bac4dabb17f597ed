/*
 * Builds LoginRepository through AuthModule.provideAuthRepository from four inputs: the
 * BriveDexDelegate, the AuthSession, a RemoteDataSourceImpl and a PersistentDataSource3. get()
 * resolves those providers left to right in that order on every call, and the static
 * provideAuthRepository rejects a null result with NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.login.LoginRepository;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import javax.inject.Provider;
import data.remote.RemoteDataSourceImpl;
import persistent.PersistentDataSource3;

public final class RepositoryFactory implements Provider<LoginRepository> {
  private final AuthModule module;

  /**
   * The delegate type that NxApiFactory supplies.
   */
  private final Provider<BriveDexDelegate> nxApiProvider;

  private final Provider<AuthSession> sessionProvider;

  private final Provider<RemoteDataSourceImpl> cacheProvider;

  /**
   * PersistentDataSource3, the type StorageProviderFactory produces; PreferenceStoreFactory takes
   * the same type.
   */
  private final Provider<PersistentDataSource3> storeProvider;

  public RepositoryFactory(
      AuthModule module,
      Provider<BriveDexDelegate> nxApiProvider,
      Provider<AuthSession> sessionProvider,
      Provider<RemoteDataSourceImpl> cacheProvider,
      Provider<PersistentDataSource3> storeProvider) {
    this.module = module;
    this.nxApiProvider = nxApiProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LoginRepository get() {
    // If one provider throws, the providers after it in this argument list are not resolved and
    // the module is not called.
    return provideAuthRepository(
        module, nxApiProvider.get(), sessionProvider.get(), cacheProvider.get(), storeProvider.get());
  }

  public static RepositoryFactory create(
      AuthModule module,
      Provider<BriveDexDelegate> nxApiProvider,
      Provider<AuthSession> sessionProvider,
      Provider<RemoteDataSourceImpl> cacheProvider,
      Provider<PersistentDataSource3> storeProvider) {
    return new RepositoryFactory(
        module, nxApiProvider, sessionProvider, cacheProvider, storeProvider);
  }

  public static LoginRepository provideAuthRepository(
      AuthModule module,
      BriveDexDelegate nxApi,
      AuthSession session,
      RemoteDataSourceImpl cache,
      PersistentDataSource3 store) {
    return Preconditions.checkNotNull(module.provideAuthRepository(nxApi, session, cache, store));
  }
}
