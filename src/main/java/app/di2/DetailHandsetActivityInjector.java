package app.di2;

import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import dagger.android.AndroidInjector;

/**
 * Injects DetailHandsetActivity's fields after Android has created the activity instance.
 */
public interface DetailHandsetActivityInjector extends AndroidInjector<DetailHandsetActivity> {

  interface Builder extends AndroidInjector.Factory<DetailHandsetActivity> {}
}
