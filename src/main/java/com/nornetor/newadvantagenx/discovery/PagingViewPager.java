/*
 * A ViewPager whose swipe paging can be switched off with setPagingEnabled. When paging is off, it
 * neither intercepts nor handles touches and reports that it cannot scroll horizontally.
 */
package com.nornetor.newadvantagenx.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PagingViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public PagingViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Every touch that reaches this view asks its ancestors not to intercept, even with
            // paging off, so a scrolling parent cannot take over the gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // pagingEnabled is checked first, so when paging is off super never sees the event and
        // false is returned.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return pagingEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
