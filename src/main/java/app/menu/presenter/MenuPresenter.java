/*
 * Contract for a menu presenter: loadMenu rebuilds its state, after which the getters report which
 * entries are enabled, their titles and colours, label resources, the profile name and the current
 * module id.
 */
package app.menu.presenter;

public interface MenuPresenter {
    void loadMenu();

    String getDiscoverTitle();

    String getDigitalBrochureTitle();

    String getDiscoverColour();

    String getContactSupportTitle();

    String getProfileName();

    String getContactSupportRef();

    String getSelectedColour();

    boolean isProfileEnabled();

    boolean isHomeEnabled();

    boolean isLogoutEnabled();

    boolean isDiscoverEnabled();

    boolean isSearchEnabled();

    boolean isNavigationHidden();

    boolean isModuleSupported(String orientation);

    boolean isNavigable();

    boolean isHighlighted();

    int getDefaultLabelRes();

    int getLabelRes();

    String getModuleId();
}
