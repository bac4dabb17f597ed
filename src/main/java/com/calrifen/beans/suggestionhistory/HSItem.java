package com.calrifen.beans.suggestionhistory;

import com.calrifen.beans.Title;

import com.google.gson.annotations.SerializedName;

/**
 * One history entry: a title and when it was last accessed.
 */
public class HSItem {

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

    /**
     * Returns the title object.
     */
    public Title getTitleIdObj ()
    {
        return title;
    }

    public void setTitle (Title title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [title = "+title+", lastAccessed = "+lastAccessed+"]";
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HSItem hsItem = (HSItem) o;

        if (title != null ? !title.equals(hsItem.title) : hsItem.title != null) return false;

        return true;
    }
}
