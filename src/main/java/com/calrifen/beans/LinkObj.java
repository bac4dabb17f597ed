/*
 * Gson-mapped, Parcelable holder for three link strings read from the JSON keys "resource",
 * "binary" and "stream". writeToParcel and the Parcel constructor have to keep the same field
 * order.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkObj implements Parcelable {
    /**
     * The JSON key "resource" lands in the field self.
     */
    @SerializedName("resource")
    private String self;
    @SerializedName("binary")
    private String binary;
    @SerializedName("stream")
    private String stream;

    public LinkObj() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order self, binary, stream must match the reads in LinkObj(Parcel); a mismatch
        // silently swaps values.
        dest.writeString(this.self);
        dest.writeString(this.binary);
        dest.writeString(this.stream);
    }

    protected LinkObj(Parcel in) {
        this.self = in.readString();
        this.binary = in.readString();
        this.stream = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LinkObj> CREATOR = new Parcelable.Creator<LinkObj>() {
        @Override
        public LinkObj createFromParcel(Parcel source) {
            return new LinkObj(source);
        }

        @Override
        public LinkObj[] newArray(int size) {
            return new LinkObj[size];
        }
    };

    public String getSelf() {
        return this.self;
    }

    public String getBinary() {
        return binary;
    }

    public String getStream() {
        return stream;
    }

    public void setBinary(String binary) {
        this.binary = binary;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
