package app.drawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import sd.g_2;
import sd.h_2;
import sd.i_2;
import sd.o_2;

@SuppressLint("InlinedApi")
public class DrawerUtils {
    /**
     * a small helper to read a boolean attribute of the MaterialDrawer style
     */
    public static boolean getBooleanStyle(Context ctx, int attr, boolean defDrawer) {
        // attr is an index into the MaterialDrawer styleable array, such as
        // o_2.MaterialDrawer_material_drawer_legacy_style. It is not a raw attribute id.
        TypedArray a = ctx.getTheme().obtainStyledAttributes(o_2.MaterialDrawer);
        boolean result = a.getBoolean(attr, defDrawer);
        a.recycle();
        return result;
    }

    /**
     * a small helper to define the drawer width
     */
    public static int getDrawerWidth(Context ctx) {
        // Takes the smaller value, so the drawer never exceeds the first value. With 360 px
        // against a 400 px dimension, the width is 360.
        return Math.min(de.a_2.e(ctx) - de.a_2.b(ctx), ctx.getResources().getDimensionPixelSize(i_2.material_drawer_width));
    }

    public static boolean isTablet(Context ctx) {
        WindowManager mWindowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        Configuration configuration = ctx.getResources().getConfiguration();
        // True for a square or portrait display, or when the smallest width is at least 600dp. It
        // is false only for a landscape display under 600dp.
        return metrics.widthPixels == metrics.heightPixels || configuration.smallestScreenWidthDp >= 600 || metrics.widthPixels < metrics.heightPixels;
    }

    /**
     * small helper style to set the padding
     *
     * @param v the view for which we want to define the padding
     */
    public static void setDefaultPadding(View v) {
        int paddingHorizontal = v.getContext().getResources().getDimensionPixelSize(i_2.material_drawer_vertical_padding);
        // The same value goes on both sides, and top and bottom padding are reset to 0.
        v.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
    }

    public static void setIndentedPadding(View v, int level) {
        int paddingHorizontal = v.getContext().getResources().getDimensionPixelSize(i_2.material_drawer_vertical_padding);
        // Start padding grows with level. Level 2 with a 16 px dimension gives 32 px start and 16
        // px end, and level 0 leaves no start padding. The relative form puts the indent on the
        // right in RTL layouts.
        v.setPaddingRelative(level * paddingHorizontal, 0, paddingHorizontal, 0);
    }

    /**
     * small helper style to set the background
     *
     * @param v the view for which we want to define the background drawable
     */
    public static void setItemBackground(Context ctx, View v, int colorItemBackground, boolean enableSelectionListDrawable) {
        Drawable background;
        Drawable foreground;
        // Legacy style uses a flat color with a themed foreground. Otherwise the selection is a
        // rounded inset shape, with a ripple clipped to the same inset shape.
        if (DrawerUtils.getBooleanStyle(ctx, o_2.MaterialDrawer_material_drawer_legacy_style, false)) {
            background = new ColorDrawable(colorItemBackground);
            foreground = de.a_2.f(ctx);
        } else {
            //we have to provide a touch feedback drawable with a transparent background
            int pressedColor = de.a_2.k(ctx, g_2.colorControlHighlight);
            int itemCornerRadius = ctx.getResources().getDimensionPixelSize(i_2.material_drawer_item_corner_radius);

            int itemTopBottomInset = ctx.getResources().getDimensionPixelSize(i_2.material_drawer_item_background_padding_top_bottom);
            int itemHorizontalInset = ctx.getResources().getDimensionPixelSize(i_2.material_drawer_item_background_padding_start_end);
            //For item background
            GradientDrawable colorDrawable = new GradientDrawable();
            colorDrawable.setColor(colorItemBackground);
            colorDrawable.setCornerRadius(itemCornerRadius); //make it a rounded rect
            //inset background
            background = new InsetDrawable(colorDrawable, itemHorizontalInset, itemTopBottomInset, itemHorizontalInset, itemTopBottomInset);
            //For item ripple mask
            GradientDrawable maskDrawable = new GradientDrawable();
            // A ripple mask uses only its alpha, so any opaque color gives the same shape.
            maskDrawable.setColor(Color.BLACK);
            maskDrawable.setCornerRadius(itemCornerRadius); //make it a rounded rect
            //inset receptive area
            InsetDrawable insetMaskDrawable = new InsetDrawable(maskDrawable, itemHorizontalInset, itemTopBottomInset, itemHorizontalInset, itemTopBottomInset);
            //ripple for the item
            ColorStateList rippleColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{pressedColor});
            // Null content keeps the ripple invisible at rest.
            foreground = new RippleDrawable(rippleColor, null, insetMaskDrawable);
        }

        //set the background for the item
        StateListDrawable selectedItem = new StateListDrawable();

        //fade between states
        if (enableSelectionListDrawable) {
            // Both fades use the platform short animation time.
            int duration = ctx.getResources().getInteger(android.R.integer.config_shortAnimTime);
            selectedItem.setEnterFadeDuration(duration);
            selectedItem.setExitFadeDuration(duration);
        }
        // From API 23 a View has setForeground, so the ripple sits on top and the background shows
        // only when selected. Older versions use the foreground as the unselected state instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            selectedItem.addState(new int[]{android.R.attr.state_selected}, background);
            // Unselected items stay transparent so the list background shows through.
            selectedItem.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));

            v.setBackground(selectedItem);
            v.setForeground(foreground);
        } else {
            selectedItem.addState(new int[]{android.R.attr.state_selected}, background);
            selectedItem.addState(new int[]{}, foreground);

            v.setBackground(selectedItem);
        }
    }

    /**
     * small helper to generate the profile icon drawable placeholder
     */
    public static Drawable createProfileIcon(Context ctx) {
        return new pd.a_2(ctx, ud.a_2.a_3.mdf_person)
                .j(h_2.accent)
                .d(h_2.primary)
                .C(56)
                .v(16);
    }


    /**
     * The selected state must stay first. ColorStateList takes the first matching set, and the
     * empty set matches every state.
     */
    public static ColorStateList createTextColorStateList(int text_color, int selected_text_color) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selected_text_color, text_color});
    }
}
