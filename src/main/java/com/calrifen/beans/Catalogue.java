/*
 * Pairs a list of titles with a list of tag items, which Gson reads from the keys titles and tags,
 * and carries both through a Parcel.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Catalogue implements Parcelable {

    @SerializedName("titles")
    private List<Title> titles;

    @SerializedName("tags")
    private List<TagItem> tagItems;

    public Catalogue() {
    }

    public List<TagItem> getTagItems() {
        return tagItems;
    }

    public List<Title> getTitles() {
        return titles;
    }

    public void setTagItems(List<TagItem> tagItems) {
        this.tagItems = tagItems;
    }

    public void setTitles(List<Title> titles) {
        this.titles = titles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each list is written with its element type's own parcelling, and the protected constructor
     * must read them back in the same order, titles first, using Title.CREATOR and
     * TagItem.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.titles);
        dest.writeTypedList(this.tagItems);
    }

    /**
     * A list written as null comes back as null rather than empty.
     */
    protected Catalogue(Parcel in) {
        this.titles = in.createTypedArrayList(Title.CREATOR);
        this.tagItems = in.createTypedArrayList(TagItem.CREATOR);
    }

    public static final Parcelable.Creator<Catalogue> CREATOR = new Parcelable.Creator<Catalogue>() {
        @Override
        public Catalogue createFromParcel(Parcel source) {
            return new Catalogue(source);
        }

        @Override
        public Catalogue[] newArray(int size) {
            return new Catalogue[size];
        }
    };
}
