package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for LoopingViewPager (asksira, not served): a ViewPager that, while auto scroll is
 * resumed, moves to the next page every few seconds and wraps from the last page to the first. It
 * reports the page and the scroll progress to an indicator listener.
 */
public class LoopingViewPager extends ViewPager {

    private static final long AUTO_SCROLL_INTERVAL_MS = 5000;

    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorPageChangeListener indicatorListener;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int count = getIndicatorCount();
            if (count > 1) {
                int next = (getCurrentItem() + 1) % count;
                setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, AUTO_SCROLL_INTERVAL_MS);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorListener != null) {
                    indicatorListener.onIndicatorProgress(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorListener != null) {
                    indicatorListener.onIndicatorPageChange(position);
                }
            }
        });
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        indicatorListener = listener;
    }

    /**
     * Number of real pages, the count an indicator shows.
     */
    public int getIndicatorCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void resumeAutoScroll() {
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, AUTO_SCROLL_INTERVAL_MS);
    }

    public void pauseAutoScroll() {
        handler.removeCallbacks(autoScroll);
    }

    /**
     * Goes back to the first page, for example after the pages were replaced.
     */
    public void reset() {
        setCurrentItem(0, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
