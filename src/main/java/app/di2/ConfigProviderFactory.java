/*
 * Builds UserRepository through FeatureModule.provideFeature from a BriveDexDelegate and a
 * PersistentDataSource; get() resolves the delegate provider first, then the data-source provider,
 * and passes both to the static method.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.brivedex.BriveDexDelegate;
import app.profile.UserRepository;
import javax.inject.Provider;
import persistent.PersistentDataSource;

public final class ConfigProviderFactory implements Provider<UserRepository> {
  private final FeatureModule module;

  /**
   * The same BriveDexDelegate type that NxApiFactory produces.
   */
  private final Provider<BriveDexDelegate> nxApiProvider;

  /**
   * PersistentDataSource, the type DataSourceFactory produces.
   */
  private final Provider<PersistentDataSource> configProvider;

  public ConfigProviderFactory(
      FeatureModule module,
      Provider<BriveDexDelegate> nxApiProvider,
      Provider<PersistentDataSource> configProvider) {
    this.module = module;
    this.nxApiProvider = nxApiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public UserRepository get() {
    return provideFeature(module, nxApiProvider.get(), configProvider.get());
  }

  public static ConfigProviderFactory create(
      FeatureModule module,
      Provider<BriveDexDelegate> nxApiProvider,
      Provider<PersistentDataSource> configProvider) {
    return new ConfigProviderFactory(module, nxApiProvider, configProvider);
  }

  /**
   * Rejects a null UserRepository with NullPointerException instead of passing it on.
   */
  public static UserRepository provideFeature(
      FeatureModule module, BriveDexDelegate nxApi, PersistentDataSource config) {
    return Preconditions.checkNotNull(module.provideFeature(nxApi, config));
  }
}
