/*
 * Part of the stand-in for the app's backend (see StubServer): one HTTP answer - status, content
 * type, body and extra headers - as the domain classes hand it to the HTTP layer.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    final int status;
    final String type;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body == null ? new byte[0] : body;
    }

    static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(JsonElement json) {
        return json(200, json);
    }

    static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Reply empty(int status) {
        return new Reply(status, null, null);
    }

    /** The app reads "FailureReason" from the error body of registration, profile and password calls. */
    static Reply failure(int status, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("FailureReason", reason);
        return json(status, o);
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * A body with an entity tag: 304 without a body when the client's If-None-Match names the
     * same tag (quotes and a weak prefix aside).
     */
    static Reply tagged(Reply reply, String ifNoneMatch) {
        String tag = Integer.toHexString(java.util.Arrays.hashCode(reply.body));
        if (ifNoneMatch != null && tag.equals(ifNoneMatch.replaceAll("(?i)W/", "").replace("\"", "").trim())) {
            return empty(304).header("ETag", "\"" + tag + "\"");
        }
        return reply.header("ETag", "\"" + tag + "\"");
    }
}
