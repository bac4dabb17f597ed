/*
 * Models one title as Gson decodes it from JSON, passes it between Android components as a
 * Parcelable, and also acts as a TileElement by mapping that type's position, id and name hooks
 * onto its own fields. Fields marked with @SerializedName take JSON keys, and the rest are filled
 * through setters. writeToParcel and the Parcel constructor list the same fields in the same
 * order, and both leave out serverTitleStatus and dueDateString. Accessibility lives in the shared
 * isAccessible flag, which starts true and is overwritten by setAccessible and by either
 * isAccessibleTitle overload, so the latest of those calls decides what isAccessible returns.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class Title extends TileElement implements Parcelable {

    @SerializedName("id")
    private String titleID;
    @SerializedName("title")
    private String title;
    @SerializedName("tags")
    private List<TagItem> tags;
    @SerializedName("content")
    private Content content;
    @SerializedName("shortDescription")
    private String description;
    @SerializedName("position")
    private int position;
    private int titleColour;
    private String progressString;
    private String launchDateString;
    private String imageUrl;
    /**
     * Not written to the parcel, so it is null on a copy rebuilt from one, and isCompleted then
     * returns false.
     */
    private String serverTitleStatus;
    @SerializedName("lastAccessed")
    private long lastAccessed;
    private int imageDrawableResource;
    @SerializedName("assignmentLevel")
    private String assignmentLevel;
    /**
     * Numeric due date set through setDueDate; nothing in this class derives it from
     * dueDateString.
     */
    private long dueDateValue;
    /**
     * Read from JSON and exposed only by getDueDateString; it has no setter and is not parcelled.
     */
    @SerializedName("dueDate")
    private String dueDateString;
    @SerializedName("imageSetId")
    private String imageSetId;
    /**
     * Starts true, so a title counts as accessible until setAccessible or an isAccessibleTitle
     * overload sets it otherwise.
     */
    private boolean isAccessible = true;
    private int score;
    private long timeSpent;
    private String timeSpentStr;

    public Title() {
    }

    public String getTitleID() {
        return titleID;
    }

    public void setTitleID(String titleID) {
        this.titleID = titleID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<TagItem> getTags() {
        return tags;
    }

    public void setTags(List<TagItem> tagList) {
        this.tags = tagList;
    }

    /**
     * Creates the list on first use and skips an item the list already contains, judged by
     * TagItem.equals, so adding the same tag twice keeps one entry.
     */
    public void addTag(TagItem item) {
        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }
        if (!this.tags.contains(item)) {
            this.tags.add(item);
        }
    }

    /**
     * Empties the existing list in place rather than replacing it, so a list obtained earlier from
     * getTags also becomes empty; a null list stays null.
     */
    public void cleanTags() {
        if(this.tags != null){
            this.tags.clear();
        }
    }

    public long getDueDate() {
        return dueDateValue;
    }

    public void setDueDate(long dueDate) {
        this.dueDateValue = dueDate;
    }

    public String getDueDateString() {
        return dueDateString;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public String getProgressString() {
        return progressString;
    }

    public void setProgressString(String progressString) {
        this.progressString = progressString;
    }

    public int getTitleColour() {
        return titleColour;
    }

    public void setTitleColour(int titleColour) {
        this.titleColour = titleColour;
    }

    /**
     * Pairs with setLaunchDateString; both read and write launchDateString.
     */
    public String getLastLaunchDateString() {
        return launchDateString;
    }

    public void setLaunchDateString(String launchDateString) {
        this.launchDateString = launchDateString;
    }

    public long getLastAccessed() {
        return lastAccessed;
    }

    /**
     * Returns true only for the exact, case-sensitive values "completed" or "passed"; a null or
     * empty status, or "Passed", gives false.
     */
    public boolean isCompleted() {
        return (!TextUtils.isEmpty(serverTitleStatus))
                && (serverTitleStatus.equals(TITLE_STATUS.COMPLETED)
                || serverTitleStatus.equals(TITLE_STATUS.PASSED));
    }

    public void setImageUrl(String teamImage) {
        this.imageUrl = teamImage;
    }

    public int getImageDrawableResource() {
        return imageDrawableResource;
    }

    public void setImageDrawableResource(int imageDrawableResource) {
        this.imageDrawableResource = imageDrawableResource;
    }

    /**
     * A null or empty status is stored as the literal "NOT_ATTEMPTED", so after any call here the
     * stored status is never null or empty.
     */
    public void setServerTitleStatus(String serverTitleStatus) {
        this.serverTitleStatus = TextUtils.isEmpty(serverTitleStatus) ?
                "NOT_ATTEMPTED" : serverTitleStatus;
    }

    public String getServerTitleStatus() {
        return serverTitleStatus;
    }

    /**
     * Availability rests on imageSetId alone; imageUrl and imageDrawableResource are not
     * consulted.
     */
    public boolean isImageAvailable() {
        return !TextUtils.isEmpty(imageSetId);
    }

    public void setLastAccessed(long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }

    public String getImageSetId() {
        return imageSetId;
    }

    public void setImageSetId(String imageSetId) {
        this.imageSetId = imageSetId;
    }

    /**
     * Static and driven by its argument, not by this title's field. True only for a non-empty
     * level equal, ignoring case, to "Recommended" or "Mandatory": "mandatory" gives true, while
     * null, "" or "Optional" give false.
     */
    public static boolean isTopLevelTitle(String assignmentLevel) {
        return !(TextUtils.isEmpty(assignmentLevel) || !(assignmentLevel.equalsIgnoreCase(ASSIGNMENt_LEVEL_TYPES.Recommended) || assignmentLevel.equalsIgnoreCase(ASSIGNMENt_LEVEL_TYPES.Mandatory)));
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAssignmentLevel() {
        return assignmentLevel;
    }

    public void setAssignmentLevel(String assignmentLevel) {
        this.assignmentLevel = assignmentLevel;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getTimeSpentStr() {
        return timeSpentStr;
    }

    public void setTimeSpentStr(String timeSpentStr) {
        this.timeSpentStr = timeSpentStr;
    }


    /**
     * Equality covers only position, titleID, title, tags, content, description, assignmentLevel
     * and imageSetId, so two titles that differ just in status, score, time spent, due date or
     * accessibility are equal. The getClass check keeps a subclass instance from ever equalling a
     * Title.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Title title1 = (Title) o;
        return position == title1.position &&
                Objects.equals(titleID, title1.titleID) &&
                Objects.equals(title, title1.title) &&
                Objects.equals(tags, title1.tags) &&
                Objects.equals(content, title1.content) &&
                Objects.equals(description, title1.description) &&
                Objects.equals(assignmentLevel, title1.assignmentLevel) &&
                Objects.equals(imageSetId, title1.imageSetId);
    }

    /**
     * Hashes exactly the fields equals compares, folding each in with the multiplier 31 and using
     * 0 for null, so equal titles get equal hash codes.
     */
    @Override
    public int hashCode() {
        int result = titleID != null ? titleID.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + (assignmentLevel != null ? assignmentLevel.hashCode() : 0);
        result = 31 * result + (imageSetId != null ? imageSetId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {

        // Stays empty when tags is null, so no tags line is printed.
        String tagString = "";

        List<String> tagStringList = new ArrayList<>();
        if (tags != null) {
            for (TagItem t : tags) {
                tagStringList.add("tag name : " + t.getName() + "tag type: " + t.getType() + "\n");
            }
            tagString = "tags : " + tagStringList.toString();
        }

        // Prints null for the content id when content is null rather than calling into it.
        return "server Id : " + getTitleID() + "\n" +
                "name : " + getTitle() +
                "\ncontent id :" + (getContent() != null ? getContent().getContentID() : null) +
                "\n" + tagString;
    }

    /**
     * The TileElement hooks from here down map onto this title's own position, id and name, and
     * the element type is the fixed string "Title".
     */
    @Override
    public int getPositionInTag() {
        return getPosition();
    }

    @Override
    public String getId() {
        return getTitleID();
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public String getTagElementType() {
        return "Title";
    }

    public void setAccessible(boolean flag) {
        this.isAccessible = flag;
    }

    public boolean isAccessible() {
        return isAccessible;
    }

    /**
     * Acts only when tagType is non-empty, the title has at least one tag and remaining titles are
     * not unlocked; otherwise the stored flag is returned unchanged. Each tag whose id equals
     * tagType sets the flag to false if that tag lists any prerequisites and to true if not, so
     * with several matches the last one wins. If no tag matches, the flag keeps its earlier value.
     */
    public boolean isAccessibleTitle(String tagType, boolean remainingTitleUnlocked) {
        if (!TextUtils.isEmpty(tagType) && tags != null && tags.size() > 0 && !remainingTitleUnlocked) {
            for (TagItem tagItem : tags) {
                if (tagItem.getId().equals(tagType)) {
                    boolean isNeedToChange = tagItem.getPrerequisites() != null && tagItem.getPrerequisites().size() > 0;
                    isAccessible = !isNeedToChange;
                }
            }
        }
        return isAccessible;
    }

    /**
     * When remainingTitleUnlocked is true the flag is left alone and its previous value, true by
     * default, is returned.
     */
    public boolean isAccessibleTitle(boolean remainingTitleUnlocked, List<String> titlePrerequisites) {
        if (!remainingTitleUnlocked) {
            isAccessible = titlePrerequisites == null || titlePrerequisites.size() <= 0;// a title with prerequisites is locked
        }
        return isAccessible;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one by one; adding,
     * removing or reordering a field here without the same change there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.progressString);
        dest.writeString(this.launchDateString);
        dest.writeString(this.titleID);
        dest.writeString(this.title);
        // writeTypedList records a null list as such, and createTypedArrayList in the constructor
        // then restores null.
        dest.writeTypedList(this.tags);
        dest.writeParcelable(this.content, flags);
        dest.writeString(this.description);
        dest.writeInt(this.position);
        dest.writeLong(this.lastAccessed);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.titleColour);
        dest.writeInt(this.imageDrawableResource);
        dest.writeString(this.assignmentLevel);
        dest.writeString(this.imageSetId);
        // Stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (this.isAccessible ? 1 : 0));
        dest.writeLong(this.dueDateValue);
        dest.writeInt(this.score);
        dest.writeLong(this.timeSpent);
        dest.writeString(this.timeSpentStr);
    }

    /**
     * Rebuilds a title in the order writeToParcel used; serverTitleStatus and dueDateString are
     * not read and stay null.
     */
    protected Title(Parcel in) {
        this.progressString = in.readString();
        this.launchDateString = in.readString();
        this.titleID = in.readString();
        this.title = in.readString();
        this.tags = in.createTypedArrayList(TagItem.CREATOR);
        // Uses Content's class loader so the parcelled Content can be instantiated.
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.description = in.readString();
        this.position = in.readInt();
        this.lastAccessed = in.readLong();
        this.imageUrl = in.readString();
        this.titleColour = in.readInt();
        this.imageDrawableResource = in.readInt();
        this.assignmentLevel = in.readString();
        this.imageSetId = in.readString();
        this.isAccessible = in.readByte() != 0;
        this.dueDateValue = in.readLong();
        this.score = in.readInt();
        this.timeSpent = in.readLong();
        this.timeSpentStr = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Title objects and arrays from a
     * Parcel.
     */
    public static final Creator<Title> CREATOR = new Creator<Title>() {
        @Override
        public Title createFromParcel(Parcel source) {
            return new Title(source);
        }

        @Override
        public Title[] newArray(int size) {
            return new Title[size];
        }
    };


    /**
     * Level names that isTopLevelTitle matches without regard to case.
     */
    public static class ASSIGNMENt_LEVEL_TYPES {
        public static final String Recommended = "Recommended";
        public static final String Mandatory = "Mandatory";
    }

    /**
     * Status strings compared case-sensitively by both isCompleted methods; only COMPLETED and
     * PASSED count as finished.
     */
    public static class TITLE_STATUS {
        public static final String COMPLETED = "completed";
        public static final String IN_PROGRESS = "inprogress";
        public static final String IN_PROGRESS_SPACED = "in progress";
        public static final String NOT_ATTEMPTED = "notattempted";
        public static final String NOT_ATTEMPTED_SPACED = "not attempted";
        public static final String FAILED = "failed";
        public static final String PASSED = "passed";

        /**
         * Returns "notattempted" for a null or empty status, and returns the input unchanged
         * otherwise.
         */
        public static String getTitleStatus(String status) {
            return TextUtils.isEmpty(status) ? NOT_ATTEMPTED : status;
        }

        /**
         * Null-safe through Objects.equals, so a null status gives false; the result is boxed as
         * Boolean but is never null.
         */
        public static Boolean isCompleted(String status) {
            return Objects.equals(status, TITLE_STATUS.COMPLETED) || Objects.equals(status, TITLE_STATUS.PASSED);
        }
    }
}
