/*
 * Sets the androidInjector field of a DetailHandsetActivity to the given
 * DispatchingAndroidInjector; the single static method only assigns and keeps no state.
 */
package discovery2;

import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;

import dagger.android.DispatchingAndroidInjector;

public final class DetailHandsetActivity_MembersInjector {

    public static void injectMembers(DetailHandsetActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
