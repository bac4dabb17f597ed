/*
 * Gson-mapped, Parcelable pair of a resource URL and a stream URL, with value equality over both
 * fields. getStreamUrlForMobile builds a variant of the stream URL by replacing its whole query
 * string.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Links implements Parcelable {

    @SerializedName("resource")
    private String resourceUrl;
    @SerializedName("stream")
    private String streamUrl;

    public Links() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The resource URL is written first and the stream URL second; Links(Parcel) reads them in
        // the same order.
        dest.writeString(this.resourceUrl);
        dest.writeString(this.streamUrl);
    }

    protected Links(Parcel in) {
        this.resourceUrl = in.readString();
        this.streamUrl = in.readString();
    }

    public static final Parcelable.Creator<Links> CREATOR = new Parcelable.Creator<Links>() {
        @Override
        public Links createFromParcel(Parcel source) {
            return new Links(source);
        }

        @Override
        public Links[] newArray(int size) {
            return new Links[size];
        }
    };

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    /**
     * Keeps only the part before the first '?' and appends a fixed query, so "/media/v?a=1&b=2"
     * becomes "/media/v?device=mobile". A URL without '?' just gets "?device=mobile" added. A null
     * streamUrl throws NullPointerException.
     */
    public String getStreamUrlForMobile() {
        String[] splits = streamUrl.split("\\?");
        return splits[0] + "?device=mobile";
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    @Override
    public String toString() {
        return "stream Url : " + streamUrl + "package Irl : " + resourceUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Links links = (Links) o;

        // The comparison tolerates nulls: two null URLs count as equal, but a null and a set value
        // do not.
        if (resourceUrl != null ? !resourceUrl.equals(links.resourceUrl) : links.resourceUrl != null)
            return false;
        return streamUrl != null ? streamUrl.equals(links.streamUrl) : links.streamUrl == null;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the multiplier 31, counting null as 0, so
        // equal objects hash alike.
        int result = resourceUrl != null ? resourceUrl.hashCode() : 0;
        result = 31 * result + (streamUrl != null ? streamUrl.hashCode() : 0);
        return result;
    }
}
