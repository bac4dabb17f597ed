/*
 * User profile that Gson reads from and writes to JSON, together with client-side state such as
 * the session token, sync times, the authenticated flag and the menu. Identity rests on the
 * profile id alone, since equals and hashCode look only at profileId. toJson either writes every
 * field or only the @Expose fields, depending on its flag.
 */
package com.calrifen.beans;

import android.text.TextUtils;

import com.calrifen.beans.extrafields.UserExtraFields;
import com.calrifen.beans.menu.Menu;

import java.util.ArrayList;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {


    @Expose
    @SerializedName("id")
    public String profileId;
    @Expose
    @SerializedName("userName")
    public String userName;
    @SerializedName("passwordExpired")
    @Expose
    public boolean passwordExpired;

    @Expose
    @SerializedName("pinCodeEnabled")
    @Deprecated
    public boolean pinCodeEnabled;
    @Expose
    @SerializedName("authenticationValidityTimespan")
    public String authenticationValidityTimespan;
    @Expose
    @SerializedName("forceAuthenticationAtRelaunch")
    @Deprecated
    public boolean forceAuthenticationAtRelaunch;
    @Expose
    @SerializedName("firstLoginPasswordReseted")
    public boolean firstLoginPasswordReset;
    @Expose
    @SerializedName("contentEncryptionEnabled")
    @Deprecated
    public boolean contentEncryptionEnabled;
    public String sessionToken;
    public boolean autoLogin;
    public long lastSyncTime = 0;
    public long lastUpdateTime = 0;
    private boolean authenticated;
    @Expose
    @SerializedName("termsAndConditionsAccepted")
    private boolean termsAndConditionsAccepted;
    @Expose
    @SerializedName("firstName")
    public String firstName;
    @Expose
    @SerializedName("lastName")
    public String lastName;
    @Expose
    @SerializedName("mailbox")
    public String mailbox;
    @Expose
    @SerializedName("organisationCode")
    public String organisationCode;
    @Expose
    @SerializedName("profileUpdateRequired")
    public boolean profileUpdateRequired;
    public boolean isTermsAndConditionsAccepted() {
        return termsAndConditionsAccepted;
    }
    @SerializedName("disclaimerAccepted")
    @Expose
    public boolean disclaimerAccepted = true;
    @Expose
    @SerializedName("userExtraFields")
    public ArrayList<UserExtraFields> userExtraFields;
    /**
     * Session timeout
     */
    public long sessionTimeoutMillis = 20 * 60 * 1000;
    @Expose
    @SerializedName("passwordExpiryDaysLeft")
    public int passwordExpiryDaysLeft = -1;
    public boolean pinCodeRequired = false;
    public boolean photoDisclaimerAccepted = false;
    private Menu menu;
    public boolean biometricEnabled = false;




    public static Profile fromJson(String json) {
        // Uses a default Gson, so @Expose is ignored here. Any matching key is read, including
        // non-exposed fields such as sessionToken.
        return new GsonBuilder().create().fromJson(json, Profile.class);
    }

    public static String toJson(Profile profile, boolean setPretty) {
        // When setPretty is true, only @Expose fields are written. When it is false, every field
        // is written, including sessionToken, menu and authenticated. Neither branch turns on
        // pretty printing.
        GsonBuilder gsonBuilder = setPretty ? new GsonBuilder().excludeFieldsWithoutExposeAnnotation() : new GsonBuilder();
        return gsonBuilder.create().toJson(profile, new com.google.gson.reflect
                .TypeToken<Profile>() {
        }.getType());
    }

    public static String toJson(Profile profile) {
        // Defaults to the unfiltered form, which writes all fields.
        return toJson(profile, false);
    }

    public String getFirstName() {
        // Maps both null and "" to "", so callers never receive null.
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

        // The instanceof check also returns false for a null argument.
        if (!(other instanceof Profile)) {
            return false;
        }
        // TextUtils.equals treats two null ids as equal, so any two profiles without an id compare
        // equal.
        return TextUtils.equals(this.profileId, ((Profile) other).profileId);

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals treating null ids as equal.
        return profileId == null ? 0 : profileId.hashCode();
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
