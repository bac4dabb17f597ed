/*
 * Handset home screen built around a ViewPager of home, discovery and profile pages from
 * HomePagerAdapter. Its TabLayout tabs update the toolbar title and tint their icons with colours
 * supplied by the screen manager. onCreate runs setupPager before setupTabs, because the tabs are
 * created from the adapter's pages. Catalogues, back steps and title launches go to the adapter's
 * discovery fragment, while activity results and permission answers are forwarded to the profile
 * page. Between onStart and onStop a local broadcast receiver turns error broadcasts into an alert
 * dialog.
 */
package com.nornetor.newadvantagenx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.Title;
import com.google.android.material.tabs.TabLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.certificates.CertificatesActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.profile.ProfileFragment;

import binding.ActivityMainBinding;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import discovery2.DiscoveryBaseFragment;

import pager.HomePagerAdapter;

import tracking.TabTracker;

import logging.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class EvteLixHandsetActivity extends AdvantageMainHomeActivity implements TabLayout.OnTabSelectedListener {

  private ActivityMainBinding binding;
  private HomePagerAdapter pagerAdapter;

  private final BroadcastReceiver errorReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Both registered actions reach this receiver, but only the error action opens a dialog;
      // update_progress_action deliveries are ignored.
      if (action.equals("error_action")) {
        showError(EvteLixHandsetActivity.this, getString(R.string.error), intent.getStringExtra("error_msg"));
      }
    }
  };

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    updateTitle(tab.getPosition());
    tab.setIcon(getTabIcon(tab.getPosition(), true));
    binding.viewPager.setCurrentItem(tab.getPosition());

    // getCurrentFragment always returns the discovery page, so its filter is reset whichever tab
    // is selected.
    final DiscoveryBaseFragment selectedFragment = (DiscoveryBaseFragment) getCurrentFragment();
    if (selectedFragment != null) {
      selectedFragment.resetFilter();
    }

    // The discovery page is refreshed only when its own tab is the one selected.
    if (tab.getPosition() == pagerAdapter.getDiscoveryPosition()) {
      if (selectedFragment != null)
        selectedFragment.refreshCurrentPage();
    }

    if (pagerAdapter.isProfilePosition(tab.getPosition()))
      TabTracker.trackProfile(this);
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    if (tab != null)
      tab.setIcon(getTabIcon(tab.getPosition(), false));
  }

  private Drawable getTabIcon(int position, boolean selected) {
    final int home = R.drawable.ic_home_active;
    final int discover = R.drawable.ic_discover_active;

    // Positions the adapter does not recognise keep the home icon.
    int icon = selected ? R.drawable.ic_home_active : R.drawable.ic_home;
    if (pagerAdapter.isHomePosition(position)) {
      icon = selected ? home : R.drawable.ic_home;
    } else if (pagerAdapter.isDiscoveryPosition(position)) {
      icon = selected ? discover : R.drawable.ic_discover;
    } else if (pagerAdapter.isProfilePosition(position)) {
      icon = selected ? R.drawable.ic_profile_active : R.drawable.ic_profile;
    }
    // Selected tabs take the screen manager's selected colour, except the discovery tab, which
    // takes the discover colour; unselected tabs use secondary_dark.
    int color = selected ? getHeaderColor(!pagerAdapter.isDiscoveryPosition(position)) :
        ContextCompat.getColor(EvteLixHandsetActivity.this, R.color.secondary_dark);
    return getTintedDrawable(icon, color);
  }

  private void setupTabs() {
    // Tabs are created from the adapter's pages, so setupPager must have set the adapter first.
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    binding.tabLayout.addOnTabSelectedListener(this);
    binding.tabLayout.setSelectedTabIndicatorColor(getHeaderColor(true));

    // Tab 0 starts as the selected one; getTabAt yields null when a tab is missing, and setTabIcon
    // skips it.
    setTabIcon(binding.tabLayout.getTabAt(0), getTabIcon(0, true));
    setTabIcon(binding.tabLayout.getTabAt(1), getTabIcon(1, false));
    setTabIcon(binding.tabLayout.getTabAt(2), getTabIcon(2, false));
  }

  private void setupPager() {
    // Fragments from a previous adapter are removed before the new adapter is attached; on the
    // first call there is no adapter and nothing happens.
    clearFragments();
    pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), screenManager);
    binding.viewPager.setAdapter(pagerAdapter);
    // Keeps two pages on each side of the current one alive, so with three pages none is destroyed
    // while switching tabs.
    binding.viewPager.setOffscreenPageLimit(2);
  }

  private void clearFragments() {
    final HomePagerAdapter adapter = this.pagerAdapter;
    if (adapter == null) return;

    // get all pages count
    int count = adapter.getCount();

    FragmentManager mFragmentManager = getSupportFragmentManager();
    for (int i = 0; i < count; i++) {
      // get to fragment by index
      Fragment fragment = adapter.getFragment(i);
      // remove fragment in case if it is still exists
      if (fragment != null) {
        // Each removal is committed in its own transaction.
        mFragmentManager.beginTransaction()
            .remove(fragment)
            .commit();
      }
    }
  }

  private void updateTitle(int position) {
    String title = getString(R.string.app_name);

    // Home shows the app name. The discovery title falls back to the screen manager's label when
    // its title is empty or matches the default label text, ignoring case; any other title is
    // shown as given. Example: a discover title that differs from the default label only in letter
    // case is replaced by the label string.
    if (pagerAdapter.isHomePosition(position)) {
      getSupportActionBar().setTitle(R.string.app_name);
    } else if (pagerAdapter.isDiscoveryPosition(position)) {
      String originTitle = screenManager.getDiscoverTitle();
      title = TextUtils.isEmpty(originTitle) ? getString(screenManager.getLabelRes()) :
          (getString(screenManager.getDefaultLabelRes()).equalsIgnoreCase(originTitle) ?
              getString(screenManager.getLabelRes()) : originTitle);
    } else if (pagerAdapter.isProfilePosition(position)) {
      // The profile page shows the profile name; unmatched positions keep the app name.
      title = screenManager.getProfileName();
    }

    getSupportActionBar().setTitle(title);
  }

  @Override
  protected void showCatalogue(ArrayList<TagItem> catalogue) {
    // Nothing happens without a discovery fragment, not even the page switch.
    final DiscoveryBaseFragment selectedFragment = (DiscoveryBaseFragment) getCurrentFragment();
    if (selectedFragment != null) {
      if (catalogue != null) {
        // With a catalogue, the discovery pager is reset and the last tag popped before the
        // discovery page is shown.
        selectedFragment.resetPager();
        selectedFragment.popLastTag(catalogue);
      }
      binding.viewPager.setCurrentItem(pagerAdapter.getDiscoveryPosition());
    }
  }

  /**
   * The handset screen has no drawer, so a loaded profile needs no work here.
   */
  @Override
  protected void onProfileLoaded(boolean recreate) {

  }

  @Override
  protected void openHome() {
    binding.viewPager.setCurrentItem(pagerAdapter.getHomePosition(), true);
  }

  @Override
  protected void openProfile() {
    // The profile page is taken to be the adapter's last page.
    binding.viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Page index 2 is fixed here; only a ProfileFragment at that index receives the result.
    Fragment fragment = pagerAdapter.getFragment(2);
    if (fragment instanceof ProfileFragment)
      fragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    int currentPagerPosition = binding.viewPager.getCurrentItem();
    // Example: on discovery with pages in its pager, back steps inside discovery; with an empty
    // pager, or on the profile page, the pager returns to home; on home the default handler runs.
    if (pagerAdapter.isDiscoveryPosition(currentPagerPosition)) {
      DiscoveryBaseFragment discoveryFragment = (DiscoveryBaseFragment) pagerAdapter.getDiscoveryFragment();
      if (!discoveryFragment.isPagerEmpty()) {
        discoveryFragment.navigateBack();
        return;
      }
    } else if (pagerAdapter.isHomePosition(currentPagerPosition)) {
      super.onBackPressed();
      return;
    }

    binding.viewPager.setCurrentItem(pagerAdapter.getHomePosition(), true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // setupPager must come before setupTabs, since tab setup reads the adapter.
    setupToolbar();
    setupPager();
    setupTabs();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem searchItem = menu.findItem(R.id.action_search);

    if (searchItem != null) {
      SearchView searchView =
          (SearchView) menu.findItem(R.id.action_search).getActionView();

      if (searchView != null) {
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        // Text and hint both use secondary_dark.
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.secondary_dark));
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.secondary_dark));
        // Below API 31, the search cursor is set by reflection on TextView's
        // mCursorDrawableRes. Any failure is logged and the default cursor stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
          try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchEditText, R.drawable.searchview_cursor);
          } catch (Exception e) {
            EvteLixApplication.getInstance(this).analyticsModel.logError("ADVANTAGE_NX_ACTIVITY", e);
          }
        }
      }
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // We are registering errorReceiver to receive Intents
    // with action "update_progress_action".
    LocalBroadcastManager.getInstance(this).registerReceiver(errorReceiver,
        new IntentFilter("update_progress_action"));

    // We are registering errorReceiver to receive Intents
    // with action "error_action".
    LocalBroadcastManager.getInstance(this).registerReceiver(errorReceiver,
        new IntentFilter("error_action"));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Fragment fragment = pagerAdapter.getFragment(2);
    boolean postApi23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    if (fragment instanceof ProfileFragment && postApi23)
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    TabLayout tabs = binding.tabLayout;
    // The title is refreshed from the selected tab on each resume.
    if (tabs != null)
      updateTitle(tabs.getSelectedTabPosition());
  }

  @Override
  protected void onStop() {
    // LocalBroadcastManager drops every filter registered for the receiver, so this one call
    // removes both registrations made in onStart.
    super.onStop();
    // Unregister the observer of received data
    LocalBroadcastManager.getInstance(this).unregisterReceiver(errorReceiver);
  }

  @Override
  protected void onTitleLaunch(Title title, String parentTagId) {

    String pagerParent = parentTagId;
    // On the discovery page the parent id comes from the discovery fragment's current tag instead
    // of the caller's value; elsewhere parentTagId is passed on unchanged.
    if (binding.viewPager.getCurrentItem() == pagerAdapter.getDiscoveryPosition()) {
      final DiscoveryBaseFragment selectedFragment = (DiscoveryBaseFragment) getCurrentFragment();
      if (selectedFragment != null)
        pagerParent = selectedFragment.currentTagId();
    }

    final String parent = pagerParent;

    final Intent intent = new Intent(this, DetailHandsetActivity.class);
    intent.putExtra("parent_id", parent);
    // The Title goes into the intent as an extra, so it must be Parcelable or Serializable for
    // this overload to compile.
    intent.putExtra("tileElement", title);

    startActivity(intent);
  }

  private int getHeaderColor(boolean active) {
    String colorString = active ? screenManager.getSelectedColour() : screenManager.getDiscoverColour();
    // Accent is the fallback. Example: "#FF0000" parses to red; "#12" throws
    // IllegalArgumentException, which is logged, and accent is kept; an empty or null string skips
    // parsing.
    int color = ContextCompat.getColor(this, R.color.accent);
    if (!TextUtils.isEmpty(colorString)) {
      try {
        color = Color.parseColor(colorString);
      } catch (IllegalArgumentException ex) {
        Logger.log("EvteLixHandsetAct", "cannot parse home header color: " + colorString, ex);
      }
    }

    return color;
  }

  private Drawable getTintedDrawable(int icon, int tint) {
    return tintDrawable(ContextCompat.getDrawable(this, icon), tint);
  }

  private Drawable tintDrawable(Drawable drawable, int tint) {
    // mutate gives this drawable its own state, so the colour filter does not tint other drawables
    // loaded from the same resource.
    drawable.mutate().setColorFilter(tint, PorterDuff.Mode.SRC_IN);
    return drawable;
  }

  private void setTabIcon(TabLayout.Tab tab, Drawable drawable) {
    if (tab != null)
      tab.setIcon(drawable);
  }

  static void showError(EvteLixHandsetActivity activity, String title, String msg) {
   activity.showErrorDialog(title, msg);
  }

  private void showErrorDialog(String title, String msg) {
    final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setTitle(title);
    alertDialog.setMessage(msg);
    // The OK button cancels the dialog.
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dlg, which) ->
        dismissDialog(alertDialog, dlg, which));
    alertDialog.show();
  }

  private static void dismissDialog(final AlertDialog alertDialog, DialogInterface dialog, int which) {
    alertDialog.cancel();
  }

  public Fragment getCurrentFragment() {
    // Returns the discovery page whatever page is showing.
    return pagerAdapter.getDiscoveryFragment();
  }

  public void openCertificates() {
    startActivity(new Intent(this, CertificatesActivity.class));
  }


  @Override
  public void logout2() {
    super.logout2();
  }
}
