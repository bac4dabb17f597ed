package app.web;

import java.io.InputStream;
import java.util.Map;

import retrofit2.Response;

/**
 * Answers local server requests in process, for the URLs it claims.
 */
public interface RequestHandler {
    boolean canHandle(String url);

    Response<InputStream> handleRequest(String url, String body, Map<String, String> headers, String method);
}
