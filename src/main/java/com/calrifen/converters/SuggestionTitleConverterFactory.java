/*
 * Retrofit converter factory that ignores the requested type and annotations, reads each response
 * body as UTF-8 text and hands it to SuggestionsParser, which also saves pagination values and the
 * ETag.
 */
package com.calrifen.converters;

import com.calrifen.converters.parsers.SuggestionsParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class SuggestionTitleConverterFactory extends Converter.Factory
{

    /**
     * Private, so instances come only from create().
     */
    private SuggestionTitleConverterFactory() {}

    public static Converter.Factory create()
    {
        return new SuggestionTitleConverterFactory();
    }

    @Override
    public Converter<ResponseBody,?> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        return value -> {
            String response = new String(value.bytes(), "UTF-8");
            return SuggestionsParser.parse(response, true);
        };
    }
}
