/*
 * Gson model whose userId is read from and written to the JSON key "name", alongside homePage.
 */
package com.calrifen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSyncObj {

    @Expose
    @SerializedName("name")
    public String userId;

    @Expose
    @SerializedName("homePage")
    public String homePage;
}
