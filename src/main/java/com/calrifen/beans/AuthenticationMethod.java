/*
 * Holds a login method name and its login URL, which Gson fills from the keys AuthenticationMethod
 * and LoginUrl, and passes them between Android components as a Parcelable. The two constants hold
 * the method names "Basic" and "SSO".
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthenticationMethod implements Parcelable {

    public static final String BASIC_AUTHENTICATION_TYPE = "Basic";
    public static final String SSO_AUTHENTICATION_TYPE = "SSO";

    @SerializedName("AuthenticationMethod")
    private String authenticationMethod;

    @SerializedName("LoginUrl")
    private String loginUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the two strings back in this same order; changing one side
     * without the other swaps the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authenticationMethod);
        dest.writeString(this.loginUrl);
    }

    public AuthenticationMethod() {
    }

    protected AuthenticationMethod(Parcel in) {
        this.authenticationMethod = in.readString();
        this.loginUrl = in.readString();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<AuthenticationMethod> CREATOR = new Creator<AuthenticationMethod>() {
        @Override
        public AuthenticationMethod createFromParcel(Parcel source) {
            return new AuthenticationMethod(source);
        }

        @Override
        public AuthenticationMethod[] newArray(int size) {
            return new AuthenticationMethod[size];
        }
    };

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }
}
