/*
 * Injector for OfflineFragment; Builder's create() takes the fragment and returns its injector.
 */
package app.di2;

import com.nornetor.newadvantagenx.offline.OfflineFragment;
import dagger.android.AndroidInjector;

public interface OfflineFragmentInjector extends AndroidInjector<OfflineFragment> {

  interface Builder extends AndroidInjector.Factory<OfflineFragment> {}
}
