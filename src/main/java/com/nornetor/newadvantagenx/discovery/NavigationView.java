/*
 * A horizontal scroll view bound to a ViewPager that shows one tab titled with the adapter's last
 * page. Tapping the tab opens a popup that lists every page title, each with a prefix built from
 * its index. A choice from the popup is reported to TabSelectionListener. The page change listener
 * must be set before setViewPager, because only then is a wrapper installed that forwards pager
 * events and refreshes the tab. The title is also refreshed on binding and after setCurrentItem.
 */
package com.nornetor.newadvantagenx.discovery;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nornetor.herbalife.R;

import dialogs.DateUtils;

public class NavigationView extends HorizontalScrollView {

    private LayoutInflater inflater;
    private ViewGroup tabContainer;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabSelectionListener itemSelectedListener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * HorizontalScrollView allows one direct child, so every tab lives in this horizontal
     * LinearLayout; its LayoutTransition animates tabs being added or removed.
     */
    private void init(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        tabContainer = new LinearLayout(context);
        ((LinearLayout) tabContainer).setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabContainer.setLayoutTransition(new LayoutTransition());
        addView(tabContainer);
    }

    public void setViewPager(ViewPager viewPager) {
        // On rebinding, the old tab is removed so it is created again for the new adapter.
        if (adapter != null) {
            tabContainer.removeAllViews();
        }
        this.viewPager = viewPager;
        adapter = viewPager.getAdapter();
        // With no listener set yet, no wrapper is installed, and the tab refreshes only through
        // setCurrentItem and refreshTabs.
        if (pageChangeListener != null) {
            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrolled(i, v, i1);
                    }
                    // Refreshing on every scroll frame keeps the title in step with the adapter
                    // while pages move.
                    refreshTabs();
                }

                @Override
                public void onPageSelected(int i) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(i);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrollStateChanged(state);
                    }
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        refreshTabs();
                    }
                }
            });
        }
        updateTabTitle();
    }

    public void refreshTabs() {
        if (adapter != null && adapter.getCount() > 0) {
            updateTabTitle();
        }
    }

    public void setCurrentItem(int item) {
        // setViewPager must be called first.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        updateTabTitle();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnItemSelectedListener(TabSelectionListener listener) {
        this.itemSelectedListener = listener;
    }

    private void updateTabTitle() {
        // A missing or empty adapter leaves the container unchanged.
        final int count = (adapter != null) ? adapter.getCount() : 0;
        if (count <= 0) {
            return;
        }

        // Only child 0 is ever used: it is created once and then reused, and the click listener is
        // attached only when it is created.
        View childAt = tabContainer.getChildAt(0);
        final TextView tab;
        if (childAt != null) {
            tab = (TextView) childAt;
        } else {
            tab = createTabView();
            tab.setOnClickListener(this::showTabPopup);
            tabContainer.addView(tab);
        }

        tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The title always comes from the last page, whatever the current item; with three pages,
        // page 2's title is shown.
        tab.setText(adapter.getPageTitle(count - 1));
    }

    private void showTabPopup(View anchor) {
        final int count = (adapter != null) ? adapter.getCount() : 0;
        // With no adapter, count is 0, which passes this check and opens an empty list.
        if (count < 0) {
            return;
        }
        String[] vals = new String[count];
        for (int i = 0; i < count; i++) {
            // Each title is cast to String, so the adapter must return String titles or a
            // ClassCastException is thrown; its prefix comes from DateUtils.repeat with a
            // three-space unit and the index.
            String title = (String) adapter.getPageTitle(i);
            vals[i] = DateUtils.repeat("   ", i) + title;
        }

        final ListPopupWindow popupWindow = new ListPopupWindow(tabContainer.getContext());
        popupWindow.setAnchorView(anchor);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setAdapter(new ArrayAdapter<>(tabContainer.getContext(), R.layout.listpopupwindow_item, vals));
        // A modal popup takes focus, and a touch outside it dismisses it.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> onPopupItemClicked(popupWindow, parent, view, position, id));
        popupWindow.show();
    }

    private void onPopupItemClicked(ListPopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {
        if (itemSelectedListener != null) {
            // The position equals the adapter page index because the list was built in page order;
            // the ViewPager itself is not moved here.
            itemSelectedListener.onItemSelected(position);
        }
        popupWindow.dismiss();
    }

    private TextView createTabView() {
        // The parent is passed only for layout params and is not attached; the caller adds the
        // view, and the layout must have a TextView as its root.
        return (TextView) inflater.inflate(R.layout.view_tab_item, tabContainer, false);
    }

    public interface TabSelectionListener {
        void onItemSelected(int position);
    }
}
