/*
 * Contract for a home screen entry: it reports a type string and the loaded ETag id, and it can
 * save that ETag.
 */
package com.calrifen.beans;

public interface HomeScreenItem {
    interface Types {
        String RECOMMENDED = "Suggestions";
        String RECENT = "History";
        String TAG = "Tag";
        String HTML = "Html";
        String TRAINING_STATISTICS = "Statistic";
    }

    void saveLoadedEtag();

    String getETagIdLoaded();

    String getType();

}
