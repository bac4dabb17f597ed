package app.di2;

import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import dagger.android.AndroidInjector;

/**
 * Injects HomeBaseFragment's fields after the framework, not Dagger, constructs it.
 */
public interface HomeBaseFragmentInjector extends AndroidInjector<HomeBaseFragment> {

  interface Builder extends AndroidInjector.Factory<HomeBaseFragment> {}
}
