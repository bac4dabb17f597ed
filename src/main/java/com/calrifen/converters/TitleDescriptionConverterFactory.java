/*
 * Retrofit converter factory that turns every response body, whatever type is requested, into the
 * string held in the top-level "description" member of its JSON object.
 */
package com.calrifen.converters;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that converts the HTTP response body into a {@link String} type,
 * taken from the "description" field of the JSON body.
 */
public class TitleDescriptionConverterFactory extends Converter.Factory{
    private TitleDescriptionConverterFactory() {}

    public static Converter.Factory create() {
        return new TitleDescriptionConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                      Annotation[] annotations, Retrofit retrofit)
    {
        return new Converter<ResponseBody, String> (){
            @Override
            public String convert(ResponseBody value ) throws IOException
            {
                // The whole body is read here, outside the try, so an IOException while reading
                // still reaches the caller.
                String response = new String(value.bytes(), "UTF-8");
                String jsonString = null;
                // Malformed JSON or a missing "description" key is caught and printed, and null is
                // returned: a body of {"description":"abc"} gives "abc", while {} gives null.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonString = jsonObject.getString("description");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                return jsonString;
            }
        };
    }
}
