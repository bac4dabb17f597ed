/*
 * Converts a response body into a list of RubiconHistoryItem by taking the "records" array of the
 * top-level JSON object and mapping it with Gson.
 */
package com.calrifen.converters;

import com.calrifen.beans.suggestionhistory.RubiconHistoryItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Factory class used by retrofit to convert response bodies
 */
public class RubiconHistoryConverterFactory extends Converter.Factory {

    public static Converter.Factory create() {
        return new RubiconHistoryConverterFactory();
    }

    private RubiconHistoryConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        return responseBody -> {
            byte[] responseBodyBytes = responseBody.bytes();
            Type listType = new TypeToken<List<RubiconHistoryItem>>() {
            }.getType();
            List<RubiconHistoryItem> res = null;
            String rubiconHistoryJSONString = new String(responseBodyBytes, "UTF-8");
            // Any failure, such as a missing "records" array or a body that is not a JSON object,
            // is printed, and the converter then returns null rather than throwing.
            try {
                JSONObject mainJson = new JSONObject(rubiconHistoryJSONString);
                JSONArray recordsjson = mainJson.getJSONArray("records");
                Gson gson = new Gson();
                // The org.json array is turned back into text so Gson can parse it into
                // RubiconHistoryItem objects.
                res = gson.fromJson(recordsjson.toString(), listType);
            } catch (Exception e) {
                e.printStackTrace();
            }


            return res;
        };
    }
}
