/*
 * Forwards TinCan requests to a remote server through Retrofit. The constructor builds an OkHttp
 * client around the given interceptor and a Retrofit instance with the given converter, base URL
 * and a ClientCallAdapterFactory, then creates the TinCanService proxy. send rewrites the incoming
 * path and maps the HTTP method onto one service call. It then runs that call synchronously and
 * returns the raw response, with the body as a stream.
 */
package com.nornetor.newadvantagenx.client;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;

import dialogs.DateUtils;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import logging.Logger;

public class TinCanClient {
    private TinCanService service;

    public TinCanClient(String baseUrl, Interceptor interceptorr, Converter.Factory converterFactory) {
        this.initService(TinCanService.class, baseUrl, interceptorr, converterFactory);
    }

    private void initService(Class<TinCanService> clazz, String baseUrl, Interceptor interceptor, Converter.Factory converterFactory) {


        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        // service is still null during construction, so each client builds Retrofit once.
        if (this.service == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder
                    .addConverterFactory(converterFactory)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(new ClientCallAdapterFactory(new ClientCallAdapterFactory.Config()))
                    .client(httpClient)
                    .build();
            this.service = retrofit.create(clazz);
        }
    }

    public Response<InputStream> send(String url, String queryStr, NanoHTTPD.Method method, String bodyVal) throws IOException {
        Call<InputStream> callResponse = null;
        // Replaces each "/tincan/" with "lrs/". For example, "/tincan/statements" becomes
        // "lrs/statements", a relative path that Retrofit resolves against the base URL.
        String newUrl = url.replace("/tincan/","lrs/");

        Logger.log("TINCAN_LOGS", "sendTinCanData full url maneged: %s",newUrl + "query paramenters " +queryStr);
        Logger.log("Lrs", "sendTinCanData, bodyVal: %s",bodyVal);
        Logger.log("TINCAN_LOGS", "sendTinCanData, method: %s",method);
        switch (method) {
            case GET:
                callResponse = this.service.getStream(newUrl, DateUtils.parseQuery(queryStr));
                break;
            case PUT:
                // A PUT with no body uses the bodiless endpoint. Otherwise the string goes through
                // the converter factory as the request body.
                callResponse = bodyVal == null ? this.service.putStream(newUrl, DateUtils.parseEncodedQuery(queryStr)):
                        this.service.putBodyStream(bodyVal, newUrl, DateUtils.parseEncodedQuery(queryStr));
                break;
            case OPTIONS:
                callResponse = this.service.optionsStream(newUrl, DateUtils.parseQuery(queryStr));
                break;
        }
        // execute blocks until the response arrives, so send must run off Android's main thread.
        // Network failures surface from here as IOException.
        Response<InputStream> ret = callResponse.execute();
        Logger.log("TINCAN_LOGS", "sendTinCanData, callResponse: " +ret.code());
        return ret;
    }


}
