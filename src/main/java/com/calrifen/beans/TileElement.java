/*
 * Abstract base for entries listed inside a tag, with an id, a name and a position in the tag;
 * getTagElementType returns one of the kinds named in Types.
 */
package com.calrifen.beans;

public abstract class TileElement {
    public interface Types {
        String TAG = "Tag";
        String Title = "Title";
    }

    public abstract String getTagElementType();

    public abstract int getPositionInTag();

    public abstract String getId();

    public abstract String getName();

}
