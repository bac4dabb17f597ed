/*
 * Declares Retrofit calls whose full URL is given on each call and whose query parameters come
 * from a map. Each call is marked @Streaming, so the body is not buffered and the caller must read
 * and close it.
 */
package com.nornetor.newadvantagenx.client;

import java.io.InputStream;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

interface TinCanService {

    @Streaming
    @HTTP(method = "OPTIONS", path = "", hasBody = false)
    Call<InputStream> optionsStream(@Url String url, @QueryMap(encoded = true) Map<String, String> headers);

    /**
     * Unlike GET and OPTIONS, both PUT methods let Retrofit encode the map entries.
     */
    @Streaming
    @PUT("")
    Call<InputStream> putBodyStream(@Body String body, @Url String url, @QueryMap Map<String, String> headers);

    @Streaming
    @GET("")
    Call<InputStream> getStream(@Url String url, @QueryMap(encoded = true) Map<String, String> headers);

    @Streaming
    @PUT("")
    Call<InputStream> putStream( @Url String url,@QueryMap Map<String, String> headers);

}
