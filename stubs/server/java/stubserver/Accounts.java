/*
 * Part of the stand-in for the app's backend (see StubServer): its organisations and users. It
 * keeps organisation profiles (Basic and SSO sign-in), users with passwords and profile flags,
 * bearer tokens, failed-attempt counting and locking, activation and password-reset mails (kept
 * in an outbox and printed), self-registration, profile updates, uploaded photos and the
 * registration extra fields and groups.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Accounts {
    public static final String PASSWORD = "Passw0rd!";
    static final int MAX_ATTEMPTS = 5;

    public static final class Org {
        final String code;
        final String method;
        String disclaimer = "";
        boolean allowSelfRegistration;
        boolean requiredActivation;
        boolean pinCodeEnabled;
        boolean contentEncryptionEnabled;
        boolean termsRequired;
        boolean forceResetPasswordFirstLogin;
        String terms = "";
        String emailDomainRegexp = ".*";
        /** Its books are fixed-layout (pre-paginated) editions. */
        boolean fixedLayoutBooks;
        /** Token lifetime as the app reads it, "d:h:m:s". */
        String validity = "1:00:00:00";

        Org(String code, String method) {
            this.code = code;
            this.method = method;
        }
    }

    public static final class User {
        public final String id;
        public final String userName;
        public final Org org;
        public String password = PASSWORD;
        public String firstName;
        public String lastName;
        public String mailbox;
        public boolean activated = true;
        public boolean locked;
        public int failedAttempts;
        public boolean passwordExpired;
        public int passwordExpiryDaysLeft = -1;
        public boolean profileUpdateRequired;
        public boolean disclaimerAccepted = true;
        public boolean termsAccepted = true;
        public boolean firstLoginPasswordReset = true;
        public String photo;
        public JsonArray extraFields = new JsonArray();
        public JsonArray groups = new JsonArray();

        User(String id, String userName, Org org, String firstName, String lastName) {
            this.id = id;
            this.userName = userName;
            this.org = org;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mailbox = userName + "@example.com";
        }
    }

    /** A mail the server sent: to whom, what for, and the link in it. */
    public static final class Mail {
        public final String to;
        public final String subject;
        public final String link;

        Mail(String to, String subject, String link) {
            this.to = to;
            this.subject = subject;
            this.link = link;
        }
    }

    private static final class Session {
        final User user;
        final long expires;

        Session(User user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    final Map<String, Org> orgs = new LinkedHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final List<Mail> outbox = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Session> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> brochureTokens = new ConcurrentHashMap<>();
    /** Password reset requests per address (the third one is refused). */
    private final Map<String, Integer> resetRequests = new ConcurrentHashMap<>();
    /** Uploaded files by name, with their owner. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, User> uploadOwners = new ConcurrentHashMap<>();
    private final String base;

    Accounts(String base) {
        this.base = base;
        Org basic = org("northwind", "Basic");
        basic.disclaimer = "<p>The training content in this app is for members only. Do not share it.</p>";
        basic.allowSelfRegistration = true;
        basic.requiredActivation = true;
        basic.terms = "I accept the terms of use of the learning platform.";
        basic.termsRequired = true;
        basic.forceResetPasswordFirstLogin = true;
        basic.emailDomainRegexp = ".*@example\\.com";
        Org pin = org("northwind-pin", "Basic");
        pin.pinCodeEnabled = true;
        org("northwind-sso", "SSO");
        org("northwind-secure", "Basic").contentEncryptionEnabled = true;

        user("learner", basic, "Lena", "Learner");
        user("locked", basic, "Luke", "Locked").locked = true;
        user("inactive", basic, "Ivy", "Inactive").activated = false;
        user("expired", basic, "Ed", "Expired").passwordExpired = true;
        user("expiring", basic, "Eve", "Expiring").passwordExpiryDaysLeft = 5;
        User updater = user("updater", basic, "Uma", "Update");
        updater.profileUpdateRequired = true;
        updater.extraFields = extraFields();
        // The first country (value id 1) is the stored choice.
        updater.extraFields.get(0).getAsJsonObject().addProperty("value", "1");
        user("newcomer", basic, "Nina", "Newcomer").disclaimerAccepted = false;
        user("pinuser", pin, "Pia", "Pin");
        user("ssouser", orgs.get("northwind-sso"), "Sam", "Single");
        // Users whose state a test changes (password, profile, disclaimer), apart from the above.
        user("changer", basic, "Cleo", "Changer");
        user("renewer", basic, "Rita", "Renewer").passwordExpired = true;
        User reviser = user("reviser", basic, "Rex", "Reviser");
        reviser.profileUpdateRequired = true;
        reviser.extraFields = extraFields();
        user("acceptor", basic, "Ada", "Acceptor").disclaimerAccepted = false;
        user("firsttimer", basic, "Finn", "First").firstLoginPasswordReset = false;
        // A learner with no progress yet: the catalogue screens show its due, locked and new titles.
        user("browser", basic, "Bea", "Browser");
        // A learner with no history whose profile photo a test sets and removes.
        user("portrait", basic, "Pat", "Portrait");
        // The same for a single sign-on user (the profile knows its locale, so the app tracks its photo).
        user("selfie", orgs.get("northwind-sso"), "Sol", "Selfie");
        // A learner whose progress the sync tests change and whose tokens they revoke.
        user("syncer", basic, "Sid", "Syncer");
        // Learners of the content tests (downloads, players, assessment attempts): trainee has the learner's history,
        // vaulter's organisation stores content enciphered.
        user("trainee", basic, "Tia", "Trainee");
        user("vaulter", orgs.get("northwind-secure"), "Val", "Vaulter");
        // Session tests of the client: sessioner's wrong passwords; briefer's organisation grants 2-second tokens.
        user("sessioner", basic, "Seth", "Session");
        Org brief = org("northwind-brief", "Basic");
        brief.validity = "0:00:00:02";
        user("briefer", brief, "Bo", "Brief");
        // Learner of the player tests (video, audio, PDF, EPUB): positions, notes and statements of its own.
        user("player", basic, "Paula", "Player");
        // The reader of a fixed-layout book (page thumbnails): its organisation gets the handbook's print edition.
        org("northwind-print", "Basic").fixedLayoutBooks = true;
        user("printer", orgs.get("northwind-print"), "Pearl", "Printer");
    }

    private Org org(String code, String method) {
        Org org = new Org(code, method);
        orgs.put(code, org);
        return org;
    }

    private User user(String userName, Org org, String first, String last) {
        User user = new User("u-" + (1001 + users.size()), userName, org, first, last);
        users.put(user.id, user);
        return user;
    }

    public User find(String orgCode, String name) {
        for (User user : users.values()) {
            if (user.org.code.equalsIgnoreCase(String.valueOf(orgCode))
                    && (user.userName.equalsIgnoreCase(name) || user.mailbox.equalsIgnoreCase(name))) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- tokens

    String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Session(user, System.currentTimeMillis() + seconds(user.org.validity) * 1000L));
        return token;
    }

    /** The user a bearer token belongs to, or null for an unknown or expired token. */
    User userFor(String token) {
        Session session = token == null ? null : tokens.get(token);
        if (session == null || session.expires < System.currentTimeMillis()) {
            return null;
        }
        return session.user;
    }

    /** Ends every session of a user, as an expired token would. */
    public void revokeTokens(String userName) {
        tokens.values().removeIf(s -> s.user.userName.equals(userName));
    }

    static long seconds(String timespan) {
        long[] units = {1, 60, 3600, 86400};
        String[] parts = timespan.split(":");
        long total = 0;
        for (int i = 0; i < parts.length; i++) {
            total += Long.parseLong(parts[parts.length - 1 - i]) * units[i];
        }
        return total;
    }

    // ---------------------------------------------------------------- JSON

    JsonObject profile(User user) {
        JsonObject p = new JsonObject();
        p.addProperty("id", user.id);
        p.addProperty("userName", user.userName);
        p.addProperty("firstName", user.firstName);
        p.addProperty("lastName", user.lastName);
        p.addProperty("mailbox", user.mailbox);
        p.addProperty("organisationCode", user.org.code);
        p.addProperty("passwordExpired", user.passwordExpired);
        p.addProperty("passwordExpiryDaysLeft", user.passwordExpiryDaysLeft);
        p.addProperty("pinCodeEnabled", user.org.pinCodeEnabled);
        p.addProperty("forceAuthenticationAtRelaunch", false);
        p.addProperty("firstLoginPasswordReseted", user.firstLoginPasswordReset);
        p.addProperty("contentEncryptionEnabled", user.org.contentEncryptionEnabled);
        p.addProperty("termsAndConditionsAccepted", user.termsAccepted);
        p.addProperty("profileUpdateRequired", user.profileUpdateRequired);
        p.addProperty("disclaimerAccepted", user.disclaimerAccepted);
        p.addProperty("authenticationValidityTimespan", user.org.validity);
        p.add("userExtraFields", user.extraFields.deepCopy());
        return p;
    }

    private JsonObject authMethod(Org org, String returnUrl) {
        JsonObject m = new JsonObject();
        m.addProperty("AuthenticationMethod", org.method);
        m.addProperty("LoginUrl", "SSO".equals(org.method)
                ? base + "api/sso/login?organisationCode=" + enc(org.code) + "&returnUrl=" + enc(returnUrl) : "");
        return m;
    }

    Reply authenticationMethod(String orgCode, String returnUrl) {
        Org org = orgs.get(orgCode);
        return org == null ? Reply.failure(404, "OrganisationNotFound") : Reply.json(authMethod(org, returnUrl));
    }

    Reply organisationProfile(String orgCode, String returnUrl) {
        Org org = orgs.get(orgCode);
        if (org == null) {
            return Reply.failure(404, "OrganisationNotFound");
        }
        JsonObject p = new JsonObject();
        p.add("authenticationMethod", authMethod(org, returnUrl));
        JsonObject settings = new JsonObject();
        settings.addProperty("disclaimer", org.disclaimer);
        p.add("clientSettings", settings);
        p.addProperty("useRubiconHistory", false);
        p.addProperty("allowSelfRegistration", org.allowSelfRegistration);
        p.addProperty("requiredActivation", org.requiredActivation);
        p.addProperty("forceResetPasswordFirstLogin", org.forceResetPasswordFirstLogin);
        p.addProperty("forceAuthenticationAtRelaunch", false);
        p.addProperty("pinCodeEnabled", org.pinCodeEnabled);
        p.addProperty("contentEncryptionEnabled", org.contentEncryptionEnabled);
        p.addProperty("termsAndConditionsRequired", org.termsRequired);
        p.addProperty("termsAndConditions", org.terms);
        p.addProperty("emailDomainFilterRegexp", org.emailDomainRegexp);
        p.addProperty("launchreauthenticationenabled", false);
        JsonObject branding = new JsonObject();
        branding.add("loginSection", colours("#1B5E20", "#2E7D32"));
        branding.add("homeSection", colours("#33691E", "#558B2F"));
        branding.add("detailSection", colours("#004D40", "#00796B"));
        JsonObject registration = new JsonObject();
        registration.addProperty("resourceLink", base + "api/pages/registration-help.html");
        registration.addProperty("resourceLabel", "Registration help");
        branding.add("registrationSection", registration);
        JsonObject support = new JsonObject();
        support.addProperty("visible", true);
        support.addProperty("title", "Contact support");
        support.addProperty("href", "mailto:support@example.com");
        branding.add("contactSupportSection", support);
        p.add("branding", branding);
        return Reply.json(p);
    }

    private static JsonObject colours(String header, String button) {
        JsonObject o = new JsonObject();
        o.addProperty("headercolour", header);
        o.addProperty("buttoncolour", button);
        return o;
    }

    // ---------------------------------------------------------------- sign-in

    /**
     * Checks a user name and password as the Basic login does: 409 for a locked account, 403
     * before activation, 400 with "Limitcount = used/max" for a wrong password (the fifth locks
     * the account; a 401 would read as an expired session), else 200 with the token and the profile.
     */
    Reply authenticate(String orgCode, String userName, String password) {
        User user = find(orgCode, userName);
        if (user == null) {
            return Reply.text(400, "Invalid username or password.");
        }
        synchronized (user) {
            if (user.locked) {
                return Reply.failure(409, "AccountLocked");
            }
            if (!user.activated) {
                return Reply.failure(403, "AccountNotActivated");
            }
            if (!user.password.equals(password)) {
                user.failedAttempts++;
                if (user.failedAttempts >= MAX_ATTEMPTS) {
                    user.locked = true;
                    return Reply.failure(409, "AccountLocked");
                }
                return Reply.text(400, "Invalid username or password. Limitcount = " + user.failedAttempts + "/" + MAX_ATTEMPTS);
            }
            user.failedAttempts = 0;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("access_token", issueToken(user));
        bean.add("user", profile(user));
        return Reply.json(bean);
    }

    /** The SSO organisation's sign-in page; a good login goes back to returnUrl with the token. */
    Reply ssoPage(String method, Map<String, String> form, String orgCode, String returnUrl) {
        String message = "";
        if ("POST".equals(method)) {
            User user = find(form.get("organisationCode"), form.get("username"));
            if (user != null && user.activated && !user.locked && user.password.equals(form.get("password"))) {
                String back = form.get("returnUrl");
                return Reply.empty(302).header("Location", back + (back.contains("?") ? "&" : "?")
                        + "token=" + issueToken(user) + "&locale=en");
            }
            message = "<p id=\"error\">Invalid username or password.</p>";
            orgCode = form.get("organisationCode");
            returnUrl = form.get("returnUrl");
        }
        return Reply.html("<html><body><h1>Sign in</h1>" + message
                + "<form method=\"post\" action=\"" + base + "api/sso/login\">"
                + "<input type=\"hidden\" name=\"organisationCode\" value=\"" + esc(orgCode) + "\">"
                + "<input type=\"hidden\" name=\"returnUrl\" value=\"" + esc(returnUrl) + "\">"
                + "<input name=\"username\" placeholder=\"User name\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>");
    }

    // ---------------------------------------------------------------- passwords, mails

    /** The reason code the app maps to a message, or null when the password is acceptable. */
    static String passwordProblem(String password, String current) {
        if (password == null || password.length() < 8) return "passwordTooShort";
        if (password.length() > 64) return "passwordTooLong";
        if (password.equals(current)) return "PasswordNotChanged";
        if (!password.matches(".*[A-Z].*")) return "PasswordShouldContainUppercaseLetter";
        if (!password.matches(".*[a-z].*")) return "PasswordShouldContainLowercaseLetter";
        if (!password.matches(".*[0-9].*")) return "PasswordShouldContainNumber";
        if (!password.matches(".*[^A-Za-z0-9].*")) return "PasswordShouldContainSpecialCharacter";
        return null;
    }

    Reply changePassword(User user, String password) {
        String problem = passwordProblem(password, user.password);
        if (problem != null) {
            return Reply.failure(400, problem);
        }
        setPassword(user, password);
        return Reply.empty(204);
    }

    private void setPassword(User user, String password) {
        user.password = password;
        user.passwordExpired = false;
        user.passwordExpiryDaysLeft = -1;
        user.firstLoginPasswordReset = true;
        user.failedAttempts = 0;
        user.locked = false;
    }

    private void mail(User user, String subject, String kind) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, kind + ":" + user.id);
        Mail mail = new Mail(user.mailbox, subject, base + "api/account/" + kind + "?code=" + code);
        outbox.add(mail);
        System.out.println("[stub-server] mail to " + mail.to + ": " + subject + " " + mail.link);
    }

    Reply forgotPassword(String orgCode, String email) {
        if (resetRequests.merge(String.valueOf(email).toLowerCase(), 1, Integer::sum) > 2) {
            return Reply.failure(429, "TooManyRequests");
        }
        User user = find(orgCode, email);
        if (user == null) {
            return Reply.failure(404, "UserNotFound");
        }
        mail(user, "Reset your password", "reset");
        return Reply.json(new JsonObject());
    }

    Reply resendActivation(String orgCode, String userName) {
        User user = find(orgCode, userName);
        if (user == null) {
            return Reply.failure(404, "UserNotFound");
        }
        if (user.activated) {
            return Reply.failure(400, "AlreadyActivated");
        }
        mail(user, "Activate your account", "activate");
        return Reply.empty(204);
    }

    /** The pages behind the mailed links: activation, and a form to set a new password. */
    Reply accountPage(String kind, String method, String code, Map<String, String> form) {
        String entry = code == null ? null : codes.get(code);
        if (entry == null || !entry.startsWith(kind + ":")) {
            return Reply.text(404, "This link is not valid.");
        }
        User user = users.get(entry.substring(kind.length() + 1));
        if ("activate".equals(kind)) {
            codes.remove(code);
            user.activated = true;
            return Reply.html("<html><body><p>Your account is active. You can sign in now.</p></body></html>");
        }
        String message = "";
        if ("POST".equals(method)) {
            String problem = passwordProblem(form.get("password"), user.password);
            if (problem == null) {
                codes.remove(code);
                setPassword(user, form.get("password"));
                return Reply.html("<html><body><p>Your password has been changed.</p></body></html>");
            }
            message = "<p id=\"error\">" + problem + "</p>";
        }
        return Reply.html("<html><body><h1>New password</h1>" + message + "<form method=\"post\">"
                + "<input name=\"password\" type=\"password\"><button type=\"submit\">Save</button></form></body></html>");
    }

    // ---------------------------------------------------------------- registration, profile

    JsonArray extraFields() {
        JsonArray fields = new JsonArray();
        fields.add(extraField(101, "Country", "Dropdown", "", true, 0));
        fields.add(extraField(102, "Department", "string", "", false, 100));
        return fields;
    }

    private static JsonObject extraField(int id, String name, String type, String value, boolean mandatory, int size) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", name);
        f.addProperty("type", type);
        f.addProperty("value", value);
        f.addProperty("mandatory", mandatory);
        f.addProperty("size", size);
        return f;
    }

    Reply extraFieldValues(String extraFieldId) {
        if (!"101".equals(extraFieldId)) {
            return Reply.failure(404, "ExtraFieldNotFound");
        }
        JsonArray values = new JsonArray();
        String[] countries = {"Germany", "Italy", "Spain", "United Kingdom"};
        for (int i = 0; i < countries.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("id", String.valueOf(i + 1));
            v.addProperty("value", countries[i]);
            values.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("values", values);
        return Reply.json(o);
    }

    Reply registrationGroups() {
        JsonArray groups = new JsonArray();
        String[][] rows = {{"G1", "", "Region", "Europe"}, {"G1-1", "G1", "Team", "North"}, {"G1-2", "G1", "Team", "South"},
                {"G2", "", "Region", "Americas"}, {"G10", "", "Region", "Asia"}, {"G10-1", "G10", "Team", "East"}};
        for (String[] row : rows) {
            JsonObject g = new JsonObject();
            g.addProperty("id", row[0]);
            g.addProperty("parent", row[1]);
            g.addProperty("type", row[2]);
            g.addProperty("name", row[3]);
            groups.add(g);
        }
        JsonObject configurations = new JsonObject();
        configurations.addProperty("maximumselection", 2);
        JsonObject o = new JsonObject();
        o.add("groups", groups);
        o.add("configurations", configurations);
        return Reply.json(o);
    }

    Reply register(String orgCode, JsonObject body) {
        Org org = orgs.get(orgCode);
        if (org == null || !org.allowSelfRegistration) {
            return Reply.failure(403, "SelfRegistrationNotAllowed");
        }
        String userName = str(body, "username");
        String mailbox = str(body, "mailbox");
        if (userName.isEmpty() || str(body, "firstName").isEmpty() || str(body, "lastName").isEmpty()) {
            return Reply.failure(400, "MandatoryFieldMissing");
        }
        if (!mailbox.matches(org.emailDomainRegexp)) {
            return Reply.failure(400, "EmailDomainNotAllowed");
        }
        if (find(orgCode, userName) != null || find(orgCode, mailbox) != null) {
            return Reply.failure(400, "UsernameAlreadyExists");
        }
        String problem = passwordProblem(str(body, "password"), null);
        if (problem != null) {
            return Reply.failure(400, problem);
        }
        User user = user(userName, org, str(body, "firstName"), str(body, "lastName"));
        user.mailbox = mailbox.isEmpty() ? user.mailbox : mailbox;
        user.password = str(body, "password");
        user.termsAccepted = body.has("termsAndConditionsAccepted") && body.get("termsAndConditionsAccepted").getAsBoolean();
        if (body.has("userExtraFields") && body.get("userExtraFields").isJsonArray()) {
            user.extraFields = body.getAsJsonArray("userExtraFields");
        }
        if (body.has("registrationGroups") && body.get("registrationGroups").isJsonArray()) {
            user.groups = body.getAsJsonArray("registrationGroups");
        }
        user.activated = !org.requiredActivation;
        if (org.requiredActivation) {
            mail(user, "Activate your account", "activate");
        }
        return Reply.json(201, profile(user));
    }

    /** PUT user/Profile/users: the app sends its profile JSON (and a new password, if any). */
    Reply updateProfile(User user, JsonObject body) {
        String problem = body.has("password") ? passwordProblem(str(body, "password"), user.password) : null;
        if (problem != null) {
            return Reply.failure(400, problem);
        }
        JsonArray fields = user.extraFields.deepCopy();
        if (body.has("userExtraFields") && body.get("userExtraFields").isJsonArray()) {
            for (JsonElement sent : body.getAsJsonArray("userExtraFields")) {
                for (JsonElement kept : fields) {
                    if (kept.getAsJsonObject().get("id").equals(sent.getAsJsonObject().get("id"))) {
                        kept.getAsJsonObject().add("value", sent.getAsJsonObject().get("value"));
                        if (sent.getAsJsonObject().has("size")) {
                            kept.getAsJsonObject().add("size", sent.getAsJsonObject().get("size"));
                        }
                    }
                }
            }
        }
        for (JsonElement field : fields) {
            JsonObject f = field.getAsJsonObject();
            if (f.get("mandatory").getAsBoolean() && str(f, "value").isEmpty()) {
                return Reply.failure(400, "MandatoryFieldMissing");
            }
        }
        if (body.has("password")) setPassword(user, str(body, "password"));
        if (body.has("firstName")) user.firstName = str(body, "firstName");
        if (body.has("lastName")) user.lastName = str(body, "lastName");
        if (body.has("mailbox")) user.mailbox = str(body, "mailbox");
        if (body.has("termsAndConditionsAccepted")) user.termsAccepted = body.get("termsAndConditionsAccepted").getAsBoolean();
        user.extraFields = fields;
        user.profileUpdateRequired = false;
        return Reply.json(profile(user));
    }

    // ---------------------------------------------------------------- photos, brochure

    Reply upload(User user, byte[] data) {
        String name = "img-" + UUID.randomUUID() + ".jpg";
        uploads.put(name, data);
        uploadOwners.put(name, user);
        JsonObject o = new JsonObject();
        o.addProperty("imageName", name);
        o.addProperty("resizedImageName", name);
        return Reply.json(o);
    }

    Reply setPhoto(User user, String imageName) {
        if (uploadOwners.get(imageName) != user) {
            return Reply.failure(404, "ImageNotFound");
        }
        user.photo = imageName;
        return Reply.json(profile(user));
    }

    Reply photo(User user) {
        return user.photo == null ? Reply.failure(404, "NoProfileImage") : new Reply(200, "image/jpeg", uploads.get(user.photo));
    }

    /** Removes the uploaded file of the profile photo (nxfiles/profile-image). */
    Reply deletePhotoFile(User user) {
        if (user.photo == null) {
            return Reply.failure(404, "NoProfileImage");
        }
        uploads.remove(user.photo);
        uploadOwners.remove(user.photo);
        return Reply.json(new JsonObject());
    }

    /** Unsets the profile photo (user/Profile/photo-profile). */
    Reply clearPhoto(User user) {
        user.photo = null;
        return Reply.json(profile(user));
    }

    Reply brochureToken(User user) {
        String token = UUID.randomUUID().toString();
        brochureTokens.put(token, user);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return Reply.json(o);
    }

    User brochureUser(String token) {
        return token == null ? null : brochureTokens.get(token);
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
