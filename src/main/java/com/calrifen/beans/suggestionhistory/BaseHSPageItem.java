/*
 * One page of a paged collection of HSItem entries, filled by Gson from JSON and passed between
 * Android components as a Parcelable. Besides the items it keeps the paging values total, limit
 * and offset, the next and previous strings, a collection type, and an identifier from the JSON
 * key "id", stored as eTagId. writeToParcel and the Parcel constructor must keep the same field
 * order, because the Parcel is read back by position.
 */
package com.calrifen.beans.suggestionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BaseHSPageItem implements Parcelable{

    @SerializedName("total")
    private int total;

    @SerializedName("limit")
    private int limit;

    @SerializedName("collectionType")
    private String collectionType;

    @SerializedName("items")
    private List<HSItem> items;

    @SerializedName("next")
    private String next;

    @SerializedName("previous")
    private String previous;

    @SerializedName("offset")
    private int offset;

    /**
     * Protected so subclasses can read it; the JSON key is "id", and setVersionId and getEtagId
     * are its accessors.
     */
    @SerializedName("id")
    protected String eTagId;

    public BaseHSPageItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in BaseHSPageItem(Parcel): total, limit,
        // collectionType, items, next, previous, offset, eTagId.
        dest.writeInt(this.total);
        dest.writeInt(this.limit);
        dest.writeString(this.collectionType);
        dest.writeList(this.items);
        dest.writeString(this.next);
        dest.writeString(this.previous);
        dest.writeInt(this.offset);
        dest.writeString(this.eTagId);
    }

    protected BaseHSPageItem(Parcel in) {
        this.total = in.readInt();
        this.limit = in.readInt();
        this.collectionType = in.readString();
        // readList appends into an existing list, so one is created first; a restored page
        // therefore has a non-null items list even if the original's was null.
        this.items = new ArrayList<>();
        // HSItem's class loader lets each element be rebuilt as an HSItem.
        in.readList(this.items, HSItem.class.getClassLoader());
        this.next = in.readString();
        this.previous = in.readString();
        this.offset = in.readInt();
        this.eTagId = in.readString();
    }

    public static final Parcelable.Creator<BaseHSPageItem> CREATOR = new Parcelable.Creator<BaseHSPageItem>() {
        @Override
        public BaseHSPageItem createFromParcel(Parcel source) {
            return new BaseHSPageItem(source);
        }
        @Override
        public BaseHSPageItem[] newArray(int size) {
            return new BaseHSPageItem[size];
        }
    };

    /**
     * @return The collectionType
     */
    public String getCollectionType()
    {
        return collectionType;
    }

    /**
     * @param collectionType The collectionType
     */
    public void setCollectionType(String collectionType)
    {
        this.collectionType = collectionType;
    }

    /**
     * @return The items
     */
    public List<HSItem> getItems()
    {
        // Returns the stored list itself; it is null when the JSON had no "items" key and the page
        // was not restored from a Parcel.
        return items;
    }

    /**
     * @param items The items
     */
    public void setItems(List<HSItem> items)
    {
        this.items = items;
    }

    /**
     * @return The total
     */
    public int getTotal()
    {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(int total)
    {
        this.total = total;
    }

    /**
     * @return The limit
     */
    public int getLimit()
    {
        return limit;
    }

    /**
     * @param limit The limit
     */
    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    /**
     * @return The next
     */
    public String getNext()
    {
        return next;
    }

    /**
     * @param next The next
     */
    public void setNext(String next)
    {
        this.next = next;
    }

    /**
     * @return The offset
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param offset The offset
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public void setVersionId(String versionId)
    {
        this.eTagId = versionId;
    }

    public String getEtagId()
    {
        return eTagId;
    }

    public String getPrevious()
    {
        return previous;
    }

    public void setPrevious(String previous)
    {
        this.previous = previous;
    }

    @Override
    public String toString()
    {
        // Leaves out previous and eTagId.
        return "BaseHSPageItem [total = "+total+", limit = "+limit+", collectionType = "+collectionType+", items = "+items+", next = "+next+", offset = "+offset+"]";
    }
}
