/*
 * Injector for TagFragment; Builder turns a fragment instance into its injector.
 */
package app.di2;

import dagger.android.AndroidInjector;
import discovery2.TagFragment;

public interface TagFragmentInjector extends AndroidInjector<TagFragment> {

  interface Builder extends AndroidInjector.Factory<TagFragment> {}
}
