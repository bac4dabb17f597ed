/*
 * Gives Retrofit a response converter that reads the whole body as UTF-8 JSON and maps it with
 * Gson onto a Catalogue. Request bodies are left to the base factory. Two static helpers turn a
 * JSON element into a list of tags or a list of titles in the same way. When Gson reports an
 * IllegalStateException, the failure is printed and the result is null instead of an exception.
 */
package com.calrifen.converters;

import com.calrifen.beans.Catalogue;
import com.calrifen.beans.TagItem;
import com.calrifen.beans.Title;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class CatalogueTitleConverterFactory extends Converter.Factory {

    /**
     * Returns null both for a null element and when Gson throws IllegalStateException, so callers
     * must handle null; an empty JSON array gives an empty list.
     */
    protected static List<TagItem> parseTags(JsonElement e) {
        if (e == null) {
            return null;
        }
        List<TagItem> res = null;
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // TagItem objects rather than maps.
            Type listType = new TypeToken<List<TagItem>>() {
            }.getType();
            res = new Gson().fromJson(e, listType);
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
        return res;
    }

    protected static List<Title> parseTitles(JsonElement e) {
        if (e == null) {
            return null;
        }
        List<Title> res = null;
        try {
            Type listType = new TypeToken<List<Title>>() {
            }.getType();
            res = new Gson().fromJson(e, listType);
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
        return res;
    }

    private CatalogueTitleConverterFactory() {
    }

    @SuppressWarnings("unused")
    public static Converter.Factory create() {
        return new CatalogueTitleConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {

        // The base factory returns null, which lets Retrofit ask the next registered factory for a
        // request body converter.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        // The converter is returned whatever type is requested, so the factory's position among
        // Retrofit's factories decides which calls it handles.
        return new Converter<ResponseBody, Catalogue>() {

            @Override
            public Catalogue convert(ResponseBody value) throws IOException {
                // bytes() reads the whole body into memory. A malformed document makes JsonParser
                // throw its own parse exception before the try block, so that error reaches the
                // caller.
                byte[] responseBodyBytes = value.bytes();
                String catalogueJSONString = new String(responseBodyBytes, "UTF-8");

                JsonElement catalogueJsonEle = new JsonParser().parse(catalogueJSONString);
                Catalogue listTitlesRes = null;
                try {
                    Type listType = new TypeToken<Catalogue>() {
                    }.getType();
                    listTitlesRes = new Gson().fromJson(catalogueJsonEle, listType);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                return listTitlesRes;
            }
        };
    }
}
