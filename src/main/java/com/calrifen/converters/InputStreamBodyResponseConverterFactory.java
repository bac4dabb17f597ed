/*
 * Sends String values as JSON request bodies, and returns response bodies as raw byte streams
 * without parsing them.
 */
package com.calrifen.converters;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Factory class used by retrofit to convert response bodies
 */
public final class InputStreamBodyResponseConverterFactory extends Converter.Factory {


    private InputStreamBodyResponseConverterFactory() {
    }

    @SuppressWarnings("unused")
    public static Converter.Factory create() {
        return new InputStreamBodyResponseConverterFactory();
    }

    /**
     * The lambda takes String values, and the media type is fixed to UTF-8 JSON whatever type is
     * requested.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // request bodies are always sent as JSON strings
        return (String value) -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), value);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        // The stream is returned unread, so data is taken from the response body only as the
        // caller reads the stream.
        return ResponseBody::byteStream;
    }
}
