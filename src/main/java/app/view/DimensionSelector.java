/*
 * Resolves a pixel size, preferring an explicit px value, then dp converted through UIUtils, then
 * a dimen resource, and returns 0 when none is set. Integer.MIN_VALUE marks a source as unset, so
 * zero and negative sizes remain valid inputs.
 */
package app.view;

import android.content.Context;

/**
 * Resolves a dimension from explicit px, dp, or a dimen resource.
 */
public class DimensionSelector {
    private int px = Integer.MIN_VALUE;
    private int dp = Integer.MIN_VALUE;
    private int resId = Integer.MIN_VALUE;

    public int resolvePixelSize(Context context) {
        if (px != Integer.MIN_VALUE) {
            return px;
        }
        if (dp != Integer.MIN_VALUE) {
            // The float from the conversion is truncated toward zero by the cast, so 10.7 px
            // becomes 10.
            return (int) com.mikepenz.materialize.util.UIUtils.convertDpToPixel(dp, context);
        }
        if (resId != Integer.MIN_VALUE) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return 0;
    }

    public void setSizeDp(int sizeDp) {
        this.dp = sizeDp;
    }

    public void setSizePx(int sizePx) {
        this.px = sizePx;
    }
}
