/*
 * Parcelable holder of one maximum-selection count that RegistrationGroups consults, written to
 * and read from a Parcel as a single int.
 */
package com.calrifen.beans.extrafields;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable{

    /**
     * A negative value makes RegistrationGroups.getMaximumSelection fall back to 100, while zero
     * is passed through as is.
     */
    private int maximumselection;

    public int getMaximumselection() {
        return maximumselection;
    }

    public void setMaximumselection(int maximumselection) {
        this.maximumselection = maximumselection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maximumselection);
    }

    protected Configurations(Parcel in) {
        maximumselection = in.readInt();
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };


}
