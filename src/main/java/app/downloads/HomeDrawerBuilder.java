/*
 * Configures a Material Drawer for the home screen. The constructor registers the toolbar and menu
 * items, then builds an account header showing the signed-in profile, and the caller's build()
 * call produces the drawer. Which items appear, where the default module sits and which colours
 * are used all come from MenuPresenter, with R.color.accent as the colour fallback. build()
 * appends a logout item and registers this builder as the drawer layout's listener. The header's
 * profile image is then reloaded on the first slide after each close, tracked by
 * profileImageLoaded.
 */
package app.downloads;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.DeviceUtils;
import app.menu.presenter.MenuPresenter;
import app.brivedex.AuthSession;

import com.calrifen.beans.Profile;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialize.util.UIUtils;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomeDrawerBuilder extends DrawerBuilder implements DrawerLayout.DrawerListener {

    private final MenuPresenter navigationConfig;
    private final AuthSession sessionManager;
    private final AppCompatActivity activity;
    /**
     * Set by loadProfileImage and cleared by onDrawerClosed; while it is true, drawer slides do
     * not reload the image.
     */
    private boolean profileImageLoaded;

    public HomeDrawerBuilder(AppCompatActivity activity, Drawer.OnDrawerItemClickListener onDrawerItemClickListener, AccountHeader.OnAccountHeaderListener onProfileImageClickListener,
                             AccountHeader.OnAccountHeaderSelectionViewClickListener onPostDrawerItemSelectedListener, AuthSession sessionManager, MenuPresenter navigationConfig,
                             AccountHeader.OnAccountHeaderProfileImageListener drawerListener) {
        this.activity = activity;
        this.sessionManager = sessionManager;
        this.navigationConfig = navigationConfig;
        
        // Order kept: buildMenuItems calls withActivity(activity) before setupDrawer reads
        // mActivity in getHeaderHeight.
        buildMenuItems(onDrawerItemClickListener);
        // The multiAccounts argument, 0 != 0, is false, so the selection list stays off for a
        // single profile.
        setupDrawer(activity, onProfileImageClickListener, onPostDrawerItemSelectedListener, 0 != 0, drawerListener);
    }

    private void setupDrawer(AppCompatActivity activity, AccountHeader.OnAccountHeaderListener onProfileImageClickListener,
                             AccountHeader.OnAccountHeaderSelectionViewClickListener onPostDrawerItemSelectedListener, boolean multiAccounts,
                             AccountHeader.OnAccountHeaderProfileImageListener drawerListener) {
        // Read here for the email shown on phones; buildProfileHeader reads the profile again for
        // the name.
        Profile profile = sessionManager.getProfile();
        AccountHeaderBuilder drawerBuilder = new AccountHeaderBuilder()
                .withActivity(activity)
                .withHeaderBackground(R.drawable.profile_bg_drawer);

        // Calling getHeaderHeight also turns on the translucent status flag for the activity.
        drawerBuilder.withHeightPx(getHeaderHeight());

        IProfile headerItem = buildProfileHeader();
        // On tablets and TVs the header's selection list is turned off and no email is shown; on
        // other devices the email line shows the profile's mailbox.
        if (DeviceUtils.isTablet() || DeviceUtils.isTelevision()) {
            drawerBuilder.withSelectionListEnabled(false);

        } else {
            headerItem.withEmail(profile.mailbox);
        }

        drawerBuilder.addProfiles(headerItem);

        if (onPostDrawerItemSelectedListener != null) {
            drawerBuilder.withOnAccountHeaderSelectionViewClickListener(onPostDrawerItemSelectedListener);
        }
        if (drawerListener != null) {
            drawerBuilder.withOnAccountHeaderProfileImageListener(drawerListener);
        }

        drawerBuilder.withSelectionListEnabledForSingleProfile(multiAccounts);
        drawerBuilder.withCompactStyle(false);

        // Used only when the caller passes no listener; it returns false for every click.
        drawerBuilder.withOnAccountHeaderListener(onProfileImageClickListener != null ? onProfileImageClickListener : new AccountHeader.OnAccountHeaderListener() {
            @Override
            public boolean onProfileChanged(View view, IProfile iDrawerItem, boolean b) {
                return false;
            }
        });

        // Attaches the built AccountHeader to this drawer builder; loadProfileImage later reads
        // its active profile through mAccountHeader.
        withAccountHeader(drawerBuilder.build());
    }

    /**
     * mActivity is the builder's activity, set by withActivity in buildMenuItems; the result is
     * the header height in whole pixels from drawer_account_header_height.
     */
    private int getHeaderHeight() {
        UIUtils.setTranslucentStatusFlag(mActivity, true);
        return mActivity.getResources().getDimensionPixelOffset(R.dimen.drawer_account_header_height);
    }

    /**
     * The name joins first and last name with one space, and the icon is loaded from the API base
     * path plus nxfiles/profile-image. Identifier 100 differs from the menu items' ids 1 to 6.
     */
    private IProfile buildProfileHeader() {
        Profile profile = sessionManager.getProfile();
        String profileFile = EvteLixApplication.getInstance(activity).getComponent().getApiClient().getUrls().
                getNxBasePath() + "nxfiles/profile-image";
        return (IProfile) new ProfileDrawerItem()
                .withName(profile.getFirstName() + " " + profile.getLastName())
                .withIcon(profileFile)
                .withIdentifier(100);
    }

    /**
     * The selected colour comes from getSelectedColour and the unselected one from getDiscoverColour.
     * An empty or unparseable string falls back to R.color.accent.
     */
    private int getDrawerColor(boolean selected) {
        String colour;
        if (selected) {
            colour = navigationConfig.getSelectedColour();
        } else {
            colour = navigationConfig.getDiscoverColour();
        }
        int color = ContextCompat.getColor(activity, R.color.accent);
        if (!TextUtils.isEmpty(colour)) {
            try {
                color = Color.parseColor(colour);
            } catch (IllegalArgumentException e) {
                Logger.error("BrandingUiUtils", "cannot parse home header color: " + colour, e);
            }
        }
        return color;
    }

    /**
     * mutate gives the drawable its own state, so the SRC_IN filter does not spill onto other uses
     * of the same resource. SRC_IN repaints every opaque pixel in the given colour while keeping
     * the icon's shape.
     */
    private Drawable getTintedDrawable(int drawableId, int colour) {
        Drawable bmpDrawable = ContextCompat.getDrawable(activity, drawableId);
        Drawable drawable = bmpDrawable;
        drawable.mutate().setColorFilter(colour, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Items are added in the order home (1), discover (2), offline (3), settings (4) and the
     * optional entry (5); the default module may move to the front. Unselected icons are tinted
     * secondary_dark and selected icons use the selected colour.
     */
    private void buildMenuItems(Drawer.OnDrawerItemClickListener onDrawerItemClickListener) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        withTranslucentStatusBar(true);
        withActivity(activity);
        // The tablet home turns this toggle's drawer indicator on (getActionBarDrawerToggle()).
        withActionBarDrawerToggle(true);
        withToolbar(toolbar);
        withActionBarDrawerToggleAnimated(true);

        // Collects items so the default module can be inserted at index 0 before they are handed
        // to addDrawerItems as an array.
        List<IDrawerItem> modules = new ArrayList<>();
        IDrawerItem[] items;
        PrimaryDrawerItem home = null;
        if (navigationConfig.isHomeEnabled()) {
            home = new PrimaryDrawerItem()
                    .withName(R.string.drawer_list_home_string)
                    .withIcon(getTintedDrawable(R.drawable.ic_home,
                            ContextCompat.getColor(activity, R.color.secondary_dark)))
                    .withSelectedIcon(getTintedDrawable(R.drawable.ic_home_active,
                            getDrawerColor(true)))
                    .withIdentifier(1);

            // Home always lands at index 0, because the list is still empty here and both branches
            // give position 0.
            home = styleMenuItem(home, getDrawerColor(true));
            int position = modules.size();
            if (navigationConfig.getModuleId().equalsIgnoreCase("module-home")) {
                position = 0;
            }
            modules.add(position, home);
        }

        if (navigationConfig.isDiscoverEnabled()) {
            String name = navigationConfig.getDiscoverTitle();
            if(TextUtils.isEmpty(name)) {
                // Without a title from MenuPresenter, the item is named from its label resource.
                name = activity.getString(navigationConfig.getLabelRes());
            }
        PrimaryDrawerItem discover = new PrimaryDrawerItem()
                    .withName(name)
                    .withIcon(getTintedDrawable( R.drawable.ic_discover,
                            ContextCompat.getColor(activity, R.color.secondary_dark)))
                    .withSelectedIcon(getTintedDrawable( R.drawable.ic_discover_active,
                            getDrawerColor(true)))
                    .withIdentifier(2);

            // Unlike the other items, discover's selected text and background use the discover
            // colour from getDrawerColor(false), while its selected icon uses the selected colour.
            discover = styleMenuItem(discover, getDrawerColor(false));
            int position = modules.size();
            // A discover default module goes in front of home. For example, with both enabled and
            // module id module-discover, the order becomes discover, home, offline, settings.
            if (navigationConfig.getModuleId().equalsIgnoreCase("module-discover")) {
                position = 0;
            }
            modules.add(position, discover);
        }


        PrimaryDrawerItem offline = new PrimaryDrawerItem()
                .withName(R.string.drawer_list_offline_string)
                .withIcon(getTintedDrawable(R.drawable.offline,
                        ContextCompat.getColor(activity, R.color.secondary_dark)))
                .withSelectedIcon(getTintedDrawable(R.drawable.offline_active,
                        getDrawerColor(true)))
                .withIdentifier(3);
        offline = styleMenuItem(offline, getDrawerColor(true));
        modules.add(offline);

        PrimaryDrawerItem settings = new PrimaryDrawerItem()
                .withName(R.string.drawer_list_settings_string)
                .withIcon(getTintedDrawable(R.drawable.ic_settings,
                        ContextCompat.getColor(activity, R.color.secondary_dark)))
                .withSelectedIcon(getTintedDrawable(R.drawable.ic_settings_active,
                        getDrawerColor(true)))
                .withIdentifier(4);
        settings = styleMenuItem(settings, getDrawerColor(true));
        modules.add(settings);

        // Shown only when the server's menu has a digital brochure. It reuses the settings icons under identifier 5.
        if(navigationConfig.isNavigationHidden()) {
            PrimaryDrawerItem moreOptions = new PrimaryDrawerItem()
                    .withName(navigationConfig.getDigitalBrochureTitle())
                    .withIcon(getTintedDrawable(R.drawable.ic_settings,
                            ContextCompat.getColor(activity, R.color.secondary_dark)))
                    .withSelectedIcon(getTintedDrawable(R.drawable.ic_settings_active,
                            getDrawerColor(true)))
                    .withIdentifier(5);
            moreOptions = styleMenuItem(moreOptions, getDrawerColor(true));
            modules.add(moreOptions);
        }


        items = modules.toArray(new IDrawerItem[modules.size()]);

        addDrawerItems(items);

        withOnDrawerItemClickListener(onDrawerItemClickListener);
    }

    /**
     * Unselected text is secondary_dark. A selected item shows its text in the given colour, over
     * a background of that colour at half brightness from darkenColor.
     */
    private PrimaryDrawerItem styleMenuItem(PrimaryDrawerItem itemDrawer, int color) {
        return (PrimaryDrawerItem) itemDrawer.withSelectable(true)
                .withTextColor(ContextCompat.getColor(activity, R.color.secondary_dark))
                .withIconTinted(true)
                .withSelectedTextColor(color)
                .withSelectedColor(BrandingColorUtils.darkenColor(color));
    }

    /**
     * Points the active header profile back at the profile-image URL and calls updateProfile so
     * the header redraws it, then marks it loaded until the next close.
     */
    private void loadProfileImage() {
        String profileFile = EvteLixApplication.getInstance(activity).getComponent().getApiClient().getUrls().
                getNxBasePath() + "nxfiles/profile-image";
        IProfile item = mAccountHeader.getActiveProfile();
        item.withIcon(profileFile);
        mAccountHeader.updateProfile(item);
        profileImageLoaded = true;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // loadProfileImage runs at most once until onDrawerClosed clears the flag.
        if (!profileImageLoaded) {
            loadProfileImage();
        }
    }

    /**
     * No work is needed when the drawer opens, since the image reload happens on slide.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Clearing the flag makes the next onDrawerSlide call reload the profile image.
        profileImageLoaded = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public Drawer build() {
        // super.build() creates the drawer from the builder state set in the constructor,
        // including the account header and menu items.
        Drawer drawer = super.build();

        // Logout is added after super.build(), so it comes after every item from addDrawerItems. Its
        // icon is not tinted.
        if (navigationConfig.isLogoutEnabled()) {
            PrimaryDrawerItem logout = new PrimaryDrawerItem()
                    .withName(R.string.drawer_list_logout_string)
                    .withIcon(ContextCompat.getDrawable(activity, R.drawable.ic_drawer_log_out))
                    .withSelectedIcon(ContextCompat.getDrawable(activity, R.drawable.ic_drawer_log_out))
                    .withIdentifier(6);

            logout = styleMenuItem(logout, getDrawerColor(true));
            drawer.addItem(logout);
        }
        
        // Passes this builder, which implements DrawerLayout.DrawerListener, to the drawer layout.
        drawer.getDrawerLayout().addDrawerListener(this);
        return drawer;
    }
}
