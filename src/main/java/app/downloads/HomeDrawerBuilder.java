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

import app.di.DeviceUtils;
import app.menu.presenter.MenuPresenter;
import app.brivedex.AuthSession;

import com.calrifen.beans.Profile;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import display.WindowUtils;
import drawer.DrawerHeader;
import drawer.HeaderBuilder;
import drawer.NavigationDrawer;
import drawer.NavigationDrawerBuilder;
import logging.Logger;
import ui.entries.PrimaryEntry;
import ui.entries.ProfileEntry;
import ui.items.DrawerItem;
import ui.items.NamedIconItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the home drawer. The header shows the user's profile, the entries are chosen by
 * navigationConfig, and build() adds a logout entry and registers this builder on the drawer
 * layout.
 */
public class HomeDrawerBuilder extends NavigationDrawerBuilder implements DrawerLayout.e_2 {

    private final MenuPresenter navigationConfig;
    private final AuthSession sessionManager;
    private final AppCompatActivity activity;
    private boolean profileImageLoaded;

    public HomeDrawerBuilder(AppCompatActivity activity, NavigationDrawer.ItemClickListener onDrawerItemClickListener, DrawerHeader.ProfileClickListener onProfileImageClickListener,
                             DrawerHeader.PostSelectionListener onPostDrawerItemSelectedListener, AuthSession sessionManager, MenuPresenter navigationConfig,
                             DrawerHeader.HeaderListener drawerListener) {
        this.activity = activity;
        this.sessionManager = sessionManager;
        this.navigationConfig = navigationConfig;
        
        // Order kept: buildMenuItems calls withActivity(activity) before setupDrawer reads
        // drawerActivity in getHeaderHeight.
        buildMenuItems(onDrawerItemClickListener);
        // `0 != 0` is always false, so multi-account mode is never on.
        setupDrawer(activity, onProfileImageClickListener, onPostDrawerItemSelectedListener, 0 != 0, drawerListener);
    }

    private void setupDrawer(AppCompatActivity activity, DrawerHeader.ProfileClickListener onProfileImageClickListener,
                             DrawerHeader.PostSelectionListener onPostDrawerItemSelectedListener, boolean multiAccounts,
                             DrawerHeader.HeaderListener drawerListener) {
        Profile profile = sessionManager.getProfile();
        HeaderBuilder drawerBuilder = new HeaderBuilder()
                .withActivity(activity)
                .withBackground(R.drawable.profile_bg_drawer);

        drawerBuilder.withHeight(getHeaderHeight());

        NamedIconItem headerItem = buildProfileHeader();
        // Tablets and TVs turn off the header selection list and show no mailbox. Other devices
        // show profile.mailbox as the description.
        if (DeviceUtils.isTablet() || DeviceUtils.isTelevision()) {
            drawerBuilder.withSelectionListEnabled(false);

        } else {
            headerItem.withDescription(profile.mailbox);
        }

        drawerBuilder.addProfile(headerItem);

        if (onPostDrawerItemSelectedListener != null) {
            drawerBuilder.withPostSelectionListener(onPostDrawerItemSelectedListener);
        }
        if (onProfileImageClickListener != null) {
            drawerBuilder.withProfileClickListener(onProfileImageClickListener);
        }
        if (drawerListener != null) {
            drawerBuilder.withHeaderListener(drawerListener);
        }

        drawerBuilder.withMultiAccounts(multiAccounts);
        drawerBuilder.withCompactStyle(false);

        // Registered after the caller's listener; it returns false for every click.
        drawerBuilder.withProfileClickListener(new DrawerHeader.ProfileClickListener() {
            @Override
            public boolean onProfileClick(View view, NamedIconItem iDrawerItem, boolean b) {
                return false;
            }
        });

        withHeader(drawerBuilder.build());
    }

    private int getHeaderHeight() {
        // Marks the activity translucent as a side effect before the header height is read.
        WindowUtils.setTranslucent(drawerActivity, true);
        return drawerActivity.getResources().getDimensionPixelOffset(R.dimen.drawer_account_header_height);
    }

