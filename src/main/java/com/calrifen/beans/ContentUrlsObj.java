/*
 * Holds the URLs and metadata of one content resource as read by Gson, and works out where its
 * binary file is stored locally. getStoreDir needs links to be set, because it reads the binary
 * link from it.
 */
package com.calrifen.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.google.gson.annotations.SerializedName;

import logging.Logger;

public class ContentUrlsObj implements Parcelable {

    @SerializedName("resourceId")
    private String resourceId;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("links")
    private LinkObj links;

    /**
     * Has no JSON key and no setter; it is only carried through the Parcel.
     */
    private String position;

    public ContentUrlsObj() {

    }

    /**
     * URL-decodes the binary link, removes every space, parses the result as a Uri and keeps the
     * text from the last slash of its path onward. Example: a link whose decoded path is /files/a
     * b.mp4 becomes /files/ab.mp4, so the result is the directory plus /ab.mp4. When the last
     * slash is at index 0 or there is none, nothing is appended and the directory alone is
     * returned. If UTF-8 decoding raises UnsupportedEncodingException, the raw link is used as the
     * path.
     */
    public String getStoreDir(String internalAppDataDir) {
        String path = "";
        try {
            String bSet = URLDecoder.decode(links.getBinary(), "UTF-8");
            Uri uri = Uri.parse(bSet.replace(" ", ""));
            path = uri.getPath();
        } catch (UnsupportedEncodingException e) {
            path = links.getBinary();
            Logger.i("FetchingData", ContentUrlsObj.class, e.getMessage(), e);
        }

        String fileName = "";
        int pos = path.lastIndexOf("/");
        if (pos > 0) {
            fileName = path.substring(pos, path.length());
        }
        return internalAppDataDir + fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * position is written before links, and the Parcel constructor reads them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resourceId);
        dest.writeString(this.deviceType);
        dest.writeString(this.contentType);
        dest.writeString(this.position);
        dest.writeParcelable(this.links, 0);
    }

    protected ContentUrlsObj(Parcel in) {
        this.resourceId = in.readString();
        this.deviceType = in.readString();
        this.contentType = in.readString();
        this.position = in.readString();
        this.links = in.readParcelable(LinkObj.class.getClassLoader());
    }

    public static final Creator<ContentUrlsObj> CREATOR = new Creator<ContentUrlsObj>() {
        @Override
        public ContentUrlsObj createFromParcel(Parcel source) {
            return new ContentUrlsObj(source);
        }

        @Override
        public ContentUrlsObj[] newArray(int size) {
            return new ContentUrlsObj[size];
        }
    };

    public String getContentType() {
        return contentType != null ? contentType.toLowerCase() : null;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public LinkObj getLinks() {
        return links;
    }

    public String getPosition() {
        return position;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLinks(LinkObj links) {
        this.links = links;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
