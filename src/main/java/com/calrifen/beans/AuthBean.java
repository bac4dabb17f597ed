/*
 * Gson model of a login reply; isAuthBeanValid requires both the token and the profile to be
 * non-null.
 */
package com.calrifen.beans;

import com.google.gson.annotations.SerializedName;

public class AuthBean {

    @SerializedName("access_token")
    public String token;

    @SerializedName("user")
    public Profile profile;

    public boolean isAuthBeanValid() {
        return (token != null) && (profile != null);
    }
}
