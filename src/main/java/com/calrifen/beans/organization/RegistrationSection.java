/*
 * Gson-mapped registration resource: a link and its label from the keys "resourceLink" and
 * "resourceLabel". Branding returns an empty instance, with both values null, when the section is
 * absent.
 */
package com.calrifen.beans.organization;

import com.google.gson.annotations.SerializedName;

public class RegistrationSection {

    @SerializedName("resourceLink")
    private String resourceLink;


    @SerializedName("resourceLabel")
    private String resourceLabel;


    public String getResourceLabel() {
        return resourceLabel;
    }

    public String getResourceLink() {
        return resourceLink;
    }

    public void setResourceLabel(String resourceLabel) {
        this.resourceLabel = resourceLabel;
    }

    public void setResourceLink(String resourceLink) {
        this.resourceLink = resourceLink;
    }
}
