/*
 * Injector for NxBaseActivity; Builder makes one from the activity it will fill.
 */
package app.di2;

import com.nornetor.newadvantagenx.NxBaseActivity;
import dagger.android.AndroidInjector;

public interface NxBaseActivityInjector extends AndroidInjector<NxBaseActivity> {

  interface Builder extends AndroidInjector.Factory<NxBaseActivity> {}
}
