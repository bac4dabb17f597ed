/*
 * Supplies TagViewModel instances by pulling an EvteLixApplication and a PersistentDataSource3
 * from their providers and passing them to the constructor.
 */
package discovery2;

import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;

import persistent.PersistentDataSource3;

public final class TagViewModel_Factory implements Provider<TagViewModel> {
    private final Provider<EvteLixApplication> applicationProvider;
    private final Provider<PersistentDataSource3> prefsProvider;

    public TagViewModel_Factory(Provider<EvteLixApplication> applicationProvider, Provider<PersistentDataSource3> prefsProvider) {
        this.applicationProvider = applicationProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public TagViewModel get() {
        // Both providers are resolved on every call, and newInstance constructs a new TagViewModel
        // each time.
        return newInstance(applicationProvider.get(), prefsProvider.get());
    }

    public static TagViewModel_Factory create(Provider<EvteLixApplication> applicationProvider, Provider<PersistentDataSource3> prefsProvider) {
        return new TagViewModel_Factory(applicationProvider, prefsProvider);
    }

    public static TagViewModel newInstance(EvteLixApplication application, PersistentDataSource3 prefs) {
        return new TagViewModel(application, prefs);
    }
}
