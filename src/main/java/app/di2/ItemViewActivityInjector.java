package app.di2;

import com.nornetor.newadvantagenx.content.ItemViewActivity;
import dagger.android.AndroidInjector;

/**
 * Injects ItemViewActivity's fields, because Android creates the activity, not Dagger.
 */
public interface ItemViewActivityInjector extends AndroidInjector<ItemViewActivity> {

  interface Builder extends AndroidInjector.Factory<ItemViewActivity> {}
}
