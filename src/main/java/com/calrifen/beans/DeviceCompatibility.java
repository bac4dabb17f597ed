/*
 * Records whether something is usable on mobile, on the web, or on both, and passes those two
 * flags through a Parcel.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceCompatibility implements Parcelable {

    boolean mobile, web;

    public DeviceCompatibility(boolean mobile, boolean web) {
        this.mobile = mobile;
        this.web = web;
    }

    public DeviceCompatibility(Parcel in) {
        mobile = in.readByte() != 0;
        web = in.readByte() != 0;
    }

    /**
     * Each flag is written as one byte, 1 for true, mobile first, and the Parcel constructor reads
     * them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mobile ? 1 : 0));
        dest.writeByte((byte) (web ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared with the raw Creator type, but both of its methods return DeviceCompatibility
     * values.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public DeviceCompatibility createFromParcel(Parcel in) {
            return new DeviceCompatibility(in);
        }

        @Override
        public DeviceCompatibility[] newArray(int size) {
            return new DeviceCompatibility[size];
        }
    };

    public boolean isMobile() {
        return mobile;
    }

    public boolean isWeb() {
        return web;
    }
}
