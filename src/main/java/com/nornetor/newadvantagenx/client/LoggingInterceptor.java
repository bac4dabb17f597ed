/*
 * Wraps OkHttp request handling. Subclasses decide how the chain proceeds, and this class then
 * logs the request's method, URL and headers, followed by the response.
 */
package com.nornetor.newadvantagenx.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger;

public abstract class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        // Logging runs only after proceed returns, so a request whose proceed throws is never
        // logged here.
        response = proceed(chain);
        logRequest(chain);
        logResponse(response);

        return response;
    }

    private void logRequest(Interceptor.Chain chain) {
        Request request = chain.request();

        Logger.log("Retrofit Log ", "REQUEST:" + request.method() + " " + "url: " + request.url().toString() + " headers : " + request.headers().toString());
    }

    private void logResponse(Response response) {

        Logger.log("Retrofit Log ", "Response: " + response.toString());
    }

    public abstract Response proceed(Interceptor.Chain chain) throws IOException;

}
