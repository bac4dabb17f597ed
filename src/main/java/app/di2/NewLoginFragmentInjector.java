/*
 * Injector for NewLoginFragment, created by Builder from the fragment instance it will inject.
 */
package app.di2;

import com.nornetor.newadvantagenx.login.NewLoginFragment;
import dagger.android.AndroidInjector;

public interface NewLoginFragmentInjector extends AndroidInjector<NewLoginFragment> {

  interface Builder extends AndroidInjector.Factory<NewLoginFragment> {}
}
