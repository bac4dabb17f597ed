/*
 * Computes grid item widths from the screen size and dimension resources, and sets an image
 * resource on an ImageView.
 */
package app.downloads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.ImageView;

import com.nornetor.herbalife.R;

public class LayoutUtils {

    /**
     * Example: a 720 px screen, paddings 32 and 32, spanCount 3 and a 16 px gap give (720 - 64 -
     * 32) / 3 = 208 px. Integer division drops any remainder, and spanCount must be at least 1.
     */
    public static int calculateItemWidth(Context context, int spanCount,
                                         int screenCornerHorizontalPadding,
                                         int scrollCornerHorizontalPadding) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        int paddingStart = resources.getDimensionPixelSize(screenCornerHorizontalPadding);
        int paddingEnd = resources.getDimensionPixelSize(scrollCornerHorizontalPadding);
        // Holds the configuration's width in dp converted to pixels.
        int screenWidthDp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, configuration.screenWidthDp,
                resources.getDisplayMetrics());
        int sidePaddings = paddingStart + paddingEnd;
        int spacing = spanCount - 1;
        int innerPaddings = spacing * resources.getDimensionPixelSize(R.dimen.tag_home_scroll_padding);
        return (screenWidthDp - sidePaddings - innerPaddings) / spanCount;
    }

    public static void setImage(ImageView mDetailImage, int imageId) {
        mDetailImage.setImageResource(imageId);
    }
}
