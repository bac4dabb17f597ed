/*
 * Persists HTTP ETags and pagination state in SharedPreferences. All ETags live in one JSON object
 * under a single key, so each save reads the whole map, changes one entry and writes the map back.
 * Pagination values are stored as JSON per list (history or suggestions) through PaginationValues'
 * own converters. They are read back through the default preferences of a given Context rather
 * than the stored ones. Writes go to a static preferences field that each constructor call
 * replaces, while withSp constructs only on its first call.
 */
package com.calrifen;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calrifen.beans.suggestionhistory.PaginationValues;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import logging.Logger;

public class PreferencesStorageManager {

    private static final String ETAGS_MAP = "etags_map";
    private static final String HISTORY_PAGINATION_VALUES = "history_pagination_values";
    private static final String SUGGESTIONS_PAGINATION_VALUES = "suggestions_pagination_values";
    /**
     * Static and shared by every instance; overwritten by each constructor call.
     */
    private static SharedPreferences defaultSp;

    private static PreferencesStorageManager instance;

    public static final String HISTORY_ETAG = "history_etag";
    public static final String HOME_SCREEN_ETAG = "homescreen_etag";
    public static final String CATALOGUE_ETAG = "catalogue_etag";
    public static final String SUGGESTIONS_ETAG = "suggestions_etag";
    public static final String HISTORY_ETAG_LOADED = "history_etag_homescreen_loaded";
    public static final String SUGGESTIONS_ETAG_LOADED = "suggestions_etag_homescreen_loaded";
    private static final String SUGGESTIONS_STORED_TIME = "suggestions_stored_time";

    public PreferencesStorageManager(SharedPreferences sp) {
        defaultSp = sp;
    }

    private Map<String, String> getETagsMap() {
        // Stays null when no map was ever saved or the preferences are missing, and callers treat
        // null as no ETags.
        Map<String, String> map = null;
        if (defaultSp != null) {
            String eTags = defaultSp.getString(ETAGS_MAP, null);
            Gson mapper = new Gson();
            if (eTags != null)
                map = mapper.fromJson(eTags, Map.class);

        } else {
            Logger.debug("PreferencesStorageManager", PreferencesStorageManager.class,
                "getETagsMap, defaultSp = null");
        }

        return map;
    }

    /**
     * we get the Pagination Values
     */
    private static PaginationValues getPaginationValues(Context context, String key) {
        String jsonData = PreferenceManager.getDefaultSharedPreferences(context).
                getString(key, null);

        PaginationValues paginationValues = PaginationValues.fromJsonString(jsonData);

        // Falls back to an empty PaginationValues when nothing is stored or parsing gives null, so
        // callers never receive null.
        return paginationValues != null ? paginationValues : new PaginationValues();
    }

    private void savePaginationValues(PaginationValues paginationValues, String key) {
        String jsonString = PaginationValues.toJsonString(paginationValues);
        // A null JSON string from the converter leaves the stored value unchanged.
        if (jsonString != null) {
            SharedPreferences.Editor mEditor = defaultSp.edit();
            mEditor.putString(key, jsonString);
            // commit writes synchronously, so the value is saved when this method returns.
            mEditor.commit();
        }
    }

    /**
     * Only the first call's preferences are used; later arguments are ignored once the instance
     * exists.
     */
    public static synchronized PreferencesStorageManager withSp(SharedPreferences sharedPreferences) {
        if (instance == null) {
            instance = new PreferencesStorageManager(sharedPreferences);
        }
        return instance;
    }

    public String getETagInEtagMap(String key) {
        String result = null;
        Map<String, String> hashMap = getETagsMap();
        if (hashMap != null) {
            result = hashMap.get(key);
        }
        return result;
    }

    public void saveETagInEtagMap(String ETag, String key) {
        // A null ETag is ignored and the stored map is not touched.
        if (ETag != null) {
            Map<String, String> hashMap = getETagsMap();
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            // Overwrites any earlier ETag under the same key; for example, saving "abc" and then
            // "def" for HISTORY_ETAG leaves only "def".
            hashMap.put(key, ETag);

            Gson mapper = new Gson();

            SharedPreferences.Editor mEditor = defaultSp.edit();
            mEditor.putString(ETAGS_MAP, mapper.toJson(hashMap));
            mEditor.commit();
        }
    }

    public void saveHistoryPaginationValues(PaginationValues PaginationValues) {
        savePaginationValues(PaginationValues, HISTORY_PAGINATION_VALUES);
    }

    public void saveSuggestionsStoredTime(long currentTimeMillis) {
        // Zero or negative times are ignored, so any stored value is positive and a 0 from
        // getSuggestionsStoredTime means nothing was saved.
        if (currentTimeMillis > 0) {
            SharedPreferences.Editor mEditor = defaultSp.edit();
            mEditor.putLong(SUGGESTIONS_STORED_TIME, currentTimeMillis);
            mEditor.commit();
        }
    }

    public void saveHistoryPaginationValues(int pageNumber, int totalNumberOfPages, int pageSize,
            String next, String previous) {
        PaginationValues paginationValues = PaginationValues.createPaginationObj(pageNumber, totalNumberOfPages, pageSize,
                next, previous, null);
        savePaginationValues(paginationValues, HISTORY_PAGINATION_VALUES);
    }

    public static PaginationValues getHistoryPaginationValues(Context context) {
        return getPaginationValues(context, HISTORY_PAGINATION_VALUES);
    }

    public static PaginationValues getSuggestionsPaginationValues(Context context) {
        return getPaginationValues(context, SUGGESTIONS_PAGINATION_VALUES);
    }

    public void cleanSuggestionsPaginationValues() {
        defaultSp.edit().remove(SUGGESTIONS_PAGINATION_VALUES).commit();
    }

    public long getSuggestionsStoredTime() {
        return defaultSp.getLong(SUGGESTIONS_STORED_TIME, 0);
    }

    public void resetSP() {
        // Removes every key in these preferences, including the ETag map, both pagination entries
        // and the stored time.
        defaultSp.edit().clear().commit();
    }

    public void saveSuggestionsPaginationValues(Context context, int pageNumber, int totalNumberOfPages,
            int pageSize, String next, String previous, String lastPage) {
        PaginationValues paginationValues = PaginationValues.createPaginationObj(pageNumber, totalNumberOfPages, pageSize,
                next, previous, lastPage);
        savePaginationValues(paginationValues, SUGGESTIONS_PAGINATION_VALUES);
    }

    public void saveSuggestionsValues(Context context, PaginationValues PaginationValues) {
        savePaginationValues(PaginationValues, SUGGESTIONS_PAGINATION_VALUES);
    }
}
