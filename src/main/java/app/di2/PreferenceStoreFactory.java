/*
 * Supplies DeepLinkPresenter via AuthModule.provideSecureStorage from a PersistentDataSource3 and
 * SharedPreferences; get() resolves them in that order, and the static method throws
 * NullPointerException on a null result.
 */
package app.di2;

import android.content.SharedPreferences;

import app.deeplink.DeepLinkPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import persistent.PersistentDataSource3;

public final class PreferenceStoreFactory implements Provider<DeepLinkPresenter> {
  private final AuthModule module;

  /**
   * PersistentDataSource3, the type StorageProviderFactory produces.
   */
  private final Provider<PersistentDataSource3> storeProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceStoreFactory(
      AuthModule module,
      Provider<PersistentDataSource3> storeProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    return provideSecureStorage(module, storeProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry usable without providers when both inputs are at hand; it only forwards to the
   * module and adds the null check.
   */
  public static DeepLinkPresenter provideSecureStorage(
      AuthModule module, PersistentDataSource3 store, SharedPreferences preferences) {
    return Preconditions.checkNotNull(module.provideSecureStorage(store, preferences));
  }
}
