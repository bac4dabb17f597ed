/*
 * Tablet home screen that shows one module at a time in a single fragment container and switches
 * modules from a navigation drawer. resolveStartMode turns the screen manager's module id into
 * startMode, and currentMode records the module on screen so back presses can return to the start
 * module before leaving. Each switch replaces the container and adds the change to the back stack.
 * The drawer is built lazily, when the profile loads or a catalogue is shown, and methods that use
 * drawerController without a null check expect it to exist by then; onCreate runs setupToolbar
 * before any drawer set-up reads the action bar.
 */
package com.nornetor.newadvantagenx;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.profile.ProfileFragment;
import com.nornetor.newadvantagenx.settings.SettingsFragment;

import app.di.BaseFragment;
import app.util.DeviceUtils;

import app.downloads.HomeDrawerBuilder;

import app.profile.ProfileDashboardFragment;

import discovery2.DiscoveryBaseFragment;
import discovery2.TabletDiscoveryFragment;
import discovery2.TitleFragment;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;

import app.home.feed.HomeFragment;

import com.mikepenz.materialdrawer.model.interfaces.Iconable;

import info.InfoFragment;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import java.util.ArrayList;

public class AdvantageMainNxTabletActivity extends AdvantageMainHomeActivity implements Drawer.OnDrawerItemClickListener, AccountHeader.OnAccountHeaderSelectionViewClickListener, AccountHeader.OnAccountHeaderListener, AccountHeader.OnAccountHeaderProfileImageListener {

  public final static int MODULE_HOME = 0;
  public final static int MODULE_DISCOVERY = 1;
  public final static String MODULE_DISCOVERY_CONTENT = "0";
  public final static int MODULE_AVAILABLE_OFFLINE = 2;
  public final static int MODULE_AVAILABLE_OFFLINE_CONTENT = 1990;
  public final static int MODULE_SETTINGS = 3;


  /**
   * Module chosen at start-up from the screen manager; back presses return to it.
   */
  private int startMode;
  /**
   * Module on screen. Besides the MODULE_ constants it can hold 4 for the profile dashboard and 5
   * for info or a title page, and getModeTitleRes maps both of these to the home drawer label.
   */
  private int currentMode;
  private Drawer drawerController;

  /**
   * Matches drawer items by their name's string resource. Every item is cast to Nameable, so any
   * other kind in the list throws ClassCastException. Returns null when the drawer is not built
   * yet or nothing matches.
   */
  private IDrawerItem findDrawerItem(int resId) {
    if (drawerController != null) {
      Iterable<IDrawerItem> drawerItems = drawerController.getDrawerItems();
      for (IDrawerItem item : drawerItems) {
        if (((Nameable) item).getName().getTextRes() == resId)
          return item;
      }
    }
    return null;
  }

  /**
   * Builds a fragment for startMode, not currentMode. Any start mode other than home or discovery,
   * such as MODULE_AVAILABLE_OFFLINE, gets the offline catalogue with content id "1990" from
   * String.valueOf.
   */
  private BaseFragment createModeFragment() {
    BaseFragment fragment;
    switch (startMode) {
      case MODULE_HOME:
        fragment = new HomeFragment();
        break;
      case MODULE_DISCOVERY:
        fragment = DiscoveryBaseFragment.createFragment("Discovery", MODULE_DISCOVERY_CONTENT);
        break;
      default:
        fragment = DiscoveryBaseFragment.createFragment("Available offline", String.valueOf(MODULE_AVAILABLE_OFFLINE_CONTENT));
    }
    return fragment;
  }

  private void createDrawer(boolean recreate) {
    // An existing drawer is kept unless recreate is true, so repeated profile loads do not rebuild
    // it.
    if (drawerController == null || recreate)
      drawerController = new HomeDrawerBuilder(this, this, this, this, authModel, screenManager, this)
          .build();

    // Needs the action bar that setupToolbar installs; the drawer toggle's indicator then takes
    // the place of the up arrow.
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    drawerController.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
  }

  private void resolveStartMode() {
    String initialView = screenManager.getModuleId();
    // A switch on a String throws NullPointerException when the module id is null.
    switch (initialView) {

      // a disabled module falls through to the next one
      case "module-home":
        if (screenManager.isHomeEnabled()) {
          startMode = MODULE_HOME;
          break;
        }

      // Example: id "module-home" with home disabled and discover enabled falls into this case and
      // ends with MODULE_DISCOVERY; with both disabled, or with any unknown id, it ends at
      // MODULE_AVAILABLE_OFFLINE.
      case "module-discover":
        if (screenManager.isDiscoverEnabled()) {
          startMode = MODULE_DISCOVERY;
          break;
        }

      default:
        startMode = MODULE_AVAILABLE_OFFLINE;
    }
  }

