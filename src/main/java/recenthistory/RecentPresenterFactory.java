package recenthistory;

import com.nornetor.newadvantagenx.EvteLixApplication;

import persistent.HomeDataSource;
import javax.inject.Provider;

/**
 * Provider of RecentViewModel that builds its two dependencies from the supplied providers.
 */
public final class RecentPresenterFactory implements Provider<RecentViewModel> {

    /**
     * The provider for the application state.
     */
    private final Provider<EvteLixApplication> applicationProvider;

    /**
     * The provider for the presenter dependencies.
     */
    private final Provider<HomeDataSource> presenterDepsProvider;

    /**
     * Instantiates a new recent presenter factory.
     *
     * @param applicationProvider the application provider
     * @param presenterDepsProvider the home data source provider
     */
    public RecentPresenterFactory(Provider<EvteLixApplication> applicationProvider, Provider<HomeDataSource> presenterDepsProvider) {
        this.applicationProvider = applicationProvider;
        this.presenterDepsProvider = presenterDepsProvider;
    }

    /**
     * Creates a RecentPresenterFactory from the supplied providers.
     * @param applicationProvider is the EvteLixApplication provider.
     * @param presenterDepsProvider is the HomeDataSource provider.
     * @return a RecentPresenterFactory
     */
    public static RecentPresenterFactory create(Provider<EvteLixApplication> applicationProvider, Provider<HomeDataSource> presenterDepsProvider) {
        return new RecentPresenterFactory(applicationProvider, presenterDepsProvider);
    }

    /**
     * Creates a new presenter.
     * @param application is the application to use as the context.
     * @param presenterDeps is the home data source.
     * @return a RecentViewModel
     */
    public static RecentViewModel newPresenter(EvteLixApplication application, HomeDataSource presenterDeps) {
        return new RecentViewModel(application, presenterDeps);
    }

    @Override
    public RecentViewModel get() {
        // Each get resolves both providers again and returns a new RecentViewModel; nothing is
        // cached.
        return newPresenter(applicationProvider.get(), presenterDepsProvider.get());
    }
}
