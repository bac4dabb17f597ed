package http;

import fi.iki.elonen.NanoHTTPD;

/**
 * Maps the method of a request to the local server onto the methods the LRS pass-through sends
 * (GET, PUT, OPTIONS): a POST carries its body on as a PUT, the others pass unchanged.
 */
public final class HttpMethods {

    private HttpMethods() {
    }

    public static NanoHTTPD.Method convert(NanoHTTPD.Method method) {
        return method == NanoHTTPD.Method.POST ? NanoHTTPD.Method.PUT : method;
    }
}
