/*
 * Assigns a DispatchingAndroidInjector to a SearchActivity's androidInjector field, as a static
 * helper for dagger member injection.
 */
package discovery;

import com.nornetor.newadvantagenx.search.SearchActivity;

import dagger.android.DispatchingAndroidInjector;

public final class SearchActivityMembersInjector {
  public static void injectAndroidInjector(SearchActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
      instance.androidInjector = androidInjector;
  }
}
