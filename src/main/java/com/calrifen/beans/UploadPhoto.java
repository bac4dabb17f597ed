/*
 * Read-only Gson model holding the stored name of an uploaded image and the name of its resized
 * copy.
 */
package com.calrifen.beans;

import com.google.gson.annotations.SerializedName;

public class UploadPhoto {

    @SerializedName("imageName")
    private String imageName;
    @SerializedName("resizedImageName")
    private String resizedImageName;

    public String getImageName() {
        return imageName;
    }

    public String getResizedImageName() {
        return resizedImageName;
    }
}
