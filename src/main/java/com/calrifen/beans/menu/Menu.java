/*
 * Gson-mapped menu: the JSON "modules" array fills the module list, and "defaultModule" has no
 * setter, so it is set only by parsing.
 */
package com.calrifen.beans.menu;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Menu {

    @SerializedName("defaultModule")
    private String defaultModule;
    @SerializedName("modules")
    private List<MenuModule> menuModules ;


    public List<MenuModule> getMenuModules() {


        // A missing "modules" key leaves the field null, and callers then get a fresh empty list,
        // so items added to that list are not kept.
        if(menuModules== null)
        {
            return new ArrayList<>();
        }
        return menuModules;
    }

    public void setMenuModules(List<MenuModule> menuModules) {

        this.menuModules = menuModules;
    }

    public String getDefaultModule() {
        return defaultModule;
    }


}
