package com.nornetor.newadvantagenx.client;

import java.io.IOException;

import ug.b0_2;
import ug.d0_2;
import ug.w_2;

import v2.Logger;

/**
 * Subclasses supply proceed; this class logs the request and response around it.
 */
public abstract class LoggingInterceptor implements w_2 {

    @Override
    public d0_2 intercept(w_2.a_2 chain) throws IOException {
        d0_2 response = null;
        // The request is logged only after proceed returns, so a call that throws logs nothing
        // here.
        response = proceed(chain);
        logRequest(chain);
        logResponse(response);

        return response;
    }

    private void logRequest(w_2.a_2 chain) {
        b0_2 request = chain.request();

        Logger.log("Retrofit Log ", "REQUEST:" + request.g() + " " + "url: " + request.j().toString() + " headers : " + request.e().toString());
    }

    private void logResponse(d0_2 response) {

        // Logs only the response's toString, not its body.
        Logger.log("Retrofit Log ", "Response: " + response.toString());
    }

    public abstract d0_2 proceed(w_2.a_2 chain) throws IOException;

}
