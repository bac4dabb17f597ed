package discovery2;

import com.nornetor.newadvantagenx.EvteLixApplication;

import persistent.HomeDataSource;
import persistent.PersistentDataSource;

/**
 * Produces the DetailsViewModel that TitleFragment requests. Each get() builds a new instance from
 * the three providers, read at call time.
 */
public final class TitleViewModel_Factory implements gf.a_2<DetailsViewModel> {
    private final gf.a_2<EvteLixApplication> applicationProvider;
    private final gf.a_2<PersistentDataSource> prefsProvider;
    private final gf.a_2<HomeDataSource> downloadProvider;

    public TitleViewModel_Factory(gf.a_2<EvteLixApplication> applicationProvider, gf.a_2<PersistentDataSource> prefsProvider, gf.a_2<HomeDataSource> downloadProvider) {
        this.applicationProvider = applicationProvider;
        this.prefsProvider = prefsProvider;
        this.downloadProvider = downloadProvider;
    }

    @Override
    public DetailsViewModel get() {
        return newInstance(applicationProvider.get(), prefsProvider.get(), downloadProvider.get());
    }

    public static TitleViewModel_Factory create(gf.a_2<EvteLixApplication> applicationProvider, gf.a_2<PersistentDataSource> prefsProvider, gf.a_2<HomeDataSource> downloadProvider) {
        return new TitleViewModel_Factory(applicationProvider, prefsProvider, downloadProvider);
    }

    /**
     * Argument order follows the DetailsViewModel constructor: application, prefs, then the
     * HomeDataSource held in downloadProvider.
     */
    public static DetailsViewModel newInstance(EvteLixApplication application, PersistentDataSource prefs, HomeDataSource downloadSource) {
        return new DetailsViewModel(application, prefs, downloadSource);
    }
}
