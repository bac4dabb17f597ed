/*
 * Keeps an ordered stack of discovery fragments, one for each tag or title opened, and serves them
 * as ViewPager pages through FragmentStatePagerAdapter. addTagTab and addTitleTab append tabs.
 * removeTab and popTabsAfter drop tabs and also remove their fragments through the
 * FragmentManager. Each change informs the optional TabListener and then calls
 * notifyDataSetChanged. getItemPosition then lets the pager keep the pages that remain and discard
 * the removed ones.
 */
package app.discovery;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.nornetor.newadvantagenx.EvteLixApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import discovery2.BaseDiscoveryFragment;
import discovery2.TagFragment;
import discovery2.TitleFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public interface TabListener {
        void onTabAdded(TileElement tag);

        void onTabRemoved(TileElement tag, int position);

        void onTabsReplaced(List<TileElement> elements);
    }

    /**
     * List order is page order; index 0 is the first tab.
     */
    private final List<BaseDiscoveryFragment> tabs = new ArrayList<>();
    private final EvteLixApplication application;
    private FragmentManager fragmentManager;
    private TabListener tabListener;
    private final Resources resources;

    public TabPagerAdapter(EvteLixApplication application, FragmentManager fm) {
        super(fm);
        this.application = application;
        this.fragmentManager = fm;
        resources = application.getResources();
    }

    public void removeTab(int position) {
        // The listener is told before the tab is removed, so its tile element can still be read
        // from the list.
        if (tabListener != null) {
            tabListener.onTabRemoved(tabs.get(position).getTileElement(), position);
        }
        fragmentManager.beginTransaction().remove(tabs.get(position)).commit();
        tabs.remove(position);
        notifyDataSetChanged();
    }

    public BaseDiscoveryFragment getLastTab() {
        if (tabs.size() >= 1) {
            return tabs.get(tabs.size() - 1);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment frag = (Fragment) object;
        int len = getCount();
        // The pager calls this for each live page after notifyDataSetChanged. A page still in the
        // list keeps its place.
        for (int i = 0; i < len; i++) {
            BaseDiscoveryFragment obj = getItem(i);
            if (obj.equals(frag)) {
                return i;
            }
        }
        // the fragment is no longer one of the tabs
        return -2;
    }

    public void addTagTab(TagItem tag) {
        // Tag pages get 4 columns on tablets and 2 otherwise. The last flag is true only for the
        // first tab.
        BaseDiscoveryFragment fragment = TagFragment.newInstance(tag, (EvteLixApplication.tablet ? 4 : 2),tabs.isEmpty());
        tabs.add(fragment);
        if (tabListener != null) {
            tabListener.onTabAdded(tag);
        }
        notifyDataSetChanged();
    }

    public void addTitleTab(Title title, String parentId) {
        if(TextUtils.isEmpty(parentId)) {
            // With no parent id, it falls back to the id of the tile selected in the current last
            // tab. That needs at least one tab whose selected tile is a TagItem, or this throws.
            parentId = ((TagItem) getLastTab().getSelectedTile()).getId();
        }
        application.analyticsModel.logEvent("TITLE_DETAIL, from: DiscoveryTag parentId: "+ parentId +"type: "
                + title.getContent().getContentType() + ", titleId: " + title.getTitleID() +
                "; resourceId: " + title.getContent().getCurrentResourceId());

        BaseDiscoveryFragment fragment = TitleFragment.newInstance(title, false, parentId);
        tabs.add(fragment);
        if (tabListener != null) {
            tabListener.onTabAdded(title);
        }
        notifyDataSetChanged();
    }

    /**
     * Tabs up to and including position stay. Example: 5 tabs and position 1 remove tabs 2, 3 and
     * 4, and the listener gets onTabsReplaced with those three elements.
     */
    public void popTabsAfter(int position) {
        Iterator<BaseDiscoveryFragment> iter = tabs.iterator();
        int i = 0;
        List<TileElement> removed = new ArrayList<>();
        while (iter.hasNext()) {
            BaseDiscoveryFragment fragment = iter.next();
            if (i > position) {
                removed.add(fragment.getTileElement());
                // Each removed fragment is also removed in its own FragmentManager transaction.
                fragmentManager.beginTransaction().remove(fragment).commit();
                iter.remove();
            }
            i++;
        }

        // A single removal goes to onTabRemoved with the removed tab's index, position + 1.
        // Example: 3 tabs and position 1 remove tab 2 and pass 2. Zero or several
        // removals go to onTabsReplaced, possibly with an empty list.
        if (removed.size() == 1) {
            if (tabListener != null) {
                tabListener.onTabRemoved(removed.get(0), position + 1);
            }
        } else {
            if (tabListener != null) {
                tabListener.onTabsReplaced(removed);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public BaseDiscoveryFragment getItem(int position) {
        return tabs.get(position);
    }

    public void setTabListener(TabListener listener) {
        tabListener = listener;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title comes from the tab's fragment.
        return tabs.get(position).getHeaderText();
    }
}
