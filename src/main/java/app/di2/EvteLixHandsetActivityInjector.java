package app.di2;

import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import dagger.android.AndroidInjector;

/**
 * Injects EvteLixHandsetActivity's fields, because Android creates activities and no injecting
 * constructor applies.
 */
public interface EvteLixHandsetActivityInjector extends AndroidInjector<EvteLixHandsetActivity> {

  interface Builder extends AndroidInjector.Factory<EvteLixHandsetActivity> {}
}
