/*
 * Static helper that stores a ViewModelProvider.Factory in a SearchFragment before its view is
 * created.
 */
package discovery;

import androidx.lifecycle.ViewModelProvider;

public final class SearchFragmentMembersInjector {
  public static void injectViewModelFactory(SearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
  }
}
