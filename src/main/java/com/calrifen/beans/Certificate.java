/*
 * Holds a certificate's id, name and creation date text, which Gson reads from id, name and
 * dateCreated, plus a numeric createDate that is set only through its setter. All four values
 * travel through a Parcel.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Certificate implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("dateCreated")
    public String dateCreated;

    /**
     * Changed only by setCreateDate; it stays 0 until then and, unlike the other fields, has no
     * JSON key name of its own.
     */
    private long createDate;

    public Certificate(String id, String name, String dateCreated) {
        this.id = id;
        this.name = name;
        this.dateCreated = dateCreated;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is id, name, dateCreated, createDate, and the Parcel constructor reads them
     * in exactly that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(dateCreated);
        out.writeLong(createDate);
    }

    protected Certificate(Parcel in) {
        id = in.readString();
        name = in.readString();
        dateCreated = in.readString();
        createDate = in.readLong();
    }


    /**
     * Used by Android to rebuild certificates, and arrays of them, from a Parcel.
     */
    public static final Creator<Certificate> CREATOR = new Creator<Certificate>() {
        @Override
        public Certificate createFromParcel(Parcel in) {
            return new Certificate(in);
        }

        @Override
        public Certificate[] newArray(int size) {
            return new Certificate[size];
        }
    };
}