  @Override
  protected void setupToolbar() {
    super.setupToolbar();
    if (DeviceUtils.isPcw()) {
      final ViewGroup pcwToolbar = findViewById(R.id.toolbar);
      // Passing the toolbar as root attaches the inflated title view to it as a child.
      LayoutInflater.from(this).inflate(R.layout.pcw_toolbar_title, pcwToolbar);
    }
  }

  /**
   * Tints the icon with the accent colour and selects the item in the drawer; an absent item is
   * ignored. The item must also be an Iconable.
   */
  private void highlightDrawerItem(int resId) {
    IDrawerItem item = findDrawerItem(resId);
    if (item != null) {
      Drawable drawable = ((Iconable) item).getIcon().getIcon();
      DrawableCompat.setTint(drawable, ContextCompat.getColor(AdvantageMainNxTabletActivity.this, R.color.accent));
      drawerController.setSelection(item, false);
    }
  }

  public Fragment getCurrentFragment() {
    // Only discovery fragments are returned; any other fragment in the container, or an empty
    // container, gives null.
    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tablet_fragment_container);
    if (currentFragment != null && currentFragment instanceof DiscoveryBaseFragment)
      return currentFragment;
    return null;
  }

  @Override
  public boolean onClick(View view, IProfile profile) {
    // Both header callbacks open the profile dashboard, and openProfile locks the drawer, so the
    // drawer must already be built.
    openProfile();
    return false;
  }

  @Override
  public boolean onProfileChanged(View view, IProfile item, boolean checked) {
    openProfile();
    return false;
  }

  @Override
  public boolean onProfileImageClick(View view, IProfile item, boolean checked) {
    return false;
  }

  @Override
  public boolean onProfileImageLongClick(View view, IProfile item, boolean checked) {
    return false;
  }

  /**
   * Identifiers 1 to 6 are home, discovery, offline, settings, info and logout. Other identifiers
   * and non-Nameable entries are ignored. Every branch except home and logout locks the drawer
   * closed.
   */
  @Override
  public boolean onItemClick(View view, int position, IDrawerItem item) {
    if (item instanceof Nameable) {
      // The drawer identifier is a long and is narrowed to int for the switch.
      switch ((int) item.getIdentifier()) {

        case 1:
          // Home is the only module branch that leaves the drawer lock mode as it was.
          EvteLixApplication.getInstance(this).analyticsModel.logEvent("HOME_TAP");
          Fragment fragment = new HomeFragment();
          getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, fragment).addToBackStack(null).commit();
          currentMode = MODULE_HOME;
          break;
        case 2:
          EvteLixApplication.getInstance(this).analyticsModel.logEvent("DISCOVERY_TAP");
          drawerController.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
          // "0" here is the same content id as MODULE_DISCOVERY_CONTENT.
          BaseFragment discoveryFragment = DiscoveryBaseFragment.createFragment("Discovery", "0");
          getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, discoveryFragment).addToBackStack(null).commit();
          currentMode = MODULE_DISCOVERY;
          break;
        case 3:
          EvteLixApplication.getInstance(this).analyticsModel.logEvent("OFFLINE_TAP");
          drawerController.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
          BaseFragment availableOffline = DiscoveryBaseFragment.createFragment("Available offline", String.valueOf(MODULE_AVAILABLE_OFFLINE_CONTENT));
          getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, availableOffline).addToBackStack(null).commit();
          currentMode = MODULE_AVAILABLE_OFFLINE;
          break;
        case 4:
          drawerController.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
          SettingsFragment settings = new SettingsFragment();
          getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, settings).addToBackStack(null).commit();
          currentMode = MODULE_SETTINGS;
          break;
        case 5:
          drawerController.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
          InfoFragment infoFragment = new InfoFragment();
          getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, infoFragment).addToBackStack(null).commit();
          // No constant exists for 5; getModeTitleRes treats it as home when back navigation
          // highlights the drawer.
          currentMode = 5;
          break;

        case 6:
          // Logout is handled by the superclass; currentMode is left unchanged.
          logout2();
          break;
      }
    }
    // Returning false leaves the click unconsumed for the drawer library.
    return false;
  }

  @Override
  protected void showCatalogue(ArrayList<TagItem> catalogue) {
    Fragment fragment;
    // A non-null catalogue opens discovery with its parent tags; null opens the plain discovery
    // root.
    if (catalogue != null) {
      fragment = DiscoveryBaseFragment.createWithParents("Discovery", MODULE_DISCOVERY_CONTENT, catalogue);
    } else {
      fragment = DiscoveryBaseFragment.createFragment("Discovery", MODULE_DISCOVERY_CONTENT);
    }

    getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, fragment).addToBackStack(null).commit();
    // This can run before the profile has loaded, so the drawer is built here if it is missing;
    // the lock and highlight below need it.
    if (drawerController == null)
      createDrawer(false);

    drawerController.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    highlightDrawerItem(R.string.drawer_list_discovery_string);
  }

  @Override
  protected void onProfileLoaded(boolean recreate) {
    createDrawer(recreate);
  }

  @Override
  protected void openHome() {
    Fragment fragment = new HomeFragment();
    // Unlike the drawer branches for other modules, this leaves the drawer lock mode untouched.
    getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, fragment).addToBackStack(null).commit();
    currentMode = MODULE_HOME;
  }

  @Override
  protected void openProfile() {
    // 4 has no MODULE_ constant; back navigation treats it as a mode that is not the start mode
    // and returns to the start module.
    currentMode = 4;
    ProfileDashboardFragment dashboard = new ProfileDashboardFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, dashboard).addToBackStack(null).commit();
    // drawerController must already be built here, as this line has no null check.
    drawerController.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a ProfileFragment in the container receives the result; other fragments get nothing
    // from this forward.
    Fragment selected = getSupportFragmentManager().findFragmentById(R.id.tablet_fragment_container);
    if (selected instanceof ProfileFragment) {
      selected.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // The drawer must be built before the first back press, since isDrawerOpen is called without a
    // null check. An open drawer only closes, whatever the container holds.
    if (drawerController.isDrawerOpen()) {
      drawerController.closeDrawer();
    } else {
      Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tablet_fragment_container);
      // With an empty container, for example after the back stack has been popped down to nothing,
      // the default handler runs.
      if (currentFragment == null) {
        super.onBackPressed();
        return;
      }

      if (currentFragment instanceof DiscoveryBaseFragment) {
        DiscoveryBaseFragment fragment = (DiscoveryBaseFragment) currentFragment;
        // A discovery fragment with pages in its own pager steps back inside itself first.
        if (!fragment.isPagerEmpty()) {
          fragment.navigateBack();
          return;
        }
      }

      // At the start module the default handler runs; since every replace here was added to the
      // back stack, it pops the newest entry before it would finish the activity.
      if (currentMode == startMode)
        super.onBackPressed();
      else {
        // Example: start mode home with settings shown (currentMode 3): a HomeFragment replaces
        // settings, currentMode becomes 0 and the home drawer item is highlighted.
        currentFragment = createModeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, currentFragment).addToBackStack(null).commit();
        currentMode = startMode;
        // Runs after currentMode is reset, so getModeTitleRes returns the start module's label.
        highlightDrawerItem(getModeTitleRes());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before setupToolbar looks up the toolbar, and resolveStartMode must
    // come before createModeFragment, which reads startMode.
    setContentView(R.layout.activity_main);
    setupToolbar();
    resolveStartMode();
    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tablet_fragment_container);
    // The start fragment is added only when the container is empty; the drawer is not built here
    // but later, through onProfileLoaded or showCatalogue.
    if (currentFragment == null) {
      currentFragment = createModeFragment();
      currentMode = startMode;
      getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, currentFragment).addToBackStack(null).commit();
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.tablet_fragment_container);
    boolean postApi23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    // Forwarded to a ProfileFragment in the container only on API 23 or later.
    if (currentFragment instanceof ProfileFragment && postApi23) {
      currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onTitleLaunch(Title title, String parentTagId) {
    Fragment currentFragment = getCurrentFragment();
    // A TabletDiscoveryFragment in the container filters in place; any other content is replaced
    // by a title page and currentMode becomes 5.
    if (currentFragment != null && currentFragment instanceof TabletDiscoveryFragment) {
      ((TabletDiscoveryFragment) currentFragment).openTitleFilter(title, parentTagId);
    } else {
      TitleFragment titleFragment = TitleFragment.newInstance(title, true, parentTagId);
      getSupportFragmentManager().beginTransaction().replace(R.id.tablet_fragment_container, titleFragment).addToBackStack(null).commit();
      currentMode = 5;
    }
  }

  private int getModeTitleRes() {
    // Modes 4 and 5, and any other value, fall back to the home label.
    switch (currentMode) {
      case MODULE_DISCOVERY:
        return R.string.drawer_list_discovery_string;
      case MODULE_AVAILABLE_OFFLINE:
        return R.string.drawer_list_offline_string;
      case MODULE_SETTINGS:
        return R.string.drawer_list_settings_string;
      case MODULE_HOME:
        return R.string.drawer_list_home_string;
    }
    return R.string.drawer_list_home_string;
  }
}
