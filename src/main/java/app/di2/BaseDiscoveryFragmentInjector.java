/*
 * Injector for BaseDiscoveryFragment; Builder's create() takes the fragment and returns its
 * injector.
 */
package app.di2;

import dagger.android.AndroidInjector;
import discovery2.BaseDiscoveryFragment;

public interface BaseDiscoveryFragmentInjector extends AndroidInjector<BaseDiscoveryFragment> {

  interface Builder extends AndroidInjector.Factory<BaseDiscoveryFragment> {}
}
