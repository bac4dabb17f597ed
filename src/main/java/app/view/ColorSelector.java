/*
 * Picks one color from a direct ARGB value or a color resource, with a fallback when neither is
 * set. A non-transparent direct color always wins; otherwise colorRes is used when it is not -1.
 * The static helpers accept a null selector and apply a default in its place.
 */
package app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * Resolves a color from either a direct ARGB value or a color resource, with a fallback.
 */
public class ColorSelector {
    /**
     * 0 is Color.TRANSPARENT, so a direct color of fully transparent black counts as unset and
     * cannot be chosen this way.
     */
    private int color = 0;
    /**
     * -1 means no color resource.
     */
    private int colorRes = -1;

    public static void applyTextColor(ColorSelector selector, TextView textView, ColorStateList fallback) {
        // With a null textView nothing is changed; with a null selector the fallback list is
        // applied directly.
        if (selector != null && textView != null) {
            selector.applyTextColorTo(textView, fallback);
        } else if (textView != null) {
            textView.setTextColor(fallback);
        }
    }

    public static void applyBackground(ColorSelector selector, Context context, GradientDrawable drawable) {
        if (selector != null && drawable != null) {
            selector.applyBackgroundTo(context, drawable);
        } else if (drawable != null) {
            // A null selector clears the drawable to transparent instead of leaving its old color.
            drawable.setColor(Color.TRANSPARENT);
        }
    }

    public static int resolveColorWithDefault(ColorSelector selector, Context context, int defaultRes, int fallback) {
        if (selector == null) {
            return com.mikepenz.materialize.util.UIUtils.getThemeColorFromAttrOrRes(context, defaultRes, fallback);
        }
        return selector.resolveColorOrDefault(context, defaultRes, fallback);
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    public void applyBackgroundTo(Context context, GradientDrawable drawable) {
        if (color != Color.TRANSPARENT) {
            drawable.setColor(color);
        } else if (colorRes != -1) {
            drawable.setColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        }
    }

    public void applyTextColorTo(TextView textView, ColorStateList fallback) {
        if (color != Color.TRANSPARENT) {
            textView.setTextColor(color);
        } else if (colorRes != -1) {
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), colorRes));
        } else if (fallback != null) {
            textView.setTextColor(fallback);
        }
    }

    @ColorInt
    public int resolveColor(Context context) {
        // Caches the looked-up resource color in color, so later calls skip the lookup; a resource
        // that resolves to 0 stays uncached and is looked up on every call.
        if (color == Color.TRANSPARENT && colorRes != -1) {
            color = androidx.core.content.ContextCompat.getColor(context, colorRes);
        }
        return color;
    }

    @ColorInt
    public int resolveColorOrDefault(Context context, int defaultRes, int fallbackColor) {
        int resolved = resolveColor(context);
        // Both "nothing set" and "resource resolved to transparent" land here and get the theme
        // color from defaultRes, or fallbackColor via the UIUtils helper.
        if (resolved == Color.TRANSPARENT) {
            return com.mikepenz.materialize.util.UIUtils.getThemeColorFromAttrOrRes(context, defaultRes, fallbackColor);
        }
        return resolved;
    }
}
