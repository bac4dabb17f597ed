package recenthistory;

import com.nornetor.newadvantagenx.history.RecentHandsetActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Members injector for RecentHandsetActivity.
 */
public final class RecentHandsetActivityInjector {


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
