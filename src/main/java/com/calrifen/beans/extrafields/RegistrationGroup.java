package com.calrifen.beans.extrafields;

import android.os.Parcel;
import android.os.Parcelable;

import pa.a_2;
import pa.c_2;

/**
 * Fields have getters only. In this class they are assigned only by the Parcel constructor.
 */
public class RegistrationGroup implements Parcelable {

    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("parent")
    private String parent;
    @a_2
    @c_2("type")
    private String type;
    @a_2
    @c_2("name")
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
     * Writes id, parent, type and name in that order. The Parcel constructor must read the same
     * order; null strings round-trip as null.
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
