/*
 * Injector for RecentFragment; Builder creates it from the fragment to be injected.
 */
package app.di2;

import com.nornetor.newadvantagenx.history.RecentFragment;
import dagger.android.AndroidInjector;

public interface RecentFragmentInjector extends AndroidInjector<RecentFragment> {

  interface Builder extends AndroidInjector.Factory<RecentFragment> {}
}
