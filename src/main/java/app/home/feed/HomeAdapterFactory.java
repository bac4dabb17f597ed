/*
 * Provides HomeScreenViewModel instances for injection. Each get() pulls the application, the
 * persistent data source and the menu presenter from their providers and builds a new view model
 * through newInstance. The static create wraps the three providers in a factory, and newInstance
 * builds a view model directly from resolved values.
 */
package app.home.feed;

import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.menu.presenter.MenuPresenter;
import persistent.PersistentDataSource3;

public final class HomeAdapterFactory implements Provider<HomeScreenViewModel> {
  private final Provider<EvteLixApplication> applicationProvider;

  private final Provider<PersistentDataSource3> dataSourceProvider;

  private final Provider<MenuPresenter> menuPresenterProvider;

  public HomeAdapterFactory(Provider<EvteLixApplication> applicationProvider,
      Provider<PersistentDataSource3> dataSourceProvider,
      Provider<MenuPresenter> menuPresenterProvider) {
    this.applicationProvider = applicationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.menuPresenterProvider = menuPresenterProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // Nothing is cached: every call asks each provider again and returns a new view model.
    return newInstance(applicationProvider.get(), dataSourceProvider.get(), menuPresenterProvider.get());
  }

  public static HomeAdapterFactory create(Provider<EvteLixApplication> applicationProvider,
      Provider<PersistentDataSource3> dataSourceProvider,
      Provider<MenuPresenter> menuPresenterProvider) {
    return new HomeAdapterFactory(applicationProvider, dataSourceProvider, menuPresenterProvider);
  }

  public static HomeScreenViewModel newInstance(EvteLixApplication application,
      PersistentDataSource3 dataSource, MenuPresenter menuPresenter) {
    return new HomeScreenViewModel(application, dataSource, menuPresenter);
  }
}
