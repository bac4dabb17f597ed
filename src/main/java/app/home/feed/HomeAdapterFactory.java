package app.home.feed;

import com.nornetor.newadvantagenx.EvteLixApplication;

import app.menu.presenter.MenuPresenter;
import persistent.PersistentDataSource3;

/**
 * Every get() calls all three providers and builds a new HomeScreenViewModel, so no instance is
 * cached here.
 */
public final class HomeAdapterFactory implements gf.a_2 {
  private final gf.a_2<EvteLixApplication> applicationProvider;

  private final gf.a_2<PersistentDataSource3> dataSourceProvider;

  private final gf.a_2<MenuPresenter> menuPresenterProvider;

  public HomeAdapterFactory(gf.a_2<EvteLixApplication> applicationProvider,
      gf.a_2<PersistentDataSource3> dataSourceProvider,
      gf.a_2<MenuPresenter> menuPresenterProvider) {
    this.applicationProvider = applicationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.menuPresenterProvider = menuPresenterProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    return newInstance(applicationProvider.get(), dataSourceProvider.get(), menuPresenterProvider.get());
  }

  public static HomeAdapterFactory create(gf.a_2<EvteLixApplication> applicationProvider,
      gf.a_2<PersistentDataSource3> dataSourceProvider,
      gf.a_2<MenuPresenter> menuPresenterProvider) {
    return new HomeAdapterFactory(applicationProvider, dataSourceProvider, menuPresenterProvider);
  }

  /**
   * Builds the view model from ready values without going through providers.
   */
  public static HomeScreenViewModel newInstance(EvteLixApplication application,
      PersistentDataSource3 dataSource, MenuPresenter menuPresenter) {
    return new HomeScreenViewModel(application, dataSource, menuPresenter);
  }
}
