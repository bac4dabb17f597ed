/*
 * Answers requests to the local server by resending them to the host of the given URL and
 * returning the remote response body as a stream. serve builds the outgoing body with encodeBody,
 * copies the incoming headers through an interceptor, and sends with a TinCanClient created fresh
 * on every call. On a RetrofitException or IOException it logs, passes the message to handleError,
 * which marks the AuthSession unauthenticated on a 401, and returns null.
 */
package app.service;


import androidx.annotation.Nullable;

import fi.iki.elonen.NanoHTTPD;
import com.evtelix.content.localserver.RequestHandler;
import com.calrifen.converters.InputStreamBodyResponseConverterFactory;
import com.nornetor.newadvantagenx.client.LoggingInterceptor;
import com.nornetor.newadvantagenx.client.RetrofitException;
import com.nornetor.newadvantagenx.client.TinCanClient;

import app.brivedex.AuthSession;

import http.HttpMethods;

import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Forwards requests of the local server to the remote host of the given URL.
 */
public class RemoteProxyHandler implements RequestHandler {
  /**
   * Only the protocol and authority of this URL are used; any path it has is dropped when the base
   * is built.
   */
  private final URL url;
  private final AuthSession authSession;

  public RemoteProxyHandler(URL url, AuthSession authSession) {
    this.url = url;
    this.authSession = authSession;
  }

  @Nullable
  private String encodeBody(HashMap<String, String> values) {
    // A "value" entry wins over "postData", and either is sent as is; the remaining entries are
    // form-encoded only when neither key is present.
    if (values.containsKey("value")) {
      return values.get("value");
    }
    if (values.containsKey("postData")) {
      return values.get("postData");
    }
    // For example {a=1, b=x y} becomes "a=1&b=x+y", because URLEncoder turns a space into '+';
    // pair order follows HashMap iteration, and an empty map gives "".
    final StringBuilder params = new StringBuilder();
    for (final Map.Entry<String, String> entry : values.entrySet()) {
      if (params.length() > 0) {
        params.append('&');
      }

      try {
        params.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
        params.append('=');
        params.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
      } catch (final UnsupportedEncodingException uee) {
        uee.printStackTrace();
      }
    }
    return params.toString();
  }

  @Override
  public Response<InputStream> serve(NanoHTTPD.IHTTPSession session, HashMap<String, String> values) {
    final String body = encodeBody(values);
    String uri;
    TinCanClient client;

    // copies the headers of the incoming request onto the outgoing one
    final LoggingInterceptor loggingInterceptor = new LoggingInterceptor() {
      @Override
      public okhttp3.Response proceed(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : session.getHeaders().entrySet()) {
          builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
      }
    };


    String urlBase = url.getProtocol() + "://" + url.getAuthority() + "/";
    client = new TinCanClient(urlBase, loggingInterceptor, InputStreamBodyResponseConverterFactory.create());
    try {
      uri = urlBase + session.getUri();
      // The query string and method travel separately from the path; HttpMethods.convert maps the
      // NanoHTTPD method to the client's method type.
      return client.send(uri, session.getQueryParameterString(), HttpMethods.convert(session.getMethod()), body);
    } catch (RetrofitException e) {
      Logger.error("Auth", RemoteProxyHandler.class, e.getMessage());
      handleError(e.getMessage());
    } catch (IOException e) {
      handleError(e.getMessage());
      Logger.error("Auth", RemoteProxyHandler.class, e.toString());
    }
    // Reached only after one of the caught exceptions, so callers must accept a null response.
    return null;
  }

  /**
   * An HTTP 401 (RetrofitException message "401 <reason>") marks the session as unauthenticated. A
   * null message matches nothing.
   */
  public void handleError(String message) {
    // "401 Unauthorized" matches, while a bare "401" or "4010 ..." does not, since the space is
    // part of the prefix.
    if (message != null && message.startsWith("401 ")) {
      authSession.unAuthenticated();
    }
  }
}
