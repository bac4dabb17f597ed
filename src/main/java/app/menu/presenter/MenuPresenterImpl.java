/*
 * Builds menu state from the menu in the AuthSession's profile and answers the view's questions
 * about it. The constructor runs loadMenu once; later calls replace the MenuState and current
 * module id, or keep both when there is no profile or menu. While menuState is null, the five
 * standard isXEnabled getters report true and contact support reports false.
 */
package app.menu.presenter;

import android.text.TextUtils;

import java.util.List;

import app.brivedex.AuthSession;
import com.calrifen.beans.Profile;
import com.calrifen.beans.menu.Menu;
import com.calrifen.beans.menu.MenuModule;
import com.nornetor.herbalife.R;

public class MenuPresenterImpl implements MenuPresenter {
    /**
     * Type strings compared exactly, case-sensitively, against MenuModule.getType() in loadMenu;
     * home and discover are also the only module ids setCurrentModule keeps.
     */
    private static final String MODULE_HOME = "module-home";
    private static final String MODULE_DISCOVER = "module-discover";
    private static final String MODULE_PROFILE = "module-profile";
    private static final String MODULE_LOGOUT = "module-logout";
    private static final String MODULE_SEARCH = "module-search";
    private static final String MODULE_DIGITAL_BROCHURE = "module-digitalbrochure";
    private static final String MODULE_CONTACT_SUPPORT = "module-contact-support";

    /**
     * Read on every loadMenu and getProfileName call, so the name reflects the current profile
     * while the menu flags reflect the last successful load.
     */
    private final AuthSession profileProvider;
    private MenuState menuState;
    private String moduleId = MODULE_HOME;

    public MenuPresenterImpl(AuthSession profileProvider) {
        this.profileProvider = profileProvider;
        loadMenu();
    }

    /**
     * Only home or discover in any letter case is kept, stored with its own casing; null, empty or
     * any other id falls back to home. Example: "module-search" becomes "module-home",
     * "MODULE-DISCOVER" stays as given.
     */
    private void setCurrentModule(String module) {
        if (TextUtils.isEmpty(module) || (!module.equalsIgnoreCase(MODULE_HOME) && !module.equalsIgnoreCase(MODULE_DISCOVER))) {
            this.moduleId = MODULE_HOME;
        } else {
            this.moduleId = module;
        }
    }

    @Override
    public void loadMenu() {
        Profile profile = profileProvider.getProfile();

        if (profile == null || profile.getMenu() == null) {
            return;
        }

        Menu profileMenu = profile.getMenu();
        // A fresh state on each load, so entries from an earlier menu do not linger.
        menuState = new MenuState();
        menuState.setDefaultModule(profileMenu.getDefaultModule());
        setCurrentModule(profileMenu.getDefaultModule());

        List<MenuModule> menuModuleList = profileMenu.getMenuModules();
        for (MenuModule module : menuModuleList) {
            // Types not listed are ignored; if a type repeats, the later module replaces the
            // stored one while its flag stays true.
            switch (module.getType()) {
                case MODULE_PROFILE:
                    menuState.setProfile(true);
                    break;

                case MODULE_HOME:
                    menuState.setHome(true);
                    menuState.setHomeModule(module);
                    break;

                case MODULE_LOGOUT:
                    menuState.setLogout(true);
                    break;

                case MODULE_DISCOVER:
                    menuState.setDiscover(true);
                    menuState.setDiscoverModule(module);
                    break;

                case MODULE_SEARCH:
                    menuState.setSearch(true);
                    break;
                case MODULE_DIGITAL_BROCHURE:
                    menuState.setDigitalBrochure(true);
                    menuState.setDigitalBrochureModule(module);
                    break;

                case MODULE_CONTACT_SUPPORT:
                    menuState.setContactSupport(true);
                    menuState.setContactSupportModule(module);
                    break;

            }
        }
    }

    @Override
    public String getSelectedColour() {
        String colour = null;
        // Null when no menu is loaded, home is absent, or its colour is unset; the menuState check
        // matters because isHomeEnabled is true when menuState is null.
        if (isHomeEnabled() && menuState != null && menuState.getHomeModule().getAttr().getColour() != null) {
            colour = menuState.getHomeModule().getAttr().getColour();
        }
        return colour;
    }

    @Override
    public boolean isProfileEnabled() {
        if (menuState == null)
            return true;
        return menuState.isProfile();
    }

    @Override
    public boolean isHomeEnabled() {
        if (menuState == null)
            return true;
        return menuState.isHome();
    }

    @Override
    public boolean isLogoutEnabled() {
        if (menuState == null)
            return true;
        return menuState.isLogout();
    }

    @Override
    public boolean isDiscoverEnabled() {
        if (menuState == null)
            return true;
        return menuState.isDiscover();
    }

    @Override
    public boolean isSearchEnabled() {
        if (menuState == null)
            return true;
        return menuState.isSearch();
    }

    @Override
    public boolean isNavigationHidden() {
        // The drawer's extra entry is the digital brochure, so it shows only when the menu has one.
        return menuState != null && menuState.isDigitalBrochure();
    }

    /**
     * Answers true for every argument, as do isNavigable and isHighlighted.
     */
    @Override
    public boolean isModuleSupported(String module) {
        return true;
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isHighlighted() {
        return true;
    }

    @Override
    public int getDefaultLabelRes() {
        return R.string.discovery_fragment_label_default;
    }

    @Override
    public int getLabelRes() {
        return R.string.discovery_fragment_label;
    }

    @Override
    public String getDiscoverTitle() {

        // Three outcomes: null when a loaded menu has no discover module, an empty string when
        // nothing is loaded (isDiscoverEnabled is then true), otherwise the discover module's
        // title.
        return !isDiscoverEnabled() ? null : menuState == null ? "" : menuState.getDiscoverModule().getTitle();
    }

    @Override
    public String getContactSupportTitle() {
        // Null both when nothing is loaded and when the menu lacks contact support, since
        // isContactSupportEnabled is false in both cases.
        return !isContactSupportEnabled() ? null : menuState.getContactSupportModule().getTitle();
    }

    @Override
    public String getDigitalBrochureTitle() {
        return menuState.getDigitalBrochureModule().getTitle();
    }

    @Override
    public String getDiscoverColour() {
        String colour = null;
        if (isDiscoverEnabled() && menuState != null && menuState.getDiscoverModule().getAttr().getColour() != null) {
            colour = menuState.getDiscoverModule().getAttr().getColour();
        }
        return colour;
    }

    @Override
    public String getProfileName() {
        Profile profile = profileProvider.getProfile();
        // First and last name joined by one space; null only when the session has no profile.
        return profile == null ? null : profile.getFirstName() + " " + profile.getLastName();
    }

    @Override
    public String getContactSupportRef() {
        return !isContactSupportEnabled() ? null : menuState.getContactSupportModule().getAttr().getRef();
    }


    /**
     * Not part of MenuPresenter; unlike the other isXEnabled methods it defaults to false without
     * a loaded menu.
     */
    public boolean isContactSupportEnabled() {
        if (menuState == null)
            return false;
        return menuState.isContactSupport();
    }

    @Override
    public String getModuleId() {
        return moduleId;
    }
}
