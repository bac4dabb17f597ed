/*
 * Builds view models for the lifecycle library from a map of classes to providers. An exact key
 * match is tried first, then the first entry whose class is a subtype of the requested class; an
 * unknown class throws.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates each view model from the provider the component bound to its class, or to a class it
 * extends.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
  private final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

  public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
    this.providers = providers;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Provider<ViewModel> provider = providers.get(modelClass);
    if (provider == null) {
      // If several subtypes are registered, the map's iteration order decides which provider is
      // used.
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : providers.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          provider = entry.getValue();
          break;
        }
      }
    }
    if (provider == null) {
      throw new IllegalArgumentException("unknown view model class " + modelClass);
    }
    return (T) provider.get();
  }
}
