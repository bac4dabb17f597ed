/*
 * Static setters for SettingsFragment's injected fields, whose names differ from their types: the
 * AuthSession goes into profileStore and the MenuPresenter into supportConfig.
 */
package app.di;

import app.brivedex.AuthSession;
import app.menu.presenter.MenuPresenter;
import com.nornetor.newadvantagenx.settings.SettingsFragment;

/**
 * Sets the injected fields of SettingsFragment, one method per field.
 */
public final class SettingsInjector {

  private SettingsInjector() {
  }

  public static void injectAuth(SettingsFragment instance, AuthSession profileStore) {
    instance.profileStore = profileStore;
  }

  public static void injectPresenter(SettingsFragment instance, MenuPresenter supportConfig) {
    instance.supportConfig = supportConfig;
  }
}
