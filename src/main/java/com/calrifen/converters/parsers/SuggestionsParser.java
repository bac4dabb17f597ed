/*
 * Maps a JSON suggestions payload onto a RecommendedHomeItem with Gson and, when persistValues is
 * true, saves its pagination values and ETag through PreferencesStorageManager on BriveDex.mPref.
 * Text input goes through the String overload, which builds a JsonElement and delegates, so both
 * overloads share the same mapping and saving path.
 */
package com.calrifen.converters.parsers;

import com.calrifen.BriveDex;
import com.calrifen.PreferencesStorageManager;
import com.calrifen.beans.RecommendedHomeItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SuggestionsParser
{
    public static RecommendedHomeItem parse(JsonElement value, boolean persistValues)
    {
        if (null == value)
        {
            return null;
        }

        // This stays null when mapping fails or when the element is a JSON null, since Gson maps a
        // JSON null to null.
        RecommendedHomeItem titlesAndSuggestionsObject = null;


        try
        {
            Type typeOfT = new TypeToken<RecommendedHomeItem>()
            {
            }.getType();
            titlesAndSuggestionsObject = new Gson().fromJson(value, typeOfT);
        }
        catch (IllegalStateException e)
        {
            // Only IllegalStateException is caught; it leaves the result null, which also skips
            // saving, while other exceptions from fromJson propagate.
            e.printStackTrace();
        }

        // This runs only for a non-null result when persistValues is set. Pagination is saved with
        // the app context and a null last argument, and the ETag under "suggestions_etag".
        if (persistValues && null != titlesAndSuggestionsObject)
        {
            PreferencesStorageManager.withSp(BriveDex.mPref).saveSuggestionsPaginationValues(BriveDex.mContext, titlesAndSuggestionsObject.getLimit(), titlesAndSuggestionsObject.getTotal(), titlesAndSuggestionsObject.getOffset(), titlesAndSuggestionsObject.getNext(), titlesAndSuggestionsObject.getPrevious(), null);
            PreferencesStorageManager.withSp(BriveDex.mPref).saveETagInEtagMap(titlesAndSuggestionsObject.getEtagId(), "suggestions_etag");
        }

        return titlesAndSuggestionsObject;
    }

    public static RecommendedHomeItem parse(String value, boolean persistValues)
    {
        // A null string yields null and nothing is written to preferences.
        if (null == value)
        {
            return null;
        }

        return parse(new JsonParser().parse(value), persistValues);
    }
}
