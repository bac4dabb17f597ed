/*
 * getInstance returns SettingsHolder's shared factory, and each create call builds a new
 * SettingsStore.
 */
package app.settings;

import app.delegation.ContentModule;

public final class SettingsFactory implements ContentModule {

    public static SettingsFactory getInstance(){
        return SettingsHolder.getInstance();
    }

    @Override
    public final Object create(){
        return new SettingsStore();
    }

}
