package discovery2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes viewModelFactory directly. It must run before TagFragment.onCreateView reads the factory.
 */
public final class TagFragment_MembersInjector {

    public static void injectViewModelFactory(TagFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
