/*
 * Bundles a list of RegistrationGroup objects with the settings that limit how many may be
 * selected, and carries them between Android components as a Parcelable. The group list is rebuilt
 * through RegistrationGroup.CREATOR and the Configurations through its own class loader.
 */
package com.calrifen.beans.extrafields;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RegistrationGroups implements Parcelable {

    private ArrayList<RegistrationGroup> groups;
    private int maximumSelection;
    private Configurations configurations;

    public RegistrationGroups() {
    }


    /**
     * The result comes from configurations alone: its maximumselection when configurations exists
     * and the value is zero or more, and 100 otherwise. For example, null configurations gives
     * 100, 3 gives 3, 0 gives 0 and -1 gives 100.
     */
    public int getMaximumSelection(){
        if(configurations!=null && configurations.getMaximumselection()>=0){
            return configurations.getMaximumselection();
        }
        return 100;
    }

    public ArrayList<RegistrationGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<RegistrationGroup> groups) {
        this.groups = groups;
    }

    public void setMaximumSelection(int maximumSelection) {
        this.maximumSelection = maximumSelection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.groups);
        dest.writeInt(this.maximumSelection);
        dest.writeParcelable(this.configurations, flags);
    }

    protected RegistrationGroups(Parcel in) {
        this.groups = in.createTypedArrayList(RegistrationGroup.CREATOR);
        this.maximumSelection = in.readInt();
        this.configurations = in.readParcelable(Configurations.class.getClassLoader());
    }

    public static final Creator<RegistrationGroups> CREATOR = new Creator<RegistrationGroups>() {
        @Override
        public RegistrationGroups createFromParcel(Parcel source) {
            return new RegistrationGroups(source);
        }

        @Override
        public RegistrationGroups[] newArray(int size) {
            return new RegistrationGroups[size];
        }
    };
}
