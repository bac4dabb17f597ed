/*
 * Converts responses declared as ArrayList<ExtraField> by reading the "values" array of the
 * top-level JSON object. It uses a Gson instance that applies IntTypeAdapter to int fields. Any
 * other declared type is declined, so Retrofit moves on to later factories.
 */
package com.calrifen.converters;

import android.text.TextUtils;

import com.calrifen.beans.extrafields.ExtraField;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ExtraFieldValuesConvertFactory extends Converter.Factory {

    /**
     * The requested type is compared against this field; only a declared type equal to
     * ArrayList<ExtraField> matches.
     */
    private final Type listType = new TypeToken<ArrayList<ExtraField>>() {
    }.getType();

    public static Converter.Factory create() {
        return new ExtraFieldValuesConvertFactory();
    }

    private ExtraFieldValuesConvertFactory() {
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory cannot handle the type.
        if (!type.equals(listType)) {
            return null;
        }

        return new Converter<ResponseBody, ArrayList<ExtraField>>() {

            @Override
            public ArrayList<ExtraField> convert(ResponseBody value) throws IOException {
                byte[] responseBodyBytes = value.bytes();
                String res = new String(responseBodyBytes, "UTF-8");
                // An empty body gives an empty list rather than null; a non-empty body is expected
                // to be an object that holds a "values" array.
                if (!TextUtils.isEmpty(res)) {
                    JsonElement userExtraFieldsJsonEle = new JsonParser().parse(res);
                    // IntTypeAdapter lets int fields accept numbers sent as strings, and it reads
                    // an empty string as 0.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(int.class, new IntTypeAdapter()).create();
                    return gson.fromJson(userExtraFieldsJsonEle.getAsJsonObject().get("values").getAsJsonArray(), listType);
                }
                return new ArrayList<>();
            }
        };
    }

}
