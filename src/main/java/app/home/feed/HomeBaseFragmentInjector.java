package app.home.feed;

import androidx.lifecycle.k0_2;

import com.nornetor.newadvantagenx.home.HomeBaseFragment;

import connectivity.ConnectivityChecker;

import config.ConfigSource;

/**
 * Static setters that assign each dependency straight into a field of the given fragment,
 * replacing any value set before.
 */
public final class HomeBaseFragmentInjector   implements cf.a_2<HomeBaseFragment> {


  /**
   * Stores the ConnectivityChecker in the fragment's connection field.
   */
  public static void injectNavigator(HomeBaseFragment instance, ConnectivityChecker connection) {
    instance.connection = connection;
  }

  public static void injectViewModelFactory(HomeBaseFragment instance, k0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(HomeBaseFragment instance, ConfigSource loadingTitlesKeeper) {
    instance.loadingTitlesKeeper = loadingTitlesKeeper;
  }
}
