/*
 * Describes one deliverable form of a content item: the device it targets, its links, its type and
 * ids, and whether it may be streamed or downloaded. Gson fills most fields from JSON; contentID
 * has no JSON key and is set by callers. isMobileType is the test Content uses to pick a resource,
 * and equals and hashCode let Content skip adding a duplicate.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentResource implements Parcelable {

    @SerializedName("canStream")
    private boolean canStream;

    @SerializedName("canDownload")
    private boolean canDownload;

    @SerializedName("links")
    private Links links;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("resourceId")
    private String resourceId;

    /**
     * Not read from JSON; callers fill it with setContentID.
     */
    private String contentID;

    @SerializedName("contentType")
    private String contentType;

    //Device Types
    public static class DEVICE_TYPES {
        public static final String DEVICE_ALL = "all";
        public static final String DEVICE_MOBILE = "mobile";
        public static final String DEVICE_DESKTOP = "desktop";
    }

    public ContentResource() {
    }

    /**
     * True for device type all or mobile. The comparison is case-sensitive, so Mobile would not
     * match. The argument and its device type must be non-null.
     */
    public static boolean isMobileType(ContentResource contentResource) {
        return contentResource.getDeviceType().equals(DEVICE_TYPES.DEVICE_ALL) || contentResource.getDeviceType().equals(DEVICE_TYPES.DEVICE_MOBILE);
    }

    public boolean canDownload() {
        return canDownload;
    }

    public boolean canStream() {
        return canStream;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContentID() {
        return contentID;
    }

    /**
     * Lowercases the stored type, so Video and video both come back as video; null stays null.
     */
    public String getContentType() {
        return contentType != null ? contentType.toLowerCase() : null;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Links getLinks() {
        return links;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public void setCanStream(boolean canStream) {
        this.canStream = canStream;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Compares the five identity fields contentID, contentType, links, resourceId and deviceType,
     * with a null equal only to another null. canStream and canDownload are left out, so differing
     * flags alone never make two resources unequal. contentType is compared raw, so case matters
     * here even though the getter lowercases it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ContentResource that = (ContentResource) o;

        if (contentID != null? ! contentID.equals(that.contentID) : that.contentID != null)
            return false;

        if (contentType != null? ! contentType.equals(that.contentType) : that.contentType != null)
            return false;

        if (links != null? ! links.equals(that.links) : that.links != null)
            return false;

        if (resourceId != null ? ! resourceId.equals(that.resourceId) : that.resourceId != null)
            return false;

        return deviceType != null ? deviceType.equals(that.deviceType) : that.deviceType == null;
    }

    /**
     * Folds the same five fields as equals using the usual multiplier of 31, with a null field
     * counting as 0.
     */
    @Override
    public int hashCode() {
        int result = contentID != null ? contentID.hashCode() : 0;
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (links != null ? links.hashCode() : 0);
        result = 31 * result + (resourceId != null ? resourceId.hashCode() : 0);
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        return result;
    }

    /**
     * The write order is contentID, contentType, links, deviceType, resourceId, canDownload,
     * canStream, and the Parcel constructor reads them in that order; the booleans are stored as
     * ints, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentID);
        dest.writeString(this.contentType);
        dest.writeParcelable(this.links, 0);
        dest.writeString(this.deviceType);
        dest.writeString(this.resourceId);
        dest.writeInt(this.canDownload ? 1 : 0);
        dest.writeInt(this.canStream ? 1 : 0);
    }

    protected ContentResource(Parcel in) {
        this.contentID = in.readString();
        this.contentType = in.readString();
        this.links = in.readParcelable(Links.class.getClassLoader());
        this.deviceType = in.readString();
        this.resourceId = in.readString();
        canDownload = in.readInt() != 0;
        canStream = in.readInt() != 0;
    }

    public static final Creator<ContentResource> CREATOR = new Creator<ContentResource>() {
        @Override
        public ContentResource createFromParcel(Parcel source) {
            return new ContentResource(source);
        }

        @Override
        public ContentResource[] newArray(int size) {
            return new ContentResource[size];
        }
    };
}
