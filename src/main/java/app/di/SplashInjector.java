package app.di;

import android.content.SharedPreferences;

import com.nornetor.newadvantagenx.SplashActivity;

/**
 * Sets the injected fields of SplashActivity, one method per field.
 */
public final class SplashInjector {

  private SplashInjector() {
  }

  public static void injectPreferences(SplashActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
