/*
 * Tag node in a tree of content. Gson fills name, id, position, parents, image set id, description
 * and prerequisites; the child tile elements, counts, colour and downloaded size are set through
 * setters. A tag can sit as a TileElement inside another tag and can also be a home-screen item,
 * but both of its ETag methods throw. Equality and hashing use only name, id, position and
 * imageSetId. Parcelling keeps only name, id, position, parents, tile elements and imageSetId.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TagItem extends TileElement implements HomeScreenItem, Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;
    @SerializedName("pos")
    private int position;
    @SerializedName("parents")
    private List<TagItem> parentTags;
    /**
     * Written with Parcel.writeList, so each element must be a type that writeList can handle.
     */
    private List<TileElement> tileElements;
    @SerializedName("imageSetId")
    private String imageSetId;
    @SerializedName("description")
    private String description;
    @SerializedName("prerequisites")
    private List<String> prerequisites;
    private int titlesCount;
    private int tagsCount;
    private int tagColour;
    private long downloadedSize;

    public TagItem() {

    }

    public void addParentTag(TagItem previousTag) {
        // The list is created lazily, so parentTags stays null until the first parent is added or
        // a list is set. isParentExist copes with both null and empty.
        if (parentTags == null)
            parentTags = new ArrayList<>();
        parentTags.add(previousTag);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        TagItem tagItem = (TagItem) other;

        // Parents, children, description, counts and colour are ignored, so two tags with the same
        // name, id, position and imageSetId are equal even if their children differ.
        if (position != tagItem.position)
            return false;
        if (name != null ? !name.equals(tagItem.name) : tagItem.name != null)
            return false;
        if (id != null ? !id.equals(tagItem.id) : tagItem.id != null)
            return false;
        return imageSetId != null ? imageSetId.equals(tagItem.imageSetId) : tagItem.imageSetId == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, combined with 31 and counting null as 0, so equal
        // tags hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + (imageSetId != null ? imageSetId.hashCode() : 0);
        return result;
    }

    public void cleanParents() {
        // Clears the list in place, so anyone holding the same list from getParentTags sees it
        // emptied.
        if (this.parentTags != null)
            this.parentTags.clear();
    }

    public boolean isImageAvailable() {
        return !TextUtils.isEmpty(imageSetId);
    }

    public int getTagColour() {
        return tagColour;
    }

    public List<TileElement> getItems() {
        return tileElements;
    }

    public void setItems(List<TileElement> tileElements) {
        this.tileElements = tileElements;
    }

    public int getTitlesCount() {
        return titlesCount;
    }

    public void setTitlesCount(int titlesCount) {
        this.titlesCount = titlesCount;
    }

    public int getTagsCount() {
        return tagsCount;
    }

    public void setTagsCount(int tagsCount) {
        this.tagsCount = tagsCount;
    }

    public void setTagColour(int tagColour) {
        this.tagColour = tagColour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, id, position, parents, tile elements, imageSetId must match
        // TagItem(Parcel). Description, prerequisites, counts, colour and downloaded size are not
        // written, so they come back as null or 0 after a round trip.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeInt(this.position);
        // Each parent is written through its own writeToParcel, so that parent's parents are
        // written as well, recursively.
        dest.writeTypedList(this.parentTags);
        dest.writeList(this.tileElements);
        dest.writeString(this.imageSetId);
    }

    protected TagItem(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.position = in.readInt();
        this.parentTags = in.createTypedArrayList(TagItem.CREATOR);
        // readList fills an existing list, so one is created first. As a result, tileElements is
        // never null after unparcelling, even if it was null before writing.
        this.tileElements=new ArrayList<>();
        // TileElement's class loader is used to locate the concrete element classes while reading.
        in.readList(this.tileElements, TileElement.class.getClassLoader());
        this.imageSetId = in.readString();
    }

    public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel source) {
            return new TagItem(source);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public List<String> getPrerequisites() {
        return prerequisites;
    }

    public List<TagItem> getParentTags() {
        return parentTags;
    }

    public String getImageSetId() {
        return imageSetId;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPositionInTag() {
        // The position read from the JSON key "pos" also serves as the position within the parent
        // tag.
        return getPosition();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getETagIdLoaded() {
        // Tags carry no ETag, so this method and saveLoadedEtag both throw RuntimeException;
        // home-screen code must not call them on a TagItem.
        throw new RuntimeException("STUb we dont have id for tags");
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void saveLoadedEtag() {
        throw new RuntimeException("STUB we dont have ids for tags");
    }


    public void setParentTags(List<TagItem> parentTags) {
        this.parentTags = parentTags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageSetId(String imageSetId) {
        this.imageSetId = imageSetId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isParentExist() {
        return parentTags != null && parentTags.size() > 0;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrerequisites(List<String> prerequisites) {
        this.prerequisites = prerequisites;
    }

    @Override
    public String getType() {
        // Both type getters return TileElement.Types.TAG, which is "Tag".
        return TileElement.Types.TAG;
    }

    @Override
    public String getTagElementType() {
        return TileElement.Types.TAG;
    }

    @Override
    public String toString() {
        return "tag name : " + name + "tag id : " + id;
    }
}
