package discovery2;

import com.nornetor.newadvantagenx.EvteLixApplication;

import persistent.PersistentDataSource;

/**
 * Creates a new TagViewModel on each get(). Both dependencies are pulled from their providers at
 * that moment, and nothing is cached here.
 */
public final class TagViewModel_Factory implements gf.a_2<TagViewModel> {
    private final gf.a_2<EvteLixApplication> applicationProvider;
    private final gf.a_2<PersistentDataSource> prefsProvider;

    public TagViewModel_Factory(gf.a_2<EvteLixApplication> applicationProvider, gf.a_2<PersistentDataSource> prefsProvider) {
        this.applicationProvider = applicationProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public TagViewModel get() {
        return newInstance(applicationProvider.get(), prefsProvider.get());
    }

    public static TagViewModel_Factory create(gf.a_2<EvteLixApplication> applicationProvider, gf.a_2<PersistentDataSource> prefsProvider) {
        return new TagViewModel_Factory(applicationProvider, prefsProvider);
    }

    /**
     * Argument order follows the TagViewModel constructor: application first, then prefs.
     */
    public static TagViewModel newInstance(EvteLixApplication application, PersistentDataSource prefs) {
        return new TagViewModel(application, prefs);
    }
}
