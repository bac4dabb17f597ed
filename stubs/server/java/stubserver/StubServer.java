/*
 * Stand-in for the app's backend server and its xAPI LRS, which cannot be had here. A small
 * HTTP server on 127.0.0.1: the app's API under /api/ (the nx_base_path of
 * src/main/assets/urls.properties) and the LRS under /lrs/. It keeps its own organisations,
 * users, catalogue, content files and learning records (Accounts, Learning, Lrs, ContentFiles)
 * and stores what the app sends. Bearer tokens come from the login calls; calls that need one
 * answer 401 without it.
 *
 * Command line: java stubserver.StubServer [port] (or -Dstubserver.port=...; default 8089).
 * Tests: StubServer.startOn(port) (0 picks a free port), baseUrl(), stop().
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer extends NanoHTTPD {
    public static final int DEFAULT_PORT = 8089;

    public final Accounts accounts;
    public final Lrs lrs;
    public final Learning learning;
    private final String base;

    private StubServer(int port) {
        super("127.0.0.1", port);
        base = "http://127.0.0.1:" + port + "/";
        accounts = new Accounts(base);
        lrs = new Lrs((userId, statement) -> learning().onStatement(userId, statement));
        learning = new Learning(base, lrs);
        learning.seed(accounts.find("northwind", "learner"));
        learning.seed(accounts.find("northwind", "trainee"));
    }

    private Learning learning() {
        return learning;
    }

    /** Starts a server on the port (0: a free one) as a daemon, for tests. */
    public static StubServer startOn(int port) throws IOException {
        StubServer server = new StubServer(port == 0 ? freePort() : port);
        server.start(SOCKET_READ_TIMEOUT, true);
        return server;
    }

    private static StubServer shared;

    /**
     * The one server of this JVM on the port (started on first use, kept running). Tests' sandboxes
     * all reach this class through the same class loader, so they share it.
     */
    public static synchronized StubServer shared(int port) throws IOException {
        if (shared == null) {
            shared = startOn(port);
        }
        return shared;
    }

    /** "http://127.0.0.1:&lt;port&gt;/"; the app's base path is this plus "api/", its LRS this plus "lrs/". */
    public String baseUrl() {
        return base;
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", String.valueOf(DEFAULT_PORT)));
        StubServer server = new StubServer(port);
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("[stub-server] API " + server.base + "api/  LRS " + server.base + "lrs/");
        for (Accounts.User user : server.accounts.users.values()) {
            System.out.println("[stub-server] user " + user.userName + " / " + user.password + " (organisation " + user.org.code + ")");
        }
    }

    // ---------------------------------------------------------------- requests

    /** One request: path below /api/ or /lrs/, query, lower-case headers, body, the caller. */
    static final class Req {
        String method;
        String path;
        Map<String, List<String>> query;
        Map<String, String> headers;
        byte[] body = new byte[0];
        Map<String, String> form = new HashMap<>();
        Accounts.User user;

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String header(String name) {
            return headers.get(name);
        }

        JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        int intParam(String name, int fallback) {
            return param(name) == null ? fallback : Integer.parseInt(param(name));
        }
    }

    @Override
    protected boolean useGzipWhenAccepted(Response r) {
        return false;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        boolean lrsCall = uri.startsWith("/lrs/");
        Reply reply;
        try {
            Req req = new Req();
            req.method = session.getMethod().name();
            req.query = session.getParameters();
            req.headers = session.getHeaders();
            String type = req.header("content-type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Map<String, String> files = new HashMap<>();
                session.parseBody(files);
                for (String file : files.values()) {
                    req.body = Files.readAllBytes(Paths.get(file));
                }
            } else if (req.header("content-length") != null) {
                req.body = readFully(session.getInputStream(), Integer.parseInt(req.header("content-length")));
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    for (Map.Entry<String, List<String>> e : decodeParameters(new String(req.body, StandardCharsets.UTF_8)).entrySet()) {
                        req.form.put(e.getKey(), e.getValue().get(0));
                    }
                }
            }
            req.user = accounts.userFor(token(session));
            // The X-Experience-API-Version request header is never checked, so LRS calls without
            // it still succeed. An xAPI LRS rejects such requests with 400, the about resource
            // aside.
            if (lrsCall) {
                req.path = uri.substring(5);
                reply = lrs.handle(req, req.user);
            } else if (uri.startsWith("/api/")) {
                req.path = uri.substring(5).replaceAll("/+$", "");
                reply = api(req);
            } else {
                reply = Reply.text(404, "Not found: " + uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(e instanceof IllegalStateException || e instanceof NumberFormatException
                    || e instanceof com.google.gson.JsonParseException ? 400 : 500, String.valueOf(e));
        }
        Response response = newFixedLengthResponse(status(reply.status), reply.type, new ByteArrayInputStream(reply.body), reply.body.length);
        reply.headers.forEach(response::addHeader);
        if (lrsCall) {
            response.addHeader("X-Experience-API-Version", "1.0.3");
            response.addHeader("Access-Control-Allow-Origin", "*");
            response.addHeader("Access-Control-Allow-Headers", "Authorization, Content-Type, X-Experience-API-Version, If-Match, If-None-Match");
            response.addHeader("Access-Control-Allow-Methods", "GET, PUT, POST, DELETE, OPTIONS");
            response.addHeader("Access-Control-Expose-Headers", "ETag, X-Experience-API-Version");
        }
        return response;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return body;
    }

    /** The token of "Bearer &lt;t&gt;", of Basic credentials (as password or user), of a bare header, or of the "token" cookie. */
    private String token(IHTTPSession session) {
        String auth = session.getHeaders().get("authorization");
        if (auth != null && !auth.trim().isEmpty()) {
            auth = auth.trim();
            if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return auth.substring(7).trim();
            }
            if (auth.regionMatches(true, 0, "Basic ", 0, 6)) {
                String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
                return pair.length > 1 && accounts.userFor(pair[1]) != null ? pair[1] : pair[0];
            }
            return auth;
        }
        return session.getCookies().read("token");
    }

    private static Response.IStatus status(int code) {
        Map<Integer, String> reasons = Map.ofEntries(Map.entry(200, "OK"), Map.entry(201, "Created"), Map.entry(204, "No Content"),
                Map.entry(302, "Found"), Map.entry(304, "Not Modified"), Map.entry(400, "Bad Request"), Map.entry(401, "Unauthorized"),
                Map.entry(403, "Forbidden"), Map.entry(404, "Not Found"), Map.entry(405, "Method Not Allowed"),
                Map.entry(409, "Conflict"), Map.entry(500, "Internal Server Error"));
        return new Response.IStatus() {
            @Override
            public String getDescription() {
                return code + " " + reasons.getOrDefault(code, "Status");
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        };
    }

    // ---------------------------------------------------------------- the app's API

    /** Segments of req.path against a pattern: "*" takes one segment, "**" the rest; fixed ones match ignoring case. */
    private static String[] match(Req req, String method, String pattern) {
        if (!req.method.equals(method)) {
            return null;
        }
        String[] path = req.path.split("/", -1);
        String[] parts = pattern.split("/");
        List<String> found = new java.util.ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("**") && i < path.length) {
                found.add(String.join("/", java.util.Arrays.copyOfRange(path, i, path.length)));
                return found.toArray(new String[0]);
            }
            if (i >= path.length || !(parts[i].equals("*") || parts[i].equalsIgnoreCase(path[i]))) {
                return null;
            }
            if (parts[i].equals("*")) {
                found.add(path[i]);
            }
        }
        return parts.length == path.length ? found.toArray(new String[0]) : null;
    }

    private Reply api(Req req) throws IOException {
        String[] m;
        // ---- without a token
        if (match(req, "GET", "user/authenticate") != null) {
            return accounts.authenticationMethod(req.param("organizationCode"), req.param("returnUrl"));
        }
        if ((m = match(req, "GET", "user/organisationprofiles/*")) != null) {
            return accounts.organisationProfile(m[0], req.param("returnUrl"));
        }
        if (match(req, "GET", "user/organisationProfiles/offlineAssessmentConfig/player") != null) {
            return accounts.orgs.containsKey(req.param("organisationCode"))
                    ? Reply.text(200, base + "api/content/player/player.zip") : Reply.failure(404, "OrganisationNotFound");
        }
        if (match(req, "POST", "user/basic-authentication") != null || match(req, "POST", "user/re-authentication") != null) {
            JsonObject body = req.json().getAsJsonObject();
            return accounts.authenticate(Accounts.str(body, "organisationCode"), Accounts.str(body, "username"), Accounts.str(body, "password"));
        }
        if (match(req, "GET", "user/reset-password") != null) {
            return accounts.forgotPassword(req.param("organisationCode"), req.param("email"));
        }
        if (match(req, "POST", "user/user-activation") != null) {
            JsonObject body = req.json().getAsJsonObject();
            return accounts.resendActivation(Accounts.str(body, "organisationCode"), Accounts.str(body, "username"));
        }
        if ((m = match(req, "POST", "user/profile/users/selfregistration/*")) != null) {
            return accounts.register(m[0], req.json().getAsJsonObject());
        }
        if (match(req, "GET", "user/ExtraField") != null) {
            if (!accounts.orgs.containsKey(req.param("organizationCode"))) {
                return Reply.failure(404, "OrganisationNotFound");
            }
            JsonObject o = new JsonObject();
            o.add("extraFields", accounts.extraFields());
            return Reply.json(o);
        }
        if (match(req, "GET", "user/ExtraField/listvalues") != null) {
            return accounts.extraFieldValues(req.param("extrafieldId"));
        }
        if ((m = match(req, "GET", "user/Groups/registrationgroups/*")) != null) {
            return accounts.orgs.containsKey(m[0]) ? accounts.registrationGroups() : Reply.failure(404, "OrganisationNotFound");
        }
        if (match(req, "GET", "sso/login") != null || match(req, "POST", "sso/login") != null) {
            return accounts.ssoPage(req.method, req.form, req.param("organisationCode"), req.param("returnUrl"));
        }
        if ((m = match(req, req.method, "account/*")) != null) {
            return accounts.accountPage(m[0], req.method, req.param("code"), req.form);
        }
        if ((m = match(req, "GET", "nxfiles/imagesets/*/images/bestmatch")) != null) {
            return learning.image(m[0], req.param("width"), req.param("height"));
        }
        if (match(req, "GET", "pages/registration-help.html") != null) {
            return Reply.html("<html><body><h2>Registration</h2><p>Use your work e-mail address. "
                    + "You will receive a mail to activate your account.</p></body></html>");
        }
        if (match(req, "GET", "brochure/index.html") != null) {
            Accounts.User owner = accounts.brochureUser(req.param("token"));
            return owner == null ? Reply.text(401, "Unauthorized") : learning.brochure(owner);
        }
        // ---- with a token
        Accounts.User user = req.user;
        if (user == null) {
            return Reply.text(401, "Unauthorized");
        }
        if (match(req, "GET", "user/profile") != null) {
            return Reply.json(accounts.profile(user));
        }
        if (match(req, "POST", "user/reset-password") != null) {
            return accounts.changePassword(user, Accounts.str(req.json().getAsJsonObject(), "password"));
        }
        if (match(req, "PUT", "user/profile/disclaimeraccepted") != null) {
            user.disclaimerAccepted = req.json().getAsBoolean();
            return Reply.empty(204);
        }
        if (match(req, "PUT", "user/Profile/users") != null) {
            return accounts.updateProfile(user, req.json().getAsJsonObject());
        }
        if (match(req, "GET", "user/Menu") != null) {
            return Reply.json(menu());
        }
        if (match(req, "GET", "user/Menu/digitalbrochure-token") != null) {
            return accounts.brochureToken(user);
        }
        if (match(req, "POST", "nxfiles/profile-image") != null || match(req, "POST", "nxfiles/file") != null) {
            return req.body.length == 0 ? Reply.failure(400, "NoFile") : accounts.upload(user, req.body);
        }
        if (match(req, "GET", "nxfiles/profile-image") != null) {
            return accounts.photo(user);
        }
        if (match(req, "DELETE", "nxfiles/profile-image") != null) {
            return accounts.deletePhotoFile(user);
        }
        if ((m = match(req, "PUT", "user/profile/photo-profile/*")) != null) {
            return accounts.setPhoto(user, m[0]);
        }
        if (match(req, "DELETE", "user/Profile/photo-profile") != null) {
            return accounts.clearPhoto(user);
        }
        if (match(req, "GET", "titlelisting/catalogue") != null) {
            return learning.catalogue(user, req.header("if-none-match"));
        }
        if (match(req, "GET", "titlelisting/homescreen") != null) {
            return learning.homeScreen(user, req.header("if-none-match"));
        }
        if (match(req, "GET", "titlelisting/history") != null) {
            return learning.historyPage(user, req.intParam("offset", 0), req.intParam("limit", 10));
        }
        if (match(req, "GET", "suggestion/suggestions") != null) {
            return learning.suggestionsPage(user, req.intParam("offset", 0), req.intParam("limit", 10));
        }
        if ((m = match(req, "GET", "catalogue/Tags/*")) != null) {
            return learning.tagDescription(m[0]);
        }
        if ((m = match(req, "GET", "catalogue/titles/*")) != null) {
            return learning.titleDescription(m[0]);
        }
        if (match(req, "GET", "report/history") != null) {
            return learning.rubiconHistory(user);
        }
        if (match(req, "GET", "report/completionstatus") != null) {
            return learning.completionStatus(user, null);
        }
        if (match(req, "GET", "report/completionstatus/diff") != null) {
            return learning.completionStatus(user, req.header("if-none-match"));
        }
        if (match(req, "GET", "report/certificates") != null) {
            return learning.certificateList(user);
        }
        if ((m = match(req, "GET", "report/certificates/*/*/document")) != null) {
            return learning.certificateDocument(user, m[0], m[1]);
        }
        if ((m = match(req, "GET", "content/resources/*")) != null) {
            return learning.resource(m[0]);
        }
        if ((m = match(req, "GET", "content/binaries/*/*")) != null) {
            return learning.binary(user, m[0], m[1], req.header("if-none-match"));
        }
        if ((m = match(req, "GET", "content/stream/*/**")) != null) {
            return learning.stream(m[0], m[1]);
        }
        if (match(req, "GET", "content/player/player.zip") != null) {
            return learning.player(req.header("if-none-match"));
        }
        if (match(req, "GET", "pages/news.html") != null) {
            return learning.newsPage();
        }
        if (match(req, "GET", "statesync/xapi/scorm") != null) {
            return learning.latestScormMap(user, req.param("activityId"));
        }
        if (match(req, "POST", "statesync/xapi/scorm") != null) {
            return learning.syncScormMaps(user, req.json().getAsJsonObject());
        }
        if (match(req, "POST", "statesync/xapi/states") != null) {
            return learning.syncStates(user, req.json().getAsJsonObject());
        }
        if (match(req, "GET", "statesync/assessment/offline") != null) {
            List<String> ids = req.query.getOrDefault("assessmentIds", Collections.emptyList());
            return learning.offlineAssessments(user, req.param("email"), ids);
        }
        if (match(req, "POST", "statesync/assessment/offline/attempts") != null) {
            return learning.offlineAttempts(user, req.json().getAsJsonObject());
        }
        return Reply.text(404, "No such resource: " + req.method + " " + req.path);
    }

    private JsonObject menu() {
        String[][] modules = {{"module-home", "Home", "#2E7D32", "home", ""}, {"module-discover", "Discover", "#00796B", "discover", ""},
                {"module-search", "Search", "#455A64", "search", ""}, {"module-profile", "Profile", "#5D4037", "profile", ""},
                {"module-digitalbrochure", "Brochure", "#6A1B9A", "brochure", base + "api/brochure/index.html"},
                {"module-contact-support", "Contact support", "#37474F", "support", "mailto:support@example.com"},
                {"module-logout", "Log out", "#B71C1C", "logout", ""}};
        JsonArray list = new JsonArray();
        for (String[] module : modules) {
            JsonObject attr = new JsonObject();
            attr.addProperty("colour", module[2]);
            attr.addProperty("icon", module[3]);
            attr.addProperty("href", module[4]);
            attr.addProperty("type", module[0].substring(7));
            JsonObject o = new JsonObject();
            o.addProperty("type", module[0]);
            o.addProperty("title", module[1]);
            o.add("attr", attr);
            list.add(o);
        }
        JsonObject menu = new JsonObject();
        menu.addProperty("defaultModule", "module-home");
        menu.add("modules", list);
        return menu;
    }
}
