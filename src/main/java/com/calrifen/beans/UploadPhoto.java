package com.calrifen.beans;

import pa.c_2;

/**
 * Has no setters; both names stay null unless set from outside this class.
 */
public class UploadPhoto {

    @c_2("imageName")
    private String imageName;
    @c_2("resizedImageName")
    private String resizedImageName;

    public String getImageName() {
        return imageName;
    }

    public String getResizedImageName() {
        return resizedImageName;
    }
}
