package recenthistory;

import com.nornetor.newadvantagenx.EvteLixApplication;

import persistent.HomeDataSource;
import gf.a_2;

/**
 * Provider of RecentPresenter that builds its two dependencies from the supplied providers.
 */
public final class RecentPresenterFactory implements a_2 {

    /**
     * The provider for the application state.
     */
    private final a_2<EvteLixApplication> applicationProvider;

    /**
     * The provider for the presenter dependencies.
     */
    private final a_2<HomeDataSource> presenterDepsProvider;

    /**
     * Instantiates a new recent presenter factory.
     *
     * @param applicationProvider the application provider
     * @param presenterDepsProvider the home data source provider
     */
    public RecentPresenterFactory(a_2<EvteLixApplication> applicationProvider, a_2<HomeDataSource> presenterDepsProvider) {
        this.applicationProvider = applicationProvider;
        this.presenterDepsProvider = presenterDepsProvider;
    }

    /**
     * Creates a RecentPresenterFactory from the supplied providers.
     * @param applicationProvider is the EvteLixApplication provider.
     * @param presenterDepsProvider is the HomeDataSource provider.
     * @return a RecentPresenterFactory
     */
    public static RecentPresenterFactory create(a_2<EvteLixApplication> applicationProvider, a_2<HomeDataSource> presenterDepsProvider) {
        return new RecentPresenterFactory(applicationProvider, presenterDepsProvider);
    }

    /**
     * Creates a new presenter.
     * @param application is the application to use as the context.
     * @param presenterDeps is the home data source.
     * @return a RecentPresenter
     */
    public static RecentPresenter newPresenter(EvteLixApplication application, HomeDataSource presenterDeps) {
        return new RecentPresenter(application, presenterDeps);
    }

    @Override
    public RecentPresenter get() {
        // Each get resolves both providers again and returns a new RecentPresenter; nothing is
        // cached.
        return newPresenter(applicationProvider.get(), presenterDepsProvider.get());
    }
}
