/*
 * Supplies ResourceDao instances through javax.inject.Provider. get() pulls the application, data
 * source and menu presenter from their own providers and builds a new ResourceDao on every call,
 * with nothing cached between calls.
 */
package discovery;

import app.menu.presenter.MenuPresenter;
import com.nornetor.newadvantagenx.EvteLixApplication;
import javax.inject.Provider;
import persistent.PersistentDataSource3;

public final class DiscoveryAdapterProvider implements Provider<ResourceDao> {
  private final Provider<EvteLixApplication> applicationProvider;

  private final Provider<PersistentDataSource3> dataProvider;

  private final Provider<MenuPresenter> settingsProvider;

  public DiscoveryAdapterProvider(Provider<EvteLixApplication> applicationProvider, Provider<PersistentDataSource3> dataProvider, Provider<MenuPresenter> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ResourceDao get() {
    return newInstance(applicationProvider.get(), dataProvider.get(), settingsProvider.get());
  }

  /**
   * Static factory that does the same as calling the constructor with the three providers.
   */
  public static DiscoveryAdapterProvider create(Provider<EvteLixApplication> applicationProvider, Provider<PersistentDataSource3> dataProvider, Provider<MenuPresenter> settingsProvider) {
    return new DiscoveryAdapterProvider(applicationProvider, dataProvider, settingsProvider);
  }

  /**
   * Builds a ResourceDao straight from already resolved dependencies, bypassing the providers.
   */
  public static ResourceDao newInstance(EvteLixApplication application, PersistentDataSource3 dataSource, MenuPresenter settingsReader) {
    return new ResourceDao(application, dataSource, settingsReader);
  }
}
