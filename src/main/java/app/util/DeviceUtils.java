package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.calrifen.beans.Profile;
import login.LoginRequest;

public class DeviceUtils {

    /**
     * Throws NumberFormatException for any non-integer string. An empty array gives an empty
     * array.
     */
    public static int[] parseIntArray(String[] strings) {
        int[] sizes = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            sizes[i] = Integer.parseInt(strings[i]);
        }
        return sizes;
    }

    /**
     * Prefers the telephony id. Falls back to ANDROID_ID when there is no telephony feature or the
     * id can't be read.
     */
    public static String getDeviceId(Context context) {

        String telId = getTelephonyId(context);
        if (telId == null) {
            telId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return telId;
    }

    private static String getTelephonyId(Context context) {
        String telId = null;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            // getDeviceId throws SecurityException without phone-state permission. Any exception
            // leaves the id null, so the fallback applies.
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
        // The constructor takes last name before first name.
        return new LoginRequest(p.profileId, p.userName, p.lastName, p.firstName, p.mailbox);
    }

}
