/*
 * Mutable holder that loadMenu fills while walking a profile's menu modules: one flag per entry
 * type, plus the MenuModule for the types whose title, colour or ref is read later. A new instance
 * starts with every flag false and every module null, so entries absent from the menu read as
 * disabled.
 */
package app.menu.presenter;

import com.calrifen.beans.menu.MenuModule;

public class MenuState {

    /**
     * Raw default module id from the menu, kept without the home or discover check that
     * setCurrentModule applies.
     */
    private String defaultModule;
    /**
     * Only ever set to true by loadMenu; a fresh instance per load is what clears them.
     */
    private boolean isProfile;
    private boolean isHome;
    private boolean isLogout;
    private boolean isDiscover;
    private boolean isSearch;
    private boolean isContactSupport;
    private boolean isDigitalBrochure;

    /**
     * Set together with the matching flag in loadMenu, so a true flag means the module is
     * non-null; with repeated types the last one wins.
     */
    private MenuModule homeModule;
    private MenuModule discoverModule;
    private MenuModule contactSupportModule;
    private MenuModule digitalBrochureModule;

    public MenuModule getDigitalBrochureModule() {
        return digitalBrochureModule;
    }

    public MenuModule getDiscoverModule() {
        return discoverModule;
    }

    public MenuModule getHomeModule() {
        return homeModule;
    }

    public MenuModule getContactSupportModule() {
        return contactSupportModule;
    }

    public boolean isDiscover() {
        return isDiscover;
    }

    public boolean isHome() {
        return isHome;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public boolean isProfile() {
        return isProfile;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public boolean isContactSupport() {
        return isContactSupport;
    }

    public boolean isDigitalBrochure() {
        return isDigitalBrochure;
    }

    public void setDigitalBrochure(boolean digitalBrochure) {
        isDigitalBrochure = digitalBrochure;
    }

    public void setDigitalBrochureModule(MenuModule digitalBrochureModule) {
        this.digitalBrochureModule = digitalBrochureModule;
    }

    public void setDefaultModule(String defaultModule) {
        this.defaultModule = defaultModule;
    }

    public void setDiscover(boolean discover) {
        isDiscover = discover;
    }

    public void setDiscoverModule(MenuModule discoverModule) {
        this.discoverModule = discoverModule;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public void setHomeModule(MenuModule homeModule) {
        this.homeModule = homeModule;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public void setProfile(boolean profile) {
        isProfile = profile;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setContactSupport(boolean contactSupport) {
        isContactSupport = contactSupport;
    }

    public void setContactSupportModule(MenuModule contactSupportModule) {
        this.contactSupportModule = contactSupportModule;
    }
}
