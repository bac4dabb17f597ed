/*
 * Gives Retrofit a response converter that decodes the body as UTF-8 JSON and maps it with Gson
 * onto a ContentUrlsObj, whatever type the call declares.
 */
package com.calrifen.converters;

import com.calrifen.beans.ContentUrlsObj;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Factory class used by retrofit to convert response bodies
 */
public final class ContentUrlsConverterFactory extends Converter.Factory {

    private ContentUrlsConverterFactory() {
    }

    @SuppressWarnings("unused")
    public static Converter.Factory create() {
        return new ContentUrlsConverterFactory();
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        // Nothing is caught here, so a malformed body makes convert throw a Gson parse exception,
        // and the call fails instead of getting a null result.
        return responseBody -> {
            byte[] responseBodyBytes = responseBody.bytes();
            String configurationsJSONString = new String(responseBodyBytes, "UTF-8");

            JsonElement jsonEle = new JsonParser().parse(configurationsJSONString);
            Type listType = new TypeToken<ContentUrlsObj>() {
            }.getType();
            return new Gson().<ContentUrlsObj>fromJson(jsonEle, listType);

        };
    }
}
