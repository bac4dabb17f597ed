/*
 * History section of the home screen. saveLoadedEtag copies the current value under "history_etag"
 * to "history_etag_homescreen_loaded" in the PreferencesStorageManager ETag map, and
 * getETagIdLoaded reads that copy back.
 */
package com.calrifen.beans;

import com.calrifen.BriveDex;
import com.calrifen.PreferencesStorageManager;
import com.calrifen.beans.suggestionhistory.BaseHSPageItem;

public class RecentHomeItem extends BaseHSPageItem implements HomeScreenItem {
    private int allCounts;


    @Override
    public void saveLoadedEtag() {
        PreferencesStorageManager storageManager = PreferencesStorageManager.withSp(BriveDex.mPref);
        String toBeLoadedETagId = storageManager.getETagInEtagMap("history_etag");
        // The value is passed first and the key second.
        storageManager.saveETagInEtagMap(toBeLoadedETagId, "history_etag_homescreen_loaded");
    }

    public int getAllCounts() {
        return allCounts;
    }

    public void setAllCounts(int allCounts) {
        this.allCounts = allCounts;
    }

    @Override
    public int hashCode() {
        // The hash is the same for every instance because it comes only from the class name.
        return this.getClass().getName().hashCode();
    }

    @Override
    public String getETagIdLoaded() {
        PreferencesStorageManager storageManager = PreferencesStorageManager.withSp(BriveDex.mPref);
        return storageManager.getETagInEtagMap("history_etag_homescreen_loaded");
    }

    @Override
    public String getType() {
        return "History";
    }
}
