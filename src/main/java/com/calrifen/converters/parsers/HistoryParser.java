/*
 * Turns a JSON history payload into a RecentHomeItem with Gson and, when asked, stores its
 * pagination values and ETag through PreferencesStorageManager on the shared BriveDex.mPref. The
 * String overload parses the text into a JsonElement and hands it to the JsonElement overload,
 * which does the mapping and the saving.
 */
package com.calrifen.converters.parsers;

import com.calrifen.BriveDex;
import com.calrifen.PreferencesStorageManager;
import com.calrifen.beans.RecentHomeItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HistoryParser
{
    public static RecentHomeItem parse(JsonElement value, boolean persistValues)
    {
        if (null == value)
        {
            return null;
        }

        RecentHomeItem history = null;
        
        try
        {
            Type typeOfT = new TypeToken<RecentHomeItem>()
            {
            }.getType();
            history = new Gson().fromJson(value, typeOfT);
        }
        catch (IllegalStateException e)
        {
            // Only IllegalStateException is caught here, and history is left null; other
            // exceptions from fromJson propagate.
            e.printStackTrace();
        }


        // Saving happens only for a non-null result, and the ETag is stored under the key
        // "history_etag".
        if (null != history && persistValues)
        {
            PreferencesStorageManager.withSp(BriveDex.mPref).saveHistoryPaginationValues(history.getLimit(), history.getTotal(), history.getOffset(), history.getNext(), history.getPrevious());
            PreferencesStorageManager.withSp(BriveDex.mPref).saveETagInEtagMap(history.getEtagId(), "history_etag");
        }
        return history;
    }

    public static RecentHomeItem parse(String value, boolean persistValues)
    {
        if (null == value)
        {
            return null;
        }

        return parse(new JsonParser().parse(value), persistValues);
    }
}
