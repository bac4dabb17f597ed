/*
 * Dagger provider for the home data source. Each get reads the application and the
 * PersistentDataSource from their providers and passes both to the network module, caching nothing
 * itself.
 */
package modules;

import app.di2.NetworkModule;

import com.nornetor.newadvantagenx.EvteLixApplication;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import persistent.HomeDataSource;
import persistent.PersistentDataSource;

/**
 * Provides the home feed data source from NetworkModule.provideLocalDao.
 */
public final class HomeDataSourceFactory implements Provider<HomeDataSource> {
  private final NetworkModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  private final Provider<PersistentDataSource> databaseProvider;

  public HomeDataSourceFactory(NetworkModule module, Provider<EvteLixApplication> applicationProvider, Provider<PersistentDataSource> databaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HomeDataSource get() {
    // The providers are resolved in argument order, application first. A null result from the
    // module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideLocalDao(applicationProvider.get(), databaseProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static HomeDataSourceFactory create(NetworkModule module, Provider<EvteLixApplication> applicationProvider, Provider<PersistentDataSource> databaseProvider) {
    return new HomeDataSourceFactory(module, applicationProvider, databaseProvider);
  }
}
