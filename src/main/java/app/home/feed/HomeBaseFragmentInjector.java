/*
 * Static setters that fill a HomeBaseFragment's dependency fields. Each writes one argument into
 * one field, so they can run in any order before the fields are read.
 */
package app.home.feed;

import androidx.lifecycle.ViewModelProvider;

import com.nornetor.newadvantagenx.home.HomeBaseFragment;

import connectivity.ConnectivityChecker;

import config.ConfigSource;

public final class HomeBaseFragmentInjector {


  /**
   * Stores the ConnectivityChecker in the fragment's conn field.
   */
  public static void injectNavigator(HomeBaseFragment instance, ConnectivityChecker connection) {
    instance.conn = connection;
  }

  public static void injectViewModelFactory(HomeBaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }

  /**
   * Writes the ConfigSource into the fragment's loadingTitlesKeeper field.
   */
  public static void injectPreferences(HomeBaseFragment instance, ConfigSource loadingTitlesKeeper) {
    instance.loadingTitlesKeeper = loadingTitlesKeeper;
  }
}
