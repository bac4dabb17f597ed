/*
 * Injector for NewLoginActivity; Builder's create() receives the activity and yields its injector.
 */
package app.di2;

import com.nornetor.newadvantagenx.login.NewLoginActivity;
import dagger.android.AndroidInjector;

public interface NewLoginActivityInjector extends AndroidInjector<NewLoginActivity> {

  interface Builder extends AndroidInjector.Factory<NewLoginActivity> {}
}
