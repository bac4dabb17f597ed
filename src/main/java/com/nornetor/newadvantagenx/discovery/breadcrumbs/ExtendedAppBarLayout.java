/*
 * Tracks whether the bar is fully expanded by listening to its own offset, and lets callers switch
 * user dragging on and off through a drag callback that reads a flag at drag time.
 */
package com.nornetor.newadvantagenx.discovery.breadcrumbs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar of the discovery and title screens that knows whether it is fully expanded and whether
 * the user may drag it.
 */
public class ExtendedAppBarLayout extends AppBarLayout {

    private boolean expanded = true;
    private boolean draggingEnabled = true;

    public ExtendedAppBarLayout(Context context) {
        super(context);
        // The cast picks the OnOffsetChangedListener overload, which a bare lambda would make
        // ambiguous; offset 0 means fully expanded, so even -1 counts as collapsed.
        addOnOffsetChangedListener((OnOffsetChangedListener) (appBar, verticalOffset) -> expanded = verticalOffset == 0);
    }

    public ExtendedAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener((OnOffsetChangedListener) (appBar, verticalOffset) -> expanded = verticalOffset == 0);
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        // A new Behavior is made on each call; its callback reads draggingEnabled when a drag
        // starts, so setAppBarDragging takes effect without a new behavior.
        Behavior behavior = new Behavior();
        behavior.setDragCallback(new Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return draggingEnabled;
            }
        });
        return behavior;
    }

    public void setAppBarDragging(boolean enabled) {
        draggingEnabled = enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animate) {
        // isExpanded does not change on this call; it changes only when the offset listener
        // reports the new offset, which with animate on comes at the end of the animation.
        setExpanded(true, animate);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }
}
