package com.nornetor.newadvantagenx.certificates;

import androidx.lifecycle.ViewModelProvider;

import cf.a_2;

public final class CertificatesFragmentMembersInjector implements a_2<CertificatesFragment> {

    /**
     * Fills the package-private field, which must be set before onCreateView builds the
     * ViewModelProvider.
     */
    public static void injectViewModelFactory(CertificatesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
