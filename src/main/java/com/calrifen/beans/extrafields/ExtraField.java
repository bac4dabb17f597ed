package com.calrifen.beans.extrafields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a drop-down extra field (user/ExtraField/listvalues): its id, stored as the
 * field's value, and its display value.
 */
public class ExtraField implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.value);
    }

    protected ExtraField(Parcel in) {
        this.id = in.readString();
        this.value = in.readString();
    }

    public static final Creator<ExtraField> CREATOR = new Creator<ExtraField>() {
        @Override
        public ExtraField createFromParcel(Parcel source) {
            return new ExtraField(source);
        }

        @Override
        public ExtraField[] newArray(int size) {
            return new ExtraField[size];
        }
    };
}
