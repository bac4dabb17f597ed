/*
 * Turns the organisation's branding colour strings into packed colour ints and applies them to
 * buttons and floating action buttons. Each getter returns 0 when the profile, section or string
 * is missing or the string cannot be parsed. Every apply method treats 0 as no branding and leaves
 * the view as it is. Button backgrounds are built fresh on each call from a pressed/default state
 * list, and the brand colour is added on top through an ADD colour filter.
 */
package app.downloads;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import app.brivedex.AuthSession;

import com.calrifen.beans.organization.BrandingColorSection;
import com.calrifen.beans.organization.OrganizationProfile;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornetor.herbalife.R;

import logging.Logger;

public class BrandingColorUtils {

    /**
     * Halves the HSV value (brightness) while keeping hue and saturation; for example pure red,
     * value 1.0, becomes value 0.5, a dark red.
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.5f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * The empty check runs before parseColor, whose catch only handles IllegalArgumentException. A
     * string that parses to 0 (fully transparent black) cannot be told apart from no colour.
     */
    public static int getLoginButtonColor(OrganizationProfile profile) {
        int color = 0;
        BrandingColorSection section = profile.getBranding().getLoginSection();
        if (section != null && !TextUtils.isEmpty(section.getButtonColour())) {
            try {
                color = Color.parseColor(section.getButtonColour());
            } catch (IllegalArgumentException e) {
                Logger.error("BrandingUiUtils", "cannot parse home header color: " + section.getButtonColour(), e);
            }
        }
        return color;
    }

    /**
     * Same lookup as the login colour, but for the detail section's header colour; returns 0 early
     * when the session has no organisation profile.
     */
    public static int getDetailHeaderColor(AuthSession session) {
        if (session.getOrganisationProfile() == null) return 0;

        int color = 0;
        BrandingColorSection section = session.getOrganisationProfile().getBranding().getDetailSection();
        if (section != null && !TextUtils.isEmpty(section.getHeaderColour())) {
            try {
                color = Color.parseColor(section.getHeaderColour());
            } catch (IllegalArgumentException e) {
                Logger.error("HomeBaseRecyclerAdapter", "cannot parse home header color: " + section.getHeaderColour(), e);
            }
        }
        return color;
    }

    public static int getHomeHeaderColor(AuthSession session) {
        if (session == null || session.getOrganisationProfile() == null) return 0;

        int color = 0;
        BrandingColorSection section = session.getOrganisationProfile().getBranding().getHomeSection();
        if (section != null && !TextUtils.isEmpty(section.getHeaderColour())) {
            try {
                color = Color.parseColor(section.getHeaderColour());
            } catch (IllegalArgumentException e) {
                Logger.error("HomeBaseRecyclerAdapter", "cannot parse home header color: " + section.getHeaderColour(), e);
            }
        }
        return color;
    }

    /**
     * The pressed state is added before the wildcard because a StateListDrawable uses the first
     * entry whose states match, so a wildcard first would hide the pressed drawable. Alpha 45 of
     * 255 keeps the background faint, and state changes fade out over 400 ms.
     */
    private static StateListDrawable createButtonBackground(Resources resources) {
        final Drawable unselected = ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_default_material, null);
        final Drawable selected = ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_default_material_selected, null);
        StateListDrawable stateList = new StateListDrawable();
        stateList.setExitFadeDuration(400);
        stateList.setAlpha(45);
        stateList.addState(new int[]{android.R.attr.state_pressed}, selected);
        stateList.addState(StateSet.WILD_CARD, unselected);
        return stateList;
    }

    public static void setButtonColor(Button button, int colour) {
        if (colour != 0) {
            Drawable selector = createButtonBackground(button.getResources());
            // mutate keeps the filter on this new drawable instead of the constant state it shares
            // with other drawables from the same resource.
            selector.mutate().setColorFilter(colour, PorterDuff.Mode.ADD);
            button.setBackground(selector);
        }
    }

    public static void applyLoginButtonColor(Button button, OrganizationProfile profile) {
        if (getLoginButtonColor(profile) != 0) {
            Drawable selector = createButtonBackground(button.getResources());
            selector.mutate().setColorFilter(getLoginButtonColor(profile), PorterDuff.Mode.ADD);
            button.setBackground(selector);
        }
    }

    /**
     * The ripple uses the darkened brand colour and the background tint uses the brand colour
     * itself.
     */
    public static void applyFabColor(FloatingActionButton fab, OrganizationProfile profile) {
        if (getLoginButtonColor(profile) != 0) {
            fab.setRippleColor(darkenColor(getLoginButtonColor(profile)));
            ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(getLoginButtonColor(profile)));
        }
    }
}
