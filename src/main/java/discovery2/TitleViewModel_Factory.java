/*
 * Supplies DetailsViewModel instances by pulling an EvteLixApplication, a PersistentDataSource3
 * and a HomeDataSource from their providers and passing them to the constructor in that order.
 */
package discovery2;

import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;

import persistent.HomeDataSource;
import persistent.PersistentDataSource3;

public final class TitleViewModel_Factory implements Provider<DetailsViewModel> {
    private final Provider<EvteLixApplication> applicationProvider;
    private final Provider<PersistentDataSource3> prefsProvider;
    private final Provider<HomeDataSource> downloadProvider;

    public TitleViewModel_Factory(Provider<EvteLixApplication> applicationProvider, Provider<PersistentDataSource3> prefsProvider, Provider<HomeDataSource> downloadProvider) {
        this.applicationProvider = applicationProvider;
        this.prefsProvider = prefsProvider;
        this.downloadProvider = downloadProvider;
    }

    @Override
    public DetailsViewModel get() {
        // All three providers are resolved on every call, and newInstance constructs a new
        // DetailsViewModel each time.
        return newInstance(applicationProvider.get(), prefsProvider.get(), downloadProvider.get());
    }

    public static TitleViewModel_Factory create(Provider<EvteLixApplication> applicationProvider, Provider<PersistentDataSource3> prefsProvider, Provider<HomeDataSource> downloadProvider) {
        return new TitleViewModel_Factory(applicationProvider, prefsProvider, downloadProvider);
    }

    /**
     * The HomeDataSource from downloadProvider becomes the view model's third constructor
     * argument, downloadSource.
     */
    public static DetailsViewModel newInstance(EvteLixApplication application, PersistentDataSource3 prefs, HomeDataSource downloadSource) {
        return new DetailsViewModel(application, prefs, downloadSource);
    }
}
