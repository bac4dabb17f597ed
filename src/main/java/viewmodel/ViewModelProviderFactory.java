/*
 * Supplies a new ViewModelFactory on each get, built over the map that the map provider returns at
 * that call.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Makes the view model factory over the component's map of view model providers.
 */
public final class ViewModelProviderFactory implements Provider<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

  public ViewModelProviderFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return new ViewModelFactory(mapProvider.get());
  }

  /**
   * Static form of the constructor, for code that expects a factory method.
   */
  public static ViewModelProviderFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    return new ViewModelProviderFactory(mapProvider);
  }
}
