/*
 * Organization settings parsed from JSON with Gson through parseJSON and toJson, and passed
 * between Android components as a Parcelable. Keys are mapped by @SerializedName;
 * offlineAssessmentPlayerUrl and orgCode have none, so Gson uses their field names. A Parcel is
 * read by position, so writeToParcel and the Parcel constructor must list the fields in the same
 * order with the same types. Branding alone crosses the Parcel as a JSON string rather than as a
 * Parcelable or primitive.
 */
package com.calrifen.beans.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrifen.beans.AuthenticationMethod;
import com.calrifen.beans.suggestionhistory.ClientSettings;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class OrganizationProfile implements Parcelable {
	
	
	@SerializedName("authenticationMethod")
	private AuthenticationMethod authenticationMethod;
	
	@SerializedName("clientSettings")
	private ClientSettings clientSettings;
	
	@SerializedName("useRubiconHistory")
	private boolean useRubiconHistory;
	
	@SerializedName("allowSelfRegistration")
	private boolean allowSelfRegistration;
	
	@SerializedName("requiredActivation")
	private boolean requiredActivation;
	
	@SerializedName("branding")
	private Branding branding;
	
	@SerializedName("forceResetPasswordFirstLogin")
	private boolean forceResetPasswordFirstLogin;
    /**
     * This field and the ones declared after the constructor are public and read directly; they
     * have no getters.
     */
    @SerializedName("forceAuthenticationAtRelaunch")
	public boolean authForcedEnabled;

    private String offlineAssessmentPlayerUrl;
    private String orgCode;
	public OrganizationProfile() {
		super();
	}

    @SerializedName("pinCodeEnabled")
    public boolean pinCodeEnabled;

    /**
     * The JSON key "contentEncryptionEnabled" fills this differently named field.
     */
    @SerializedName("contentEncryptionEnabled")
    public boolean encryptionEnabled;
    @SerializedName("termsAndConditionsRequired")
    public boolean termsAndConditionsRequired;
    @SerializedName("termsAndConditions")
    public String termsAndConditions;
    @SerializedName("emailDomainFilterRegexp")
    public String emailDomainFilterRegexp;
    @SerializedName("launchreauthenticationenabled")
    public boolean launchReAuthenticationEnabled;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write here pairs with the read at the same position in OrganizationProfile(Parcel);
		// a field added to one must be added at the same spot in the other.
		dest.writeParcelable(authenticationMethod, flags);
		dest.writeParcelable(clientSettings, flags);
		// Booleans travel as one byte, 1 or 0, and come back as true for any non-zero byte.
		dest.writeByte((byte) (useRubiconHistory ? 1 : 0));
		dest.writeByte((byte) (allowSelfRegistration ? 1 : 0));
		dest.writeByte((byte) (requiredActivation ? 1 : 0));
		// Branding is not Parcelable, so it goes as Gson JSON text; a null branding is written as
		// "null" and parsed back to null.
		dest.writeString(new Gson().toJson(branding));
		dest.writeByte((byte) (forceResetPasswordFirstLogin ? 1 : 0));
		dest.writeByte((byte) (authForcedEnabled ? 1 : 0));
		dest.writeString(offlineAssessmentPlayerUrl);
		dest.writeString(orgCode);
		dest.writeByte((byte) (pinCodeEnabled ? 1 : 0));
		dest.writeByte((byte) (encryptionEnabled ? 1 : 0));
		dest.writeByte((byte) (termsAndConditionsRequired ? 1 : 0));
		dest.writeString(termsAndConditions);
		dest.writeString(emailDomainFilterRegexp);
		dest.writeByte((byte) (launchReAuthenticationEnabled ? 1 : 0));
	}
	
	protected OrganizationProfile(Parcel in) {
        this.authenticationMethod = in.readParcelable(AuthenticationMethod.class.getClassLoader());
        this.clientSettings = in.readParcelable(ClientSettings.class.getClassLoader());
        this.useRubiconHistory = in.readByte() != 0;
        this.allowSelfRegistration = in.readByte() != 0;
        this.requiredActivation = in.readByte() != 0;
        // If this yields null, getBranding still hands callers an empty Branding.
        this.branding = new Gson().fromJson(in.readString(), Branding.class);
        this.forceResetPasswordFirstLogin = in.readByte() != 0;
        this.authForcedEnabled = in.readByte() != 0;
        this.offlineAssessmentPlayerUrl = in.readString();
        this.orgCode = in.readString();
        this.pinCodeEnabled = in.readByte() != 0;
        this.encryptionEnabled = in.readByte() != 0;
        this.termsAndConditionsRequired = in.readByte() != 0;
        this.termsAndConditions = in.readString();
        this.emailDomainFilterRegexp = in.readString();
        this.launchReAuthenticationEnabled = in.readByte() != 0;
    }

	/**
	 * Android calls this CREATOR to rebuild single profiles, and arrays of them, from a Parcel.
	 */
	public static final Parcelable.Creator<OrganizationProfile> CREATOR = new Parcelable.Creator<OrganizationProfile>() {
		@Override
		public OrganizationProfile createFromParcel(Parcel source) {
			return new OrganizationProfile(source);
		}
		@Override
		public OrganizationProfile[] newArray(int size) {
			return new OrganizationProfile[size];
		}
	};
	
	public AuthenticationMethod getAuthenticationMethod() {
		return authenticationMethod;
	}

	public void setAuthenticationMethod(AuthenticationMethod authenticationMethod) {
		this.authenticationMethod = authenticationMethod;
	}
	
	public ClientSettings getClientSettings() {
		return clientSettings;
	}

	public void setClientSettings(ClientSettings clientSettings) {
		this.clientSettings = clientSettings;
	}

	public boolean getUseRubiconHistory() {
		return useRubiconHistory;
	}

	public boolean getAllowSelfRegistration() {
		return allowSelfRegistration;
	}

	public boolean isRequiredActivation() {
		return requiredActivation;
	}

	public Branding getBranding() {
		// A missing "branding" key yields a new empty Branding on each call; it is not stored, so
		// changes made to it are lost.
		if (branding == null) {
			return new Branding();
		}
		return branding;
	}
	
	public static OrganizationProfile parseJSON(String response){
		// Builds a new Gson on each call; malformed JSON makes Gson throw instead of returning a
		// profile.
		return new Gson().fromJson(response, OrganizationProfile.class);
	}
	
	public static String toJson(OrganizationProfile organizationProfile){
		return new Gson().toJson(organizationProfile);
	}
	
	public boolean getForceResetPasswordFirstLogin(){
		return forceResetPasswordFirstLogin;
	}

	public String getOfflineAssessmentPlayerUrl() {
		return offlineAssessmentPlayerUrl;
	}

	public void setOfflineAssessmentPlayerUrl(String url) {
		offlineAssessmentPlayerUrl = url;
	}

	public void setOrgCode(String orgCode) { this.orgCode = orgCode; }

	public String getOrgCode() { return orgCode; }
}
