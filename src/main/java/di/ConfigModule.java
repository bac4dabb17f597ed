package di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.nornetor.newadvantagenx.EvteLixApplication;

import config.ConfigSource;
import connectivity.ConnectivityChecker;

/**
 * The application-wide bindings that come from the application itself: the application, its
 * context, its default preferences, the download keeper and the connectivity checker.
 */
public class ConfigModule {
    private final EvteLixApplication application;

    public ConfigModule(EvteLixApplication application) {
        this.application = application;
    }

    public EvteLixApplication provideApplication() {
        return application;
    }

    public Context provideContext() {
        return application;
    }

    public SharedPreferences providePreferences(EvteLixApplication application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public ConfigSource provideConfigSource() {
        return new ConfigSource();
    }

    public ConnectivityChecker provideConnectivityChecker(EvteLixApplication application) {
        return new ConnectivityChecker(application);
    }
}
