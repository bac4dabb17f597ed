/*
 * Declares AdvantageMainHomeActivity injection: inject() fills one instance, and Builder's
 * create() builds the injector from it.
 */
package app.di2;

import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import dagger.android.AndroidInjector;

public interface AdvantageMainHomeActivityInjector extends AndroidInjector<AdvantageMainHomeActivity> {

  interface Builder extends AndroidInjector.Factory<AdvantageMainHomeActivity> {}
}
