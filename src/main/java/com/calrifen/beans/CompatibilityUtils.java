/*
 * Picks the setting in force for forced re-authentication, PIN code and content encryption: the
 * organization profile's flag wins when there is one, and otherwise the user profile's own flag is
 * used.
 */
package com.calrifen.beans;

import com.calrifen.beans.organization.OrganizationProfile;

public final class CompatibilityUtils {

    private CompatibilityUtils() {
    }

    /**
     * When organizationProfile is null, profile must be non-null, because its field is read
     * directly.
     */
    public static boolean authForcedEnabled(OrganizationProfile organizationProfile, Profile profile) {

        if (organizationProfile == null) {
            return profile.forceAuthenticationAtRelaunch;
        }
        else
            return organizationProfile.authForcedEnabled;

    }

    public static boolean pinCodeEnabled(OrganizationProfile organizationProfile, Profile profile) {

        if (organizationProfile == null) {
            return profile.pinCodeEnabled;
        }
        else
            return organizationProfile.pinCodeEnabled;

    }

    public static boolean encryptionEnabled(OrganizationProfile organizationProfile, Profile profile) {

        if (organizationProfile == null) {
            return profile.contentEncryptionEnabled;
        }
        else
            return organizationProfile.encryptionEnabled;

    }

}
