/*
 * Returns the given support name, or the localised contact-support string when the name is empty
 * or equals LOGIN_SUPPORT in any letter case.
 */
package app.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.nornetor.herbalife.R;

public class SupportContact {

    public static String getSupportName(Resources resources, String supportName) {
        String name = supportName;
        if (TextUtils.isEmpty(supportName) || "LOGIN_SUPPORT".equalsIgnoreCase(supportName)) {
            name = resources.getString(R.string.contact_support);
        }
        return name;
    }

}
