/*
 * Dagger-style provider of the certificates screen's view model. It is built with three providers,
 * through the constructor or the static create method. Each call to get asks each provider for its
 * value and passes the application, the data source and the menu presenter to a new
 * CertificatesViewModel. Only the providers are stored, so whether two view models share a
 * dependency is up to the providers.
 */
package certificates;

import com.nornetor.newadvantagenx.EvteLixApplication;

import javax.inject.Provider;

import app.menu.presenter.MenuPresenter;
import ib.CertificatesViewModel;
import persistent.PersistentDataSource3;

/**
 * Each get() builds a new CertificatesViewModel from the three providers.
 */
public final class CertificatesViewModelFactory implements Provider<CertificatesViewModel> {

    /**
     * Held unresolved, so each dependency is fetched only when get runs.
     */
    private final Provider<EvteLixApplication> applicationProvider;
    private final Provider<PersistentDataSource3> dataSourceProvider;
    private final Provider<MenuPresenter> menuPresenterProvider;

    public CertificatesViewModelFactory(Provider<EvteLixApplication> applicationProvider,
                                        Provider<PersistentDataSource3> dataSourceProvider,
                                        Provider<MenuPresenter> menuPresenterProvider) {
        this.applicationProvider = applicationProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.menuPresenterProvider = menuPresenterProvider;
    }

    /**
     * Same as the constructor.
     */
    public static CertificatesViewModelFactory create(Provider<EvteLixApplication> applicationProvider,
                                                      Provider<PersistentDataSource3> dataSourceProvider,
                                                      Provider<MenuPresenter> menuPresenterProvider) {
        return new CertificatesViewModelFactory(applicationProvider, dataSourceProvider, menuPresenterProvider);
    }

    @Override
    public CertificatesViewModel get() {
        // Arguments follow the view model's constructor order: application, data source, menu
        // presenter.
        return new CertificatesViewModel(applicationProvider.get(), dataSourceProvider.get(), menuPresenterProvider.get());
    }
}
