/*
 * Converts a JSON array element into a list of Title objects with Gson. It returns null for null
 * input or after a caught IllegalStateException, and it persists nothing.
 */
package com.calrifen.converters.parsers;

import com.calrifen.beans.Title;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TitlesParser
{
    public static List<Title> parse(JsonElement value)
    {
        if (null == value)
        {
            return null;
        }

        List<Title> titles = null;

        try
        {
            // The TypeToken keeps the List<Title> element type, which a plain class literal would
            // lose.
            Type typeOfT = new TypeToken<List<Title>>()
            {
            }.getType();
            titles = new Gson().fromJson(value, typeOfT);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }

        return titles;
    }
}
