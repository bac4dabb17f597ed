package com.evtelix.content.localserver;

import java.io.InputStream;
import java.util.HashMap;

import fi.iki.elonen.NanoHTTPD;

import retrofit2.Response;

/**
 * Serves a local server request elsewhere; values holds the request body and form fields.
 */
public interface RequestHandler {
    Response<InputStream> serve(NanoHTTPD.IHTTPSession session, HashMap<String, String> values);
}
