/*
 * Injector for OrganizationFragment, produced by Builder from the fragment instance it injects.
 */
package app.di2;

import com.nornetor.newadvantagenx.login.OrganizationFragment;
import dagger.android.AndroidInjector;

public interface OrganizationFragmentInjector extends AndroidInjector<OrganizationFragment> {

  interface Builder extends AndroidInjector.Factory<OrganizationFragment> {}
}
