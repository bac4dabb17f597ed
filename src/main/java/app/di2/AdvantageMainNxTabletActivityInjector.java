/*
 * Injector for AdvantageMainNxTabletActivity, with Builder as the factory that takes the activity
 * and returns its injector.
 */
package app.di2;

import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import dagger.android.AndroidInjector;

public interface AdvantageMainNxTabletActivityInjector extends AndroidInjector<AdvantageMainNxTabletActivity> {

  interface Builder extends AndroidInjector.Factory<AdvantageMainNxTabletActivity> {}
}
