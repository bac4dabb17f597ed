package app.di2;

import app.home.feed.HomeFragment;
import dagger.android.AndroidInjector;

/**
 * Injects HomeFragment's fields after the framework, not Dagger, constructs it.
 */
public interface HomeFragmentInjector extends AndroidInjector<HomeFragment> {

  interface Builder extends AndroidInjector.Factory<HomeFragment> {}
}
