/*
 * Gson-mapped display attributes of a menu entry: colour, icon, link and type strings from the
 * same-named JSON keys, each null when its key is absent.
 */
package com.calrifen.beans.menu;

import com.google.gson.annotations.SerializedName;

public class MenuAttr {

    @SerializedName("colour")
    private String colour;
    @SerializedName("icon")
    private String icon;
    @SerializedName("href")
    private String href;
    @SerializedName("type")
    private String type;

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColour() {
        return colour;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the value of the "href" key; there is no setter for it, so it is set only by JSON
     * parsing.
     */
    public String getRef() {
        return href;
    }

    public String getType() {
        return type;
    }
}
