/*
 * Injector for SearchFragment, which Builder creates from a fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import discovery.SearchFragment;

public interface SearchFragmentInjector extends AndroidInjector<SearchFragment> {

  interface Builder extends AndroidInjector.Factory<SearchFragment> {}
}
