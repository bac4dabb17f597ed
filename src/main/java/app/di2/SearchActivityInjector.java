/*
 * Injector for SearchActivity; Builder's create() takes the activity and returns its injector.
 */
package app.di2;

import com.nornetor.newadvantagenx.search.SearchActivity;
import dagger.android.AndroidInjector;

public interface SearchActivityInjector extends AndroidInjector<SearchActivity> {

  interface Builder extends AndroidInjector.Factory<SearchActivity> {}
}
