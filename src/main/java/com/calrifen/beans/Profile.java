package com.calrifen.beans;

import android.text.TextUtils;

import com.calrifen.beans.extrafields.UserExtraFields;
import com.calrifen.beans.menu.Menu;

import java.util.ArrayList;

import oa.f_2;

import pa.a_2;
import pa.c_2;

/**
 * User profile read from JSON. sessionToken, autoLogin, the sync times and the other fields
 * without the key annotation are set locally.
 */
public class Profile {


    @a_2
    @c_2("id")
    public String profileId;
    @a_2
    @c_2("userName")
    public String userName;
    @c_2("passwordExpired")
    @a_2
    public boolean passwordExpired;

    @a_2
    @c_2("pinCodeEnabled")
    @Deprecated
    public boolean pinCodeEnabled;
    @a_2
    @c_2("authenticationValidityTimespan")
    public String authenticationValidityTimespan;
    @a_2
    @c_2("forceAuthenticationAtRelaunch")
    @Deprecated
    public boolean forceAuthenticationAtRelaunch;
    @a_2
    @c_2("firstLoginPasswordReseted")
    public boolean firstLoginPasswordReset;
    @a_2
    @c_2("contentEncryptionEnabled")
    @Deprecated
    public boolean contentEncryptionEnabled;
    public String sessionToken;
    public boolean autoLogin;
    public long lastSyncTime = 0;
    public long lastUpdateTime = 0;
    private boolean authenticated;
    @a_2
    @c_2("termsAndConditionsAccepted")
    private boolean termsAndConditionsAccepted;
    @a_2
    @c_2("firstName")
    public String firstName;
    @a_2
    @c_2("lastName")
    public String lastName;
    @a_2
    @c_2("mailbox")
    public String mailbox;
    @a_2
    @c_2("organisationCode")
    public String organisationCode;
    @a_2
    @c_2("profileUpdateRequired")
    public boolean profileUpdateRequired;
    public boolean isTermsAndConditionsAccepted() {
        return termsAndConditionsAccepted;
    }
    @c_2("disclaimerAccepted")
    @a_2
    public boolean disclaimerAccepted = true;
    @a_2
    @c_2("userExtraFields")
    public ArrayList<UserExtraFields> userExtraFields;
    /**
     * Session timeout
     */
    public long sessionTimeoutMillis = 20 * 60 * 1000;
    @a_2
    @c_2("passwordExpiryDaysLeft")
    public int passwordExpiryDaysLeft = -1;
    public boolean pinCodeRequired = false;
    private Menu menu;
    public boolean biometricEnabled = false;




    public static Profile fromJson(String json) {
        return new f_2().b().h(json, Profile.class);
    }

    public static String toJson(Profile profile, boolean setPretty) {
        f_2 gsonBuilder = setPretty ? new f_2().c() : new f_2();
        // The anonymous TypeToken captures Profile as the declared type for serialising.
        return gsonBuilder.b().s(profile, new com.google.gson.reflect
                .TypeToken<Profile>() {
        }.getType());
    }

    public static String toJson(Profile profile) {
        return toJson(profile, false);
    }

    public String getFirstName() {
        // Returns "" for both null and empty, so callers never get null.
        return TextUtils.isEmpty(firstName) ? "" : firstName;
    }

    public String getLastName() {
        return TextUtils.isEmpty(lastName) ? "" : lastName;
    }

    public Menu getMenu() {
        return menu;
    }

    public ArrayList<UserExtraFields> getUserExtraFields() {
        return userExtraFields;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    @Override
    public boolean equals(Object other) {

        // Profiles match on profileId alone. TextUtils.equals treats two null ids as equal.
        return TextUtils.equals(this.profileId, ((Profile) other).profileId);

    }

    public boolean isProfileUpdateRequired() {
        return profileUpdateRequired;
    }

    public boolean isDisclaimerAccepted() {
        return disclaimerAccepted;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setTermsAndConditionsAccepted(boolean termsAndConditionsAccepted) {
        this.termsAndConditionsAccepted = termsAndConditionsAccepted;
    }

    public void setDisclaimerAccepted(boolean disclaimerAccepted) {
        this.disclaimerAccepted = disclaimerAccepted;
    }
}
