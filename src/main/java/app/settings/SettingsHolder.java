/*
 * Holds the single SettingsFactory, created when this class initializes.
 */
package app.settings;

final class SettingsHolder {

    private static final SettingsFactory instance = new SettingsFactory();

    static SettingsFactory getInstance() {
        return instance;
    }
}
