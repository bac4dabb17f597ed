/*
 * One history entry: a Title object plus a lastAccessed string, filled by Gson and Parcelable so
 * it can travel inside BaseHSPageItem's item list. Equality and hashing depend on the title alone,
 * so entries for the same title compare equal whatever their access times.
 */
package com.calrifen.beans.suggestionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrifen.beans.Title;

import com.google.gson.annotations.SerializedName;

public class HSItem implements Parcelable {

    @SerializedName("title")
    private Title title;

    @SerializedName("lastAccessed")
    private String lastAccessed;

    public String getLastAccessed ()
    {
        return lastAccessed;
    }

    public void setLastAccessed (String lastAccessed)
    {
        this.lastAccessed = lastAccessed;
    }

    public Title getTitleIdObj ()
    {
        return title;
    }

    public void setTitle (Title title)
    {
        this.title = title;
    }

    public HSItem() {
    }

    protected HSItem(Parcel in) {
        // The order must match writeToParcel: the title first as a Parcelable, then lastAccessed.
        this.title = in.readParcelable(Title.class.getClassLoader());
        this.lastAccessed = in.readString();
    }

    public static final Parcelable.Creator<HSItem> CREATOR = new Parcelable.Creator<HSItem>() {
        @Override
        public HSItem createFromParcel(Parcel source) {
            return new HSItem(source);
        }
        @Override
        public HSItem[] newArray(int size) {
            return new HSItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.title, flags);
        dest.writeString(this.lastAccessed);
    }

    @Override
    public String toString()
    {
        return "ClassPojo [title = "+title+", lastAccessed = "+lastAccessed+"]";
    }

    @Override
    public int hashCode() {
        // Uses only the title, so it agrees with equals; a null title hashes to 0.
        int result = title != null ? title.hashCode() : 0;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HSItem hsItem = (HSItem) o;

        // Example: two items with equal titles but different lastAccessed values are equal; an
        // item with a null title and one with a non-null title are not.
        if (title != null ? !title.equals(hsItem.title) : hsItem.title != null) return false;

        return true;
    }
}
