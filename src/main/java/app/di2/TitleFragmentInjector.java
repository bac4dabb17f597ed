/*
 * Injector for TitleFragment; Builder turns a fragment instance into its injector.
 */
package app.di2;

import dagger.android.AndroidInjector;
import discovery2.TitleFragment;

public interface TitleFragmentInjector extends AndroidInjector<TitleFragment> {

  interface Builder extends AndroidInjector.Factory<TitleFragment> {}
}
