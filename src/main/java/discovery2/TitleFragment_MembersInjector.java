package discovery2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes viewModelFactory directly. It must run before TitleFragment.onCreateView uses it.
 */
public final class TitleFragment_MembersInjector {

    public static void injectViewModelFactory(TitleFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
