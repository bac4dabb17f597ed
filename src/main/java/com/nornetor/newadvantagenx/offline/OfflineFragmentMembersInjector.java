/*
 * Assigns the view model factory to OfflineFragment's package-visible field, which onCreateView
 * reads.
 */
package com.nornetor.newadvantagenx.offline;

import androidx.lifecycle.ViewModelProvider;

public final class OfflineFragmentMembersInjector {

    public static void injectViewModelFactory(OfflineFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