    private NamedIconItem buildProfileHeader() {
        Profile profile = sessionManager.getProfile();
        // The image path is the server base path plus "nxfiles/profile-image", the same path
        // loadProfileImage sets.
        String profileFile = EvteLixApplication.getInstance(activity).getComponent().getClientManager().getServerConfig().
                getNxBasePath() + "nxfiles/profile-image";
        return (NamedIconItem) new ProfileEntry()
                .withDisplayName(profile.getFirstName() + " " + profile.getLastName())
                .withName(profileFile)
                .withIdentifier(100);
    }

    /**
     * The selected colour comes from getSelectedColour and the unselected one from getProfileName.
     * An empty or unparseable string falls back to R.color.accent.
     */
    private int getDrawerColor(boolean selected) {
        String colour;
        if (selected) {
            colour = navigationConfig.getSelectedColour();
        } else {
            colour = navigationConfig.getProfileName();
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

    private Drawable getTintedDrawable(int drawableId, int colour) {
        Drawable bmpDrawable = ContextCompat.getDrawable(activity, drawableId);
        Drawable drawable = bmpDrawable;
        // mutate() keeps the tint from changing other users of the same drawable resource.
        drawable.mutate().setColorFilter(colour, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    private void buildMenuItems(NavigationDrawer.ItemClickListener onDrawerItemClickListener) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        withTranslucentStatusBar(true);
        withActivity(activity);
        withActionBarToggle(false);
        withToolbar(toolbar);
        withToggleAnimated(true);

        List<DrawerItem> modules = new ArrayList<>();
        DrawerItem[] items;
        PrimaryEntry home = null;
        if (navigationConfig.isHomeEnabled()) {
            home = new PrimaryEntry()
                    .withTitleRes(R.string.drawer_list_home_string)
                    .withIcon(getTintedDrawable(R.drawable.ic_home,
                            ContextCompat.getColor(activity, R.color.secondary_dark)))
                    .withSelectedIcon(getTintedDrawable(R.drawable.ic_home_active,
                            getDrawerColor(true)))
                    .withIdentifier(1);

            home = styleMenuItem(home, getDrawerColor(true));
            int position = modules.size();
            // When module-home is the start module, home goes to position 0. Otherwise it is
            // appended, which is also 0 while the list is empty.
            if (navigationConfig.getModuleId().equalsIgnoreCase("module-home")) {
                position = 0;
            }
            modules.add(position, home);
        }

        if (navigationConfig.isDiscoverEnabled()) {
            String name = navigationConfig.getDiscoverTitle();
            // An empty discover title falls back to the label string resource.
            if(TextUtils.isEmpty(name)) {
                name = activity.getString(navigationConfig.getLabelRes());
            }
        PrimaryEntry discover = new PrimaryEntry()
                    .withTitle(name)
                    .withIcon(getTintedDrawable( R.drawable.ic_discover,
                            ContextCompat.getColor(activity, R.color.secondary_dark)))
                    .withSelectedIcon(getTintedDrawable( R.drawable.ic_discover_active,
                            getDrawerColor(true)))
                    .withIdentifier(2);

            // Only this entry is styled with the unselected drawer colour.
            discover = styleMenuItem(discover, getDrawerColor(false));
            int position = modules.size();
            // Inserting at 0 puts discover ahead of any home entry already added.
            if (navigationConfig.getModuleId().equalsIgnoreCase("module-discover")) {
                position = 0;
            }
            modules.add(position, discover);
        }


        // Offline and settings are always appended after home and discover.
        PrimaryEntry offline = new PrimaryEntry()
                .withTitleRes(R.string.drawer_list_offline_string)
                .withIcon(getTintedDrawable(R.drawable.offline,
                        ContextCompat.getColor(activity, R.color.secondary_dark)))
                .withSelectedIcon(getTintedDrawable(R.drawable.offline_active,
                        getDrawerColor(true)))
                .withIdentifier(3);
        offline = styleMenuItem(offline, getDrawerColor(true));
        modules.add(offline);

        PrimaryEntry settings = new PrimaryEntry()
                .withTitleRes(R.string.drawer_list_settings_string)
                .withIcon(getTintedDrawable(R.drawable.ic_settings,
                        ContextCompat.getColor(activity, R.color.secondary_dark)))
                .withSelectedIcon(getTintedDrawable(R.drawable.ic_settings_active,
                        getDrawerColor(true)))
                .withIdentifier(4);
        settings = styleMenuItem(settings, getDrawerColor(true));
        modules.add(settings);

        // Shown only when navigation is hidden. It reuses the settings icons under identifier 5.
        if(navigationConfig.isNavigationHidden()) {
            PrimaryEntry moreOptions = new PrimaryEntry()
                    .withTitle(navigationConfig.getDigitalBrochureTitle())
                    .withIcon(getTintedDrawable(R.drawable.ic_settings,
                            ContextCompat.getColor(activity, R.color.secondary_dark)))
                    .withSelectedIcon(getTintedDrawable(R.drawable.ic_settings_active,
                            getDrawerColor(true)))
                    .withIdentifier(5);
            moreOptions = styleMenuItem(moreOptions, getDrawerColor(true));
            modules.add(moreOptions);
        }


        // Every entry has its own identifier from 1 to 6; 100 is the header profile.
        items = modules.toArray(new DrawerItem[modules.size()]);

        addItems(items);

        withItemClickListener(onDrawerItemClickListener);
    }

    /**
     * Unselected text is always secondary_dark. Selected text uses `color`, and the selected
     * background uses its half-value darker shade.
     */
    private PrimaryEntry styleMenuItem(PrimaryEntry itemDrawer, int color) {
        return (PrimaryEntry) itemDrawer.withSelectable(true)
                .withTextColor(ContextCompat.getColor(activity, R.color.secondary_dark))
                .withIconTinted(true)
                .withSelectedTextColor(color)
                .withSelectedColor(BrandingColorUtils.darkenColor(color));
    }

    /**
     * Points the active header profile at the image path and refreshes it. The flag stops it
     * running again until it is cleared.
     */
    private void loadProfileImage() {
        String profileFile = EvteLixApplication.getInstance(activity).getComponent().getClientManager().getServerConfig().
                getNxBasePath() + "nxfiles/profile-image";
        NamedIconItem item = header.getActiveProfile();
        item.withName(profileFile);
        header.updateProfile(item);
        profileImageLoaded = true;
    }

    @Override
    public void c(View drawerView, float slideOffset) {
        // loadProfileImage runs at most once until b() clears the flag.
        if (!profileImageLoaded) {
            loadProfileImage();
        }
    }

    @Override
    public void a(View drawerView) {
    }

    @Override
    public void b(View drawerView) {
        // Clearing the flag makes the next c() call reload the profile image.
        profileImageLoaded = false;
    }

    @Override
    public void d(int newState) {
    }

    @Override
    public NavigationDrawer build() {
        NavigationDrawer drawer = super.build();

        // Logout is added after super.build(), so it comes after every item from addItems. Its
        // icon is not tinted.
        if (navigationConfig.isLogoutEnabled()) {
            PrimaryEntry logout = new PrimaryEntry()
                    .withTitleRes(R.string.drawer_list_logout_string)
                    .withIcon(ContextCompat.getDrawable(activity, R.drawable.ic_drawer_log_out))
                    .withSelectedIcon(ContextCompat.getDrawable(activity, R.drawable.ic_drawer_log_out))
                    .withIdentifier(6);

            logout = styleMenuItem(logout, getDrawerColor(true));
            drawer.addItem(logout);
        }
        
        // Passes this builder, which implements DrawerLayout.e_2, to the drawer layout.
        drawer.getDrawerLayout().a(this);
        return drawer;
    }
}
