/*
 * Builds the page list once, in the constructor, from the menu's flags and records the index at
 * which each enabled page lands, so the pager and the screen share one position mapping. Each
 * index is the list size at the moment the page is added, so a page's position shifts when an
 * earlier page is disabled.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.home.feed.HomeListFragment;
import app.menu.presenter.MenuPresenter;
import app.profile.ProfileHandsetFragment;
import discovery2.DiscoveryBaseFragment;

/**
 * Pages of the handset home screen, in this order: home, discovery and profile, each only when
 * the menu enables it. Positions of missing pages are -1.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private int homePosition = -1;
    private int discoveryPosition = -1;
    private int profilePosition = -1;

    public HomePagerAdapter(FragmentManager fragmentManager, MenuPresenter menu) {
        super(fragmentManager);
        if (menu.isHomeEnabled()) {
            // E.g. with home off and discovery and profile on, discovery gets 0 and profile gets
            // 1.
            homePosition = fragments.size();
            fragments.add(HomeListFragment.newInstance());
        }
        if (menu.isDiscoverEnabled()) {
            discoveryPosition = fragments.size();
            fragments.add(DiscoveryBaseFragment.createFragment("Discovery", "0"));
        }
        if (menu.isProfileEnabled()) {
            profilePosition = fragments.size();
            fragments.add(new ProfileHandsetFragment());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Unlike getFragment, an out-of-range position throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The page at this position, or null when there is none.
     */
    public Fragment getFragment(int position) {
        // The range check also turns the -1 position of a missing page into null, which is how
        // getDiscoveryFragment returns null when discovery is off.
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    public Fragment getDiscoveryFragment() {
        return getFragment(discoveryPosition);
    }

    public int getHomePosition() {
        return homePosition;
    }

    public int getDiscoveryPosition() {
        return discoveryPosition;
    }

    /**
     * A missing page's -1 never equals a real pager position, so these checks return false for
     * such a page.
     */
    public boolean isHomePosition(int position) {
        return position == homePosition;
    }

    public boolean isDiscoveryPosition(int position) {
        return position == discoveryPosition;
    }

    public boolean isProfilePosition(int position) {
        return position == profilePosition;
    }
}
