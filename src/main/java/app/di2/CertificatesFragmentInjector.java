package app.di2;

import com.nornetor.newadvantagenx.certificates.CertificatesFragment;
import dagger.android.AndroidInjector;

public interface CertificatesFragmentInjector extends AndroidInjector<CertificatesFragment> {

  /**
   * Dagger keeps this factory keyed by class to build CertificatesFragment's injector.
   */
  interface Builder extends AndroidInjector.Factory<CertificatesFragment> {}
}
