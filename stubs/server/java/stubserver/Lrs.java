/*
 * Part of the stand-in for the app's backend (see StubServer): the xAPI Learning Record Store
 * under /lrs/. It stores and returns statements (PUT/POST/GET with the usual filters) and state
 * documents (PUT/POST merge/GET/DELETE, id lists), and keeps the time of every state change and
 * deletion so that statesync/xapi/states can hand the changes to the app. Documents belong to
 * the user whose token made the call.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public final class Lrs {
    /** One state document; a deleted one stays as a tombstone (content null) for the sync. */
    static final class State {
        final String userId;
        final String activityId;
        final String registration;
        final String stateId;
        byte[] content;
        String contentType;
        String etag;
        long updated;

        State(String userId, String activityId, String registration, String stateId) {
            this.userId = userId;
            this.activityId = activityId;
            this.registration = registration == null ? "" : registration;
            this.stateId = stateId;
        }
    }

    /** Stored statements, oldest first, with the user whose token stored them. */
    public final List<JsonObject> statements = new ArrayList<>();
    final Map<String, State> states = new ConcurrentHashMap<>();
    /** Told about every new statement (user id, statement). */
    private final BiConsumer<String, JsonObject> listener;

    Lrs(BiConsumer<String, JsonObject> listener) {
        this.listener = listener;
    }

    Reply handle(StubServer.Req req, Accounts.User user) {
        String path = req.path;
        if (path.equals("about")) {
            JsonObject about = new JsonObject();
            JsonArray versions = new JsonArray();
            versions.add("1.0.3");
            about.add("version", versions);
            return Reply.json(about);
        }
        if (req.method.equals("OPTIONS")) {
            return Reply.empty(200).header("Allow", "GET, PUT, POST, DELETE, OPTIONS");
        }
        if (user == null) {
            return Reply.text(401, "Unauthorized");
        }
        if (path.equals("statements")) {
            return statements(req, user);
        }
        if (path.equals("activities/state")) {
            return state(req, user);
        }
        return Reply.text(404, "No such resource: " + path);
    }

    // ---------------------------------------------------------------- statements

    private Reply statements(StubServer.Req req, Accounts.User user) {
        switch (req.method) {
            case "PUT": {
                String id = req.param("statementId");
                if (id == null) {
                    return Reply.text(400, "statementId is required");
                }
                JsonObject statement = req.json().getAsJsonObject();
                JsonObject existing = find(id);
                if (existing != null) {
                    // Only verb and object are compared when a statementId repeats. An xAPI LRS
                    // checks that the whole statement matches before it answers 204, so a resend
                    // that differs in actor, result or context still gets 204 here.
                    return statement.get("verb").equals(existing.get("verb")) && statement.get("object").equals(existing.get("object"))
                            ? Reply.empty(204) : Reply.text(409, "Statement " + id + " exists");
                }
                statement.addProperty("id", id);
                store(statement, user);
                return Reply.empty(204);
            }
            case "POST": {
                JsonElement body = req.json();
                JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
                if (body.isJsonObject()) {
                    list.add(body);
                }
                JsonArray ids = new JsonArray();
                for (JsonElement element : list) {
                    JsonObject statement = element.getAsJsonObject();
                    if (!statement.has("id")) {
                        statement.addProperty("id", UUID.randomUUID().toString());
                    }
                    if (find(statement.get("id").getAsString()) == null) {
                        store(statement, user);
                    }
                    ids.add(statement.get("id").getAsString());
                }
                return Reply.json(ids);
            }
            case "GET":
                return query(req);
            default:
                return Reply.text(405, "Method not allowed");
        }
    }

    private synchronized JsonObject find(String id) {
        for (JsonObject statement : statements) {
            if (statement.get("id").getAsString().equals(id)) {
                return statement;
            }
        }
        return null;
    }

    void store(JsonObject statement, Accounts.User user) {
        String now = Instant.now().toString();
        statement.addProperty("stored", now);
        if (!statement.has("timestamp")) {
            statement.addProperty("timestamp", now);
        }
        synchronized (this) {
            statements.add(statement);
        }
        listener.accept(user.id, statement);
    }

    private Reply query(StubServer.Req req) {
        // Both parameters look up any stored statement by id, and voiding is never applied. In
        // xAPI, voidedStatementId returns only voided statements and statementId never returns
        // them.
        String id = req.param("statementId") != null ? req.param("statementId") : req.param("voidedStatementId");
        if (id != null) {
            JsonObject statement = find(id);
            return statement == null ? Reply.text(404, "No statement " + id) : Reply.json(statement);
        }
        String agent = req.param("agent") == null ? null : identity(JsonParser.parseString(req.param("agent")));
        String verb = req.param("verb");
        String activity = req.param("activity");
        String registration = req.param("registration");
        String since = req.param("since");
        String until = req.param("until");
        int limit = req.param("limit") == null ? 0 : Integer.parseInt(req.param("limit"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (this) {
            for (JsonObject s : statements) {
                String stored = s.get("stored").getAsString();
                // The agent filter is compared with the actor only. The xAPI agent parameter also
                // matches statements whose object is that agent.
                if ((agent == null || agent.equals(identity(s.get("actor"))))
                        && (verb == null || verb.equals(s.getAsJsonObject("verb").get("id").getAsString()))
                        && (activity == null || activity.equals(objectId(s)))
                        && (registration == null || registration.equals(registration(s)))
                        && (since == null || Instant.parse(stored).isAfter(Instant.parse(since)))
                        && (until == null || !Instant.parse(stored).isAfter(Instant.parse(until)))) {
                    found.add(s);
                }
            }
        }
        if (!"true".equals(req.param("ascending"))) {
            found.sort(Comparator.comparing((JsonObject s) -> s.get("stored").getAsString()).reversed());
        }
        JsonArray result = new JsonArray();
        for (JsonObject s : found) {
            if (limit > 0 && result.size() == limit) {
                break;
            }
            result.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("statements", result);
        // The "more" value is always empty, even when the limit cut the result short. An xAPI LRS
        // puts the address of the next page there, so clients of this stub never see a further
        // page.
        o.addProperty("more", "");
        return Reply.json(o);
    }

    /** The inverse functional identifier of an agent: mbox, mbox_sha1sum, openid or account. */
    static String identity(JsonElement agent) {
        if (agent == null || !agent.isJsonObject()) {
            return "";
        }
        JsonObject a = agent.getAsJsonObject();
        for (String key : new String[]{"mbox", "mbox_sha1sum", "openid"}) {
            if (a.has(key)) {
                return key + ":" + a.get(key).getAsString();
            }
        }
        if (a.has("account")) {
            JsonObject account = a.getAsJsonObject("account");
            return "account:" + Accounts.str(account, "homePage") + "|" + Accounts.str(account, "name");
        }
        return "";
    }

    static String objectId(JsonObject statement) {
        JsonElement object = statement.get("object");
        return object != null && object.isJsonObject() && object.getAsJsonObject().has("id")
                ? object.getAsJsonObject().get("id").getAsString() : "";
    }

    private static String registration(JsonObject statement) {
        JsonElement context = statement.get("context");
        return context != null && context.isJsonObject() ? Accounts.str(context.getAsJsonObject(), "registration") : "";
    }

    // ---------------------------------------------------------------- state documents

    private static String key(String userId, String activityId, String registration, String stateId) {
        return userId + "\n" + activityId + "\n" + (registration == null ? "" : registration) + "\n" + stateId;
    }

    State get(String userId, String activityId, String registration, String stateId) {
        State state = states.get(key(userId, activityId, registration, stateId));
        return state == null || state.content == null ? null : state;
    }

    /** Stores a document (or a tombstone when content is null) and stamps it with a new tag. */
    State put(String userId, String activityId, String registration, String stateId, byte[] content, String contentType) {
        State state = states.computeIfAbsent(key(userId, activityId, registration, stateId),
                k -> new State(userId, activityId, registration, stateId));
        state.content = content;
        state.contentType = contentType;
        state.etag = content == null ? null : sha1(content);
        state.updated = System.currentTimeMillis();
        return state;
    }

    private Reply state(StubServer.Req req, Accounts.User user) {
        String activityId = req.param("activityId");
        String stateId = req.param("stateId");
        String registration = req.param("registration");
        // The agent parameter must be present but is never read. Documents are keyed by the
        // token's user, whereas in xAPI the agent parameter selects the document.
        if (activityId == null || req.param("agent") == null) {
            return Reply.text(400, "activityId and agent are required");
        }
        if (stateId == null) {
            List<State> matching = new ArrayList<>();
            for (State s : states.values()) {
                if (s.userId.equals(user.id) && s.activityId.equals(activityId) && s.content != null
                        && (registration == null || registration.equals(s.registration))) {
                    matching.add(s);
                }
            }
            if (req.method.equals("DELETE")) {
                for (State s : matching) {
                    put(user.id, activityId, s.registration, s.stateId, null, null);
                }
                return Reply.empty(204);
            }
            String since = req.param("since");
            JsonArray ids = new JsonArray();
            for (State s : matching) {
                if (since == null || s.updated > Instant.parse(since).toEpochMilli()) {
                    ids.add(s.stateId);
                }
            }
            return Reply.json(ids);
        }
        State current = get(user.id, activityId, registration, stateId);
        switch (req.method) {
            case "GET":
                return current == null ? Reply.text(404, "No state " + stateId)
                        : new Reply(200, current.contentType, current.content).header("ETag", "\"" + current.etag + "\"");
            case "DELETE":
                if (current != null) {
                    put(user.id, activityId, registration, stateId, null, null);
                }
                return Reply.empty(204);
            case "POST":
                // When the stored document is not JSON, a POST simply replaces it. An xAPI LRS
                // answers 400 when a POST merge involves a non-JSON document.
                if (current != null && current.contentType != null && current.contentType.startsWith("application/json")) {
                    JsonObject merged = JsonParser.parseString(new String(current.content, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : req.json().getAsJsonObject().entrySet()) {
                        merged.add(e.getKey(), e.getValue());
                    }
                    put(user.id, activityId, registration, stateId, merged.toString().getBytes(StandardCharsets.UTF_8), current.contentType);
                    return Reply.empty(204);
                }
                put(user.id, activityId, registration, stateId, req.body, req.header("content-type"));
                return Reply.empty(204);
            case "PUT":
                put(user.id, activityId, registration, stateId, req.body, req.header("content-type"));
                return Reply.empty(204);
            default:
                return Reply.text(405, "Method not allowed");
        }
    }

    static String sha1(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
