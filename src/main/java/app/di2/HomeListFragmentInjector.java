package app.di2;

import app.home.feed.HomeListFragment;
import dagger.android.AndroidInjector;

public interface HomeListFragmentInjector extends AndroidInjector<HomeListFragment> {

  /**
   * Dagger keeps this factory keyed by class to build HomeListFragment's injector.
   */
  interface Builder extends AndroidInjector.Factory<HomeListFragment> {}
}
