/*
 * Injector for RecentHandsetActivity; Builder, an AndroidInjector.Factory, creates it from the
 * activity instance.
 */
package app.di2;

import com.nornetor.newadvantagenx.history.RecentHandsetActivity;
import dagger.android.AndroidInjector;

public interface RecentHandsetActivityInjector extends AndroidInjector<RecentHandsetActivity> {

  interface Builder extends AndroidInjector.Factory<RecentHandsetActivity> {}
}
