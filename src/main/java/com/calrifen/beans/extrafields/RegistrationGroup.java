/*
 * Gson model of a registration group with id, parent, type and name strings, each marked @Expose
 * so it is kept when Gson handles only exposed fields. It has getters only and travels between
 * Android components as a Parcelable.
 */
package com.calrifen.beans.extrafields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationGroup implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("parent")
    private String parent;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("name")
    private String name;

    public RegistrationGroup() {
    }

    public String getId() {
        return id;
    }

    public String getParent() {
        return parent;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The four strings are written in the order id, parent, type, name, and the Parcel constructor
     * reads them in that same order; a null string comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parent);
        dest.writeString(this.type);
        dest.writeString(this.name);
    }

    protected RegistrationGroup(Parcel in) {
        this.id = in.readString();
        this.parent = in.readString();
        this.type = in.readString();
        this.name = in.readString();
    }

    public static final Creator<RegistrationGroup> CREATOR = new Creator<RegistrationGroup>() {
        @Override
        public RegistrationGroup createFromParcel(Parcel source) {
            return new RegistrationGroup(source);
        }

        @Override
        public RegistrationGroup[] newArray(int size) {
            return new RegistrationGroup[size];
        }
    };
}
