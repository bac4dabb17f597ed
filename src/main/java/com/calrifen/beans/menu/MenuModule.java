package com.calrifen.beans.menu;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "modules" list of the menu JSON: its type (module-home, module-discover...),
 * its title and its display attributes.
 */
public class MenuModule {

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("attr")
    private MenuAttr attr;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public MenuAttr getAttr() {
        return attr;
    }
}
