/*
 * Sets the fragment's view model factory from outside. Call it before onCreateView, which reads
 * the factory.
 */
package com.nornetor.newadvantagenx.certificates;

import androidx.lifecycle.ViewModelProvider;

public final class CertificatesFragmentMembersInjector {

    public static void injectViewModelFactory(CertificatesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
