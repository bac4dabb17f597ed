/*
 * Provider that builds an OfflineTagViewModel from an application and a PersistentDataSource3,
 * each taken from its own provider. The static create and newInstance build the factory and the
 * view model directly.
 */
package discovery2;

import com.nornetor.newadvantagenx.EvteLixApplication;

import javax.inject.Provider;

import persistent.PersistentDataSource3;

public final class PresenterFactory implements Provider<OfflineTagViewModel>  {

    private final Provider<EvteLixApplication> appProvider;
    private final Provider<PersistentDataSource3> dataProvider;

    public PresenterFactory(Provider<EvteLixApplication> appProvider,
                                      Provider<PersistentDataSource3> dataProvider) {
        this.appProvider = appProvider;
        this.dataProvider = dataProvider;
    }

    public static PresenterFactory create(Provider<EvteLixApplication> appProvider,
                                          Provider<PersistentDataSource3> dataProvider) {
        return new PresenterFactory(appProvider, dataProvider);
    }

    public static OfflineTagViewModel newInstance(EvteLixApplication app,
                                     PersistentDataSource3 dataSource) {

        return new OfflineTagViewModel(app, dataSource);
    }

    /**
     * Both providers are queried on every call, so each get yields a new view model.
     */
    @Override
    public OfflineTagViewModel get() {
        return newInstance(appProvider.get(), dataProvider.get());
    }
}
