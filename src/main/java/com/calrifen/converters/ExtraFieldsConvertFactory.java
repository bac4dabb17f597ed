/*
 * Converts responses declared as ArrayList<UserExtraFields> by reading the "extraFields" array of
 * the top-level JSON object. It uses a Gson instance that applies IntTypeAdapter to int fields.
 * Other declared types are declined, and an empty body gives an empty list.
 */
package com.calrifen.converters;

import android.text.TextUtils;

import com.calrifen.beans.extrafields.UserExtraFields;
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

/**
 * Factory class used by retrofit to convert response bodies
 */
public class ExtraFieldsConvertFactory extends Converter.Factory {


    public static Converter.Factory create() {
        return new ExtraFieldsConvertFactory();
    }

    private ExtraFieldsConvertFactory() {
    }
    /**
     * Only a requested type equal to ArrayList<UserExtraFields> is accepted; for anything else
     * responseBodyConverter returns null, so Retrofit tries the next factory.
     */
    private Type currentType = new TypeToken<ArrayList<UserExtraFields>>() {
    }.getType();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        if (!type.equals(currentType)) {
            return null;
        }
        return new Converter<ResponseBody, ArrayList<UserExtraFields>>() {

            @Override
            public ArrayList<UserExtraFields> convert(ResponseBody value) throws IOException {
                byte[] responseBodyBytes = value.bytes();
                String res = new String(responseBodyBytes, "UTF-8");
                // An empty body returns an empty list rather than null; otherwise the body must be
                // an object with an "extraFields" array.
                if (!TextUtils.isEmpty(res)) {
                    JsonElement userExtraFieldsJsonEle = new JsonParser().parse(res);


                    // Registering IntTypeAdapter for int means numeric text such as "7" maps to 7
                    // and "" maps to 0 in int fields.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(int.class, new IntTypeAdapter())
                            .create();
                    Type listType = new TypeToken<ArrayList<UserExtraFields>>() {
                    }.getType();
                    return gson.fromJson(userExtraFieldsJsonEle.getAsJsonObject().get("extraFields").getAsJsonArray(), listType);

                }else
                    return new ArrayList<>();
            }
        };

    }


}
