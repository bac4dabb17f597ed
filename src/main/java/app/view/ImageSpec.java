/*
 * Holds an image source and offers static helpers that put images into an ImageView and set its
 * visibility. applyDrawables chooses between a tinted state drawable, a plain state list and the
 * bare drawable. loadWithVisibility and loadDefault go through tryLoad, which screens out null
 * arguments before calling loadInto.
 */
package app.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import tint.TintedStateDrawable;

/**
 * Holds an image given as a bitmap, a drawable, a resource id or a Uri.
 */
public class ImageSpec {
    private Bitmap bitmap;
    private Drawable drawable;
    /**
     * -1 means no drawable resource.
     */
    private int resId = -1;
    private Uri uri;

    public ImageSpec(Drawable drawable) {
        this.drawable = drawable;
    }

    public ImageSpec(String url) {
        this.uri = Uri.parse(url);
    }

    public ImageSpec(int resId) {
        this.resId = resId;
    }

    public static void applyDrawables(
        Drawable base, @ColorInt int baseTint, Drawable selected, @ColorInt int selectedTint, boolean usePorterDuffMode, ImageView view) {
        if (base != null) {
            // With a selected drawable, usePorterDuffMode picks the tinted two-drawable form;
            // otherwise the UIUtils state list is used and both tint values are ignored.
            if (selected != null) {
                if (usePorterDuffMode) {
                    view.setImageDrawable(new TintedStateDrawable(base, selected, baseTint, selectedTint));
                } else {
                    view.setImageDrawable(com.mikepenz.materialize.util.UIUtils.getIconStateList(base, selected));
                }
            } else if (usePorterDuffMode) {
                // Without a selected drawable, the tinted form is built from base alone with both
                // tints.
                view.setImageDrawable(new TintedStateDrawable(base, baseTint, selectedTint));
            } else {
                view.setImageDrawable(base);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            // A null base hides the view with GONE, and any selected drawable is ignored.
            view.setVisibility(View.GONE);
        }
    }

    public static void loadWithVisibility(ImageSpec specification, ImageView view, String fallbackUrl) {
        boolean loaded = tryLoad(specification, view, fallbackUrl);
        if (view != null) {
            if (loaded) {
                view.setVisibility(View.VISIBLE);
            } else {
                // A failed load leaves the view's space reserved (INVISIBLE), unlike
                // applyDrawables, which uses GONE.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static boolean tryLoad(ImageSpec specification, ImageView view, String fallbackUrl) {
        // Null arguments return false without touching the view, so loadWithVisibility then makes
        // a non-null view INVISIBLE.
        if (specification == null || view == null) {
            return false;
        }
        return specification.loadInto(view, fallbackUrl);
    }

    public static void loadDefault(ImageSpec specification, ImageView view) {
        // Loads with no fallback URL.
        loadWithVisibility(specification, view, null);
    }

    public boolean loadInto(ImageView imageView, String fallbackUrl) {
        // always fails with a NullPointerException
        throw null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getResId() {
        return resId;
    }

    public Uri getUri() {
        return uri;
    }
}
