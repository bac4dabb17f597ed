/*
 * Sends every response body through HistoryParser. The body is read as a UTF-8 string and passed
 * to the parser with its flag set to true, while request bodies are left to the base factory.
 */
package com.calrifen.converters;

import com.calrifen.converters.parsers.HistoryParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Factory class used by retrofit to convert response bodies
 */
public final class HistoryResponseConverterFactory extends Converter.Factory {

    private HistoryResponseConverterFactory() {
    }

    @SuppressWarnings("unused")
    public static Converter.Factory create() {
        return new HistoryResponseConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {

        // The base factory returns null, so Retrofit looks for a request body converter in later
        // factories.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        // The requested type is not consulted; the call receives whatever HistoryParser.parse
        // produces.
        return responseBody -> {
            byte[] responseBodyBytes = responseBody.bytes();
            String recentAssigmentsJSONString = new String(responseBodyBytes, "UTF-8");
            return HistoryParser.parse(recentAssigmentsJSONString, true);

        };
    }
}
