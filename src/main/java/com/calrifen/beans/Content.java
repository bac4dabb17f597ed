/*
 * Describes one content item together with its per-device resources and its local download state,
 * and travels between components as a Parcelable. The current resource is chosen lazily:
 * getCurrentResource, setCurrentResource and getContentType can all fall back to scanning the
 * resource list for the first entry meant for mobile or all devices. That scan also fills
 * currentResourceId and deviceType. Download fields such as progress, file size and bytes left are
 * plain state set by callers. Equality and hashing cover only identity and display state, not the
 * resource list or the byte counts.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {

    //Content Types
    public static class CONTENT_TYPES {
        public static final String VIDEO_CONTENT = "video";
        public static final String AUDIO_CONTENT = "audio";
        public static final String XAPI_CONTENT = "tincan";
        public static final String SCORM_CONTENT = "scorm";
        public static final String EPUB_CONTENT = "epub";
        public static final String PDF_CONTENT = "pdf";
        public static final String PLAYER = "player";
        public static final String DOCUMENT = "document";
        public static final String TUTORIAL= "tutorial";
    }

    /**
     * Cached pick from contentResources; it stays null until checkCurrentResource finds an entry
     * for mobile or all devices.
     */
    private ContentResource currentResource;

    /**
     * Raw value, which may be mixed case; getContentType lowercases it.
     */
    private String contentType;

    private Links links;

    @SerializedName("contentId")
    private String contentID;

    @SerializedName("resources")
    private List<ContentResource> contentResources;

    private String deviceType;

    private boolean isDownloaded = false;

    private String startPage = null;

    private boolean isLoading = false;

    /**
     * Holds -1 until a caller sets a progress value.
     */
    private int progress = -1;

    private long downloadedFileSize;

    private String currentResourceId;

    private long leftBytes = 0;

    private String additionalType;

    public Content() {
    }

    /**
     * Scans in list order and stops at the first resource whose device type is all or mobile.
     * Example: resources typed desktop, mobile, all give the mobile one. If none match,
     * currentResource keeps its old value and deviceType ends up as the last resource's type,
     * desktop for a list of only desktop entries. Each resource needs a non-null device type.
     */
    private void checkCurrentResource() {

        if (contentResources == null) {
            return;
        }

        for (ContentResource mediaResource : contentResources) {

            if (ContentResource.isMobileType(mediaResource)) {
                currentResource = mediaResource;
                currentResourceId = mediaResource.getResourceId();
                deviceType = mediaResource.getDeviceType();
                break;
            } else {
                deviceType = mediaResource.getDeviceType();
            }

        }
    }

    /**
     * Compares identity and display state only; contentResources, downloadedFileSize, leftBytes
     * and additionalType are ignored, so two items that differ only in those fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Content that =(Content) o;
        return isDownloaded == that.isDownloaded &&
                isLoading == that.isLoading &&
                progress == that.progress &&
                Objects.equals(currentResource, that.currentResource) &&
                Objects.equals(contentType, that.contentType) &&
                Objects.equals(links, that.links) &&
                Objects.equals(contentID, that.contentID) &&
                Objects.equals(deviceType, that.deviceType) &&
                Objects.equals(startPage, that.startPage) &&
                Objects.equals(currentResourceId, that.currentResourceId);
    }

    /**
     * Runs the scan only while nothing has been picked, so changing the list later does not change
     * an earlier pick unless setCurrentResource is called.
     */
    public ContentResource getCurrentResource() {

        if(currentResource == null){
            checkCurrentResource();
        }

        return currentResource;
    }

    /**
     * Creates the list on first use and skips a resource already present by
     * ContentResource.equals, so adding the same resource twice stores it once. Adding does not
     * update currentResource.
     */
    public void setContentResource(ContentResource contentResource) {

        if(contentResources==null){
            contentResources = new ArrayList<>();
        }

        if(!contentResources.contains(contentResource)) {
            contentResources.add(contentResource);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; each of the two booleans is
     * written as a single byte, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.currentResource, flags);
        dest.writeString(this.contentType);
        dest.writeParcelable(this.links, flags);
        dest.writeString(this.contentID);
        dest.writeTypedList(this.contentResources);
        dest.writeString(this.deviceType);
        dest.writeByte(isDownloaded ? (byte) 1 : (byte) 0);
        dest.writeString(this.startPage);
        dest.writeByte(isLoading ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeLong(this.downloadedFileSize);
        dest.writeString(this.currentResourceId);
        dest.writeLong(this.leftBytes);
        dest.writeString(this.additionalType);
    }

    protected Content(Parcel in) {
        this.currentResource = in.readParcelable(ContentResource.class.getClassLoader());
        this.contentType = in.readString();
        this.links = in.readParcelable(Links.class.getClassLoader());
        this.contentID = in.readString();
        this.contentResources = in.createTypedArrayList(ContentResource.CREATOR);
        this.deviceType = in.readString();
        this.isDownloaded = in.readByte() != 0;
        this.startPage = in.readString();
        this.isLoading = in.readByte() != 0;
        this.progress = in.readInt();
        this.downloadedFileSize = in.readLong();
        this.currentResourceId = in.readString();
        this.leftBytes = in.readLong();
        this.additionalType = in.readString();
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    public String getAdditionalType() {
        return additionalType;
    }

    public String getContentID() {
        return contentID;
    }

    public List<ContentResource> getContentResources() {
        return contentResources;
    }

    /**
     * Prefers this item's own type, lowercased. When that is null it uses the current resource's
     * type, which may start the lazy scan, and it returns null if no resource is picked.
     */
    public String getContentType() {
        return contentType != null ? contentType.toLowerCase() : getCurrentResource() != null ? getCurrentResource().getContentType() : null;
    }

    public String getCurrentResourceId() {
        return currentResourceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public long getDownloadedFileSize() {
        return downloadedFileSize;
    }

    public long getLeftBytes() {
        return leftBytes;
    }

    public Links getLinks() {
        return links;
    }

    public int getProgress() {
        return progress;
    }

    public String getStartPage() {
        return startPage;
    }

    /**
     * Hashes the same ten fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(currentResource, contentType, links, contentID, deviceType, isDownloaded, startPage, isLoading, progress, currentResourceId);
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setAdditionalType(String additionalType) {
        this.additionalType = additionalType;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setContentResources(List<ContentResource> contentResources) {
        this.contentResources = contentResources;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Rescans the resource list; the scan only overwrites the pick on a match, so an earlier pick
     * stays if no entry for mobile or all devices is found.
     */
    public void setCurrentResource() {
        checkCurrentResource();
    }

    public void setCurrentResourceId(String currentResourceId) {
        this.currentResourceId = currentResourceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDownloadedFileSize(long downloadedFileSize) {
        this.downloadedFileSize = downloadedFileSize;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setLeftBytes(long leftBytes) {
        this.leftBytes = leftBytes;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }
}
