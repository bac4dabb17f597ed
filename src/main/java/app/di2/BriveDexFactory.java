/*
 * Adapts BriveDexModule.createBriveDex to the Provider interface: get() resolves the application
 * provider before the preferences provider, since Java evaluates arguments left to right, and
 * hands both to the static createBriveDex, which turns a null module result into a
 * NullPointerException.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.calrifen.BriveDex;
import com.nornetor.newadvantagenx.EvteLixApplication;

/**
 * Builds a new BriveDex per get(), with the SharedPreferences provider supplying its backing
 * store.
 */
public final class BriveDexFactory implements Provider<BriveDex> {
  private final BriveDexModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public BriveDexFactory(
      BriveDexModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BriveDex get() {
    return createBriveDex(module, applicationProvider.get(), preferencesProvider.get());
  }

  /**
   * create only stores the module and providers; nothing is resolved until get() runs.
   */
  public static BriveDexFactory create(
      BriveDexModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new BriveDexFactory(module, applicationProvider, preferencesProvider);
  }

  /**
   * Static path for callers already holding the application and preferences; it adds only the null
   * check to the module call.
   */
  public static BriveDex createBriveDex(
      BriveDexModule module, EvteLixApplication application, SharedPreferences preferences) {
    return Preconditions.checkNotNull(module.createBriveDex(application, preferences));
  }
}
