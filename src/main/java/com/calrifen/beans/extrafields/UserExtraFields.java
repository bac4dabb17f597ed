/*
 * Describes one user field with an id, name, type, value, mandatory flag and size, which Gson maps
 * from the matching JSON keys, plus a nested list of ExtraField items and two local flags. The
 * public constructor builds a field in code and marks it artificial, a flag that survives
 * parcelling. Parcelling writes the scalar values, then the artificial flag, then the nested list,
 * and the Parcel constructor reads them back in that order; the checked flag is not parcelled, so
 * it is false on a rebuilt copy.
 */
package com.calrifen.beans.extrafields;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserExtraFields implements Parcelable {

    private ArrayList<ExtraField> extraFields;
    @Expose
    @SerializedName("id")
    int mId;
    @Expose
    @SerializedName("name")
    String mName;
    @Expose
    @SerializedName("type")
    String mType;
    @Expose
    @SerializedName("value")
    String mValue;
    @Expose
    @SerializedName("mandatory")
    boolean mMandatory;
    @Expose
    @SerializedName("size")
    int mSize;
    /**
     * transient keeps Gson from reading or writing this selection flag, and it is also absent from
     * the parcel.
     */
    transient boolean checked;
    boolean artificialField;

    /**
     * Sets artificialField to true and leaves the nested extraFields list null until
     * setExtraFields is called.
     */
    public UserExtraFields(int id, String name, String type, String value, boolean mandatory, int size) {
        mId = id;
        mName = name;
        mType = type;
        mValue = value;
        mMandatory = mandatory;
        mSize = size;
        artificialField = true;
    }

    public ArrayList<ExtraField> getExtraFields() {
        return extraFields;
    }

    public void setExtraFields(ArrayList<ExtraField> extraFields) {
        this.extraFields = extraFields;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public boolean isMandatory() {
        return mMandatory;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setMandatory(boolean mandatory) {
        mMandatory = mandatory;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isArtificialField() {
        return artificialField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mType);
        dest.writeString(this.mValue);
        dest.writeByte(this.mMandatory ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mSize);
        dest.writeByte((byte) (this.artificialField ? 1 : 0));
        // writeList writes each element through Parcel.writeValue, so every ExtraField must be a
        // type that method can write, such as a Parcelable.
        dest.writeList(this.extraFields);
    }

    protected UserExtraFields(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mType = in.readString();
        this.mValue = in.readString();
        this.mMandatory = in.readByte() != 0;
        this.mSize = in.readInt();
        this.artificialField = in.readByte() != 0;
        // The list is created before readList fills it, so the field is never null after this
        // constructor, and a list that was null when written comes back empty.
        this.extraFields = new ArrayList<ExtraField>();
        in.readList(this.extraFields, ExtraField.class.getClassLoader());
    }

    public static final Creator<UserExtraFields> CREATOR = new Creator<UserExtraFields>() {
        @Override
        public UserExtraFields createFromParcel(Parcel source) {
            return new UserExtraFields(source);
        }

        @Override
        public UserExtraFields[] newArray(int size) {
            return new UserExtraFields[size];
        }
    };
}
