/*
 * Writes the view model factory into RecentFragment's package-private field; it must run before
 * onCreateView.
 */
package com.nornetor.newadvantagenx.history;

import androidx.lifecycle.ViewModelProvider;

public final class RecentFragmentMembersInjector {

    public static void injectViewModelFactory(RecentFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
