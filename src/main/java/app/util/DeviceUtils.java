/*
 * Static helpers that answer device and build questions. Screen class and debug state come from
 * the application class or the system configuration, and feature switches come from fixed
 * constants. The class also has string checks, a device identifier with a fallback, and a
 * conversion of a stored profile into a login request. Nothing is kept beyond the compile-time
 * constants.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.calrifen.beans.Profile;
import com.nornetor.newadvantagenx.EvteLixApplication;
import login.LoginRequest;

public class DeviceUtils {

    /**
     * Build configuration of this app: organisations are entered on the login screen, users may
     * register themselves and ask for account help, and titles may be downloaded.
     */
    private static final boolean MULTI_ORGANIZATION = true;
    private static final boolean SELF_REGISTRATION = true;
    private static final boolean ACCOUNT_HELP = true;
    private static final boolean DOWNLOADS = true;
    private static final boolean FULL_NAME = true;
    private static final boolean PCW = false;
    private static final boolean OVERLAY_DISABLED = false;
    private static final boolean TYPE_FILTER_DISABLED = false;

    public static boolean isTablet() {
        return EvteLixApplication.tablet;
    }

    public static boolean isLargeScreen() {
        // Uses the system resources rather than an app context, so the answer reflects the
        // device's screen-size bucket; both large and xlarge return true.
        return Resources.getSystem().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static boolean isTelevision() {
        // uiMode packs the UI type together with the night bits, so masking isolates the type and
        // night mode cannot change the result.
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isDebug() {
        return EvteLixApplication.debuggable;
    }

    public static boolean isPcw() {
        return PCW;
    }

    public static boolean isMultiOrganizationBuild() {
        return MULTI_ORGANIZATION;
    }

    /**
     * A generic build serves every organisation, so it has no default organisation code.
     */
    public static boolean isGenericBuild() {
        // Returns the same flag as isMultiOrganizationBuild, so the two answers always agree.
        return MULTI_ORGANIZATION;
    }

    public static boolean isSelfRegistrationAvailable() {
        return SELF_REGISTRATION;
    }

    public static boolean isAccountHelpEnabled() {
        return ACCOUNT_HELP;
    }

    public static boolean prefersFullName() {
        return FULL_NAME;
    }

    public static boolean isOverlayDisabled() {
        return OVERLAY_DISABLED;
    }

    public static boolean isTypeFilterDisabled() {
        return TYPE_FILTER_DISABLED;
    }

    public static boolean canDownload() {
        return DOWNLOADS;
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isValid(String value) {
        // Same test as isNotEmpty: true for any non-null string of length at least one, including
        // whitespace only.
        return !TextUtils.isEmpty(value);
    }

    public static int[] parseIntArray(String[] strings) {
        // Example: {"3","12"} gives [3, 12]. A null or non-numeric entry makes parseInt throw
        // NumberFormatException.
        int[] sizes = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            sizes[i] = Integer.parseInt(strings[i]);
        }
        return sizes;
    }

    public static String getDeviceId(Context context) {

        // Prefers the telephony identifier and falls back to the secure ANDROID_ID setting; the
        // result can still be null if both are unavailable.
        String telId = getTelephonyId(context);
        if (telId == null) {
            telId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return telId;
    }

    private static String getTelephonyId(Context context) {
        String telId = null;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            // Any exception from the telephony query, such as a SecurityException without the
            // phone-state permission, leaves telId null so the caller falls back.
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    telId = tm.getDeviceId();
                }
            } catch (Exception e) {

            }
        }
        return telId;
    }

    public static String getPackageName2(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    public static LoginRequest toLoginRequest(Profile p) {
        // Arguments are positional: id, user name, last name, first name, mailbox. The order must
        // match the LoginRequest constructor.
        return new LoginRequest(p.profileId, p.userName, p.lastName, p.firstName, p.mailbox);
    }

}
