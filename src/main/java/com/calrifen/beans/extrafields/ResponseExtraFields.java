/*
 * Holds a list of UserExtraFields alongside an error flag and an error message, each set on its
 * own through its setter. As a Parcelable, writeToParcel emits the list, the message and the flag
 * in that order, and the Parcel constructor reads them back in the same order, rebuilding list
 * items with UserExtraFields.CREATOR.
 */
package com.calrifen.beans.extrafields;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResponseExtraFields implements Parcelable {
    private ArrayList<UserExtraFields> extraFields;
    private String errorMsg;
    private boolean isError;

    public ResponseExtraFields() {

    }

    public ArrayList<UserExtraFields> getExtraFields() {
        return extraFields;
    }

    public void setExtraFields(ArrayList<UserExtraFields> extraFields) {
        this.extraFields = extraFields;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.extraFields);
        dest.writeString(this.errorMsg);
        // The flag travels as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isError ? (byte) 1 : (byte) 0);
    }

    protected ResponseExtraFields(Parcel in) {
        // A list written as null is restored as null by createTypedArrayList.
        this.extraFields = in.createTypedArrayList(UserExtraFields.CREATOR);
        this.errorMsg = in.readString();
        this.isError = in.readByte() != 0;
    }

    public static final Creator<ResponseExtraFields> CREATOR = new Creator<ResponseExtraFields>() {
        @Override
        public ResponseExtraFields createFromParcel(Parcel source) {
            return new ResponseExtraFields(source);
        }

        @Override
        public ResponseExtraFields[] newArray(int size) {
            return new ResponseExtraFields[size];
        }
    };
}
