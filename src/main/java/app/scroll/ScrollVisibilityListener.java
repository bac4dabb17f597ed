package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sums vertical scrolling in the current direction and calls {@link #onHide()} or
 * {@link #onShow()} once the sum passes 20 pixels.
 */
public abstract class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    private int scrollDistance = 0;
    private boolean visible = true;

    public abstract void onHide();

    public abstract void onShow();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check runs before this event's dy is added, so the toggle fires on the event after
        // the sum passes 20. For example, dy 15 then 10 gives 25, and onHide runs on the third
        // event.
        if (scrollDistance > 20 && visible) {
            onHide();
            visible = false;
            scrollDistance = 0;
        } else if (scrollDistance < -20 && !visible) {
            onShow();
            visible = true;
            scrollDistance = 0;
        }

        // Only scrolling toward a change is summed. Scrolling the other way neither adds to nor
        // reduces the sum.
        if (visible && dy > 0 || !visible && dy < 0) {
            scrollDistance += dy;
        }
    }
}
