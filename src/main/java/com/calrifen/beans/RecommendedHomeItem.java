/*
 * Suggestions section of the home screen. saveLoadedEtag copies the current "suggestions_etag"
 * value to "suggestions_etag_homescreen_loaded" in the PreferencesStorageManager ETag map, and
 * getETagIdLoaded reads that stored copy.
 */
package com.calrifen.beans;

import com.calrifen.BriveDex;
import com.calrifen.PreferencesStorageManager;
import com.calrifen.beans.suggestionhistory.BaseHSPageItem;

public class RecommendedHomeItem extends BaseHSPageItem implements HomeScreenItem {
    @Override
    public void saveLoadedEtag() {
        PreferencesStorageManager storageManager = PreferencesStorageManager.withSp(BriveDex.mPref);
        String toBeLoadedETagId = storageManager.getETagInEtagMap("suggestions_etag");
        storageManager.saveETagInEtagMap(toBeLoadedETagId, "suggestions_etag_homescreen_loaded");
    }

    @Override
    public String getETagIdLoaded() {
        PreferencesStorageManager storageManager = PreferencesStorageManager.withSp(BriveDex.mPref);
        return storageManager.getETagInEtagMap("suggestions_etag_homescreen_loaded");
    }

    @Override
    public String getType() {
        return "Suggestions";
    }

    @Override
    public int hashCode() {
        // Built from the class name only, so all instances share one hash.
        return this.getClass().getName().hashCode();
    }

}
