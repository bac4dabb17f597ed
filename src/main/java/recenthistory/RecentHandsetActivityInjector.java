package recenthistory;

import com.nornetor.newadvantagenx.history.RecentHandsetActivity;

import cf.a_2;
import dagger.android.DispatchingAndroidInjector;

/**
 * Members injector for RecentHandsetActivity.
 */
public final class RecentHandsetActivityInjector implements a_2<RecentHandsetActivity> {


    /**
     * Injects the android injector.
     *
     * @param instance the recent handset activity
     * @param injector the dispatching android injector
     */
    public static void injectAndroidInjector(RecentHandsetActivity instance, DispatchingAndroidInjector<Object> injector) {
        // Assigns the field directly, so androidInjector must stay public on
        // RecentHandsetActivity.
        instance.androidInjector = injector;
    }
}
