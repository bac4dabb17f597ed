/*
 * Part of the stand-in for the app's backend (see StubServer): the catalogue and each user's
 * learning record. Titles (one of each content type the app opens) and the tag tree; the
 * content resources, binaries and streamed package files; every user's progress, worked out
 * from the xAPI statements, SCORM maps and assessment attempts the app sends; and what is built
 * from it: completion statuses (with versions for the diff), history, suggestions, the home
 * screen, statistics, certificates (with PDF documents), SCORM map and xAPI state sync, and the
 * offline assessments with their scored attempts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class Learning {
    static final class Tag {
        final String id, name, parent;
        final int pos;

        Tag(String id, String name, String parent, int pos) {
            this.id = id;
            this.name = name;
            this.parent = parent;
            this.pos = pos;
        }
    }

    static final class Title {
        final String id, name, type, file, tag, level;
        final int pos;
        String parameters = "";
        String additionalType = "None";
        String prerequisite;
        boolean certificate;
        long due;
        byte[] data;

        Title(String id, String name, String type, String file, String tag, int pos, String level) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.file = file;
            this.tag = tag;
            this.pos = pos;
            this.level = level;
        }

        String resourceId() {
            return "res" + id.substring(3);
        }

        String contentId() {
            return "cnt" + id.substring(3);
        }

        boolean isPackage() {
            return file.endsWith(".zip");
        }
    }

    /** One user's record of one title. */
    static final class Progress {
        String status = "notattempted";
        double score;
        long seconds;
        long lastLaunch;
        int version;
    }

    static final class Question {
        final int id;
        final String text;
        final String[] answers;
        final int correct;

        Question(int id, String text, int correct, String... answers) {
            this.id = id;
            this.text = text;
            this.correct = correct;
            this.answers = answers;
        }
    }

    final Map<String, Tag> tags = new LinkedHashMap<>();
    final Map<String, Title> titles = new LinkedHashMap<>();
    private final Map<String, Map<String, Progress>> progress = new ConcurrentHashMap<>();
    private final Map<String, Integer> versions = new ConcurrentHashMap<>();
    private final Map<String, Long> changedAt = new ConcurrentHashMap<>();
    private final long started = System.currentTimeMillis();
    /** Certificates per user: id, title id, name, date. */
    public final Map<String, List<String[]>> certificates = new ConcurrentHashMap<>();
    /** SCORM maps per user and activity: the merged map and the title id. */
    private final Map<String, JsonObject> scormMaps = new ConcurrentHashMap<>();
    private final Map<String, Long> scormUpdated = new ConcurrentHashMap<>();
    /** Attempts the app sent, as it sent them, with the server's result added. */
    public final List<JsonObject> attempts = new ArrayList<>();
    final Map<String, List<Question>> assessments = new LinkedHashMap<>();
    private final byte[] player = ContentFiles.playerBundle();
    private final String base;
    private final Lrs lrs;

    Learning(String base, Lrs lrs) {
        this.base = base;
        this.lrs = lrs;
        tag("tag-paths", "Learning paths", null, 0);
        tag("tag-onboarding", "Onboarding", "tag-paths", 0);
        tag("tag-sales", "Sales", "tag-paths", 1);
        // One root, as the app reads the catalogue from its first root tag.
        tag("tag-products", "Products", "tag-paths", 2);
        tag("tag-compliance", "Compliance", "tag-paths", 3);
        Title scorm = title("ttl-scorm", "Welcome to the team", "scorm", "welcome.zip", "tag-onboarding", 0, "Mandatory");
        scorm.certificate = true;
        scorm.due = System.currentTimeMillis() + 30 * 24 * 3600 * 1000L;
        title("ttl-video", "Welcome video", "video", "welcome.mp4", "tag-onboarding", 1, "Recommended");
        title("ttl-tincan", "Customer conversations", "tincan", "conversations.zip", "tag-sales", 0, "Recommended");
        title("ttl-audio", "Weekly sales podcast", "audio", "podcast.mp3", "tag-sales", 1, "");
        title("ttl-epub", "Product handbook", "epub", "handbook.epub", "tag-products", 0, "");
        title("ttl-pdf", "Quick reference guide", "pdf", "reference.pdf", "tag-products", 1, "");
        Title assess = title("ttl-assess", "Safety check", "scorm", "safety.zip", "tag-compliance", 0, "Mandatory");
        assess.parameters = "assess_asm-safety";
        assess.additionalType = "Assessment";
        assess.prerequisite = "ttl-scorm";
        assess.certificate = true;
        for (Title t : titles.values()) {
            t.data = make(t);
        }
        List<Question> questions = new ArrayList<>();
        questions.add(new Question(1, "Where do you keep the first-aid kit?", 2, "In the car", "At the reception desk", "At home"));
        questions.add(new Question(2, "Who do you call first after an accident?", 1, "The emergency number", "A colleague", "Nobody"));
        questions.add(new Question(3, "How often are the fire exits checked?", 3, "Never", "Once a year", "Every month"));
        assessments.put("asm-safety", questions);
    }

    private void tag(String id, String name, String parent, int pos) {
        tags.put(id, new Tag(id, name, parent, pos));
    }

    private Title title(String id, String name, String type, String file, String tag, int pos, String level) {
        Title t = new Title(id, name, type, file, tag, pos, level);
        titles.put(id, t);
        return t;
    }

    private byte[] make(Title t) {
        switch (t.type) {
            case "scorm":
                return ContentFiles.scormPackage(t.resourceId(), t.name, t.parameters);
            case "tincan":
                return ContentFiles.tincanPackage(activityId(t), t.name);
            case "epub":
                return ContentFiles.epub(t.resourceId(), t.name, false);
            case "pdf":
                return ContentFiles.pdf(t.name, "1. Greet the customer.", "2. Listen first.", "3. Recommend what fits.");
            case "audio":
                return ContentFiles.mp3(80);
            default:
                return ContentFiles.mp4(50);
        }
    }

    static String activityId(Title t) {
        return "https://activities.example/" + t.resourceId();
    }

    /** Gives the learner some history: the welcome course done, the welcome video started. */
    void seed(Accounts.User user) {
        long day = 24 * 3600 * 1000L;
        lrs.store(statement(user, "launched", titles.get("ttl-scorm"), System.currentTimeMillis() - 3 * day, null), user);
        JsonObject result = new JsonObject();
        JsonObject score = new JsonObject();
        score.addProperty("scaled", 0.9);
        result.add("score", score);
        result.addProperty("duration", "PT25M");
        lrs.store(statement(user, "completed", titles.get("ttl-scorm"), System.currentTimeMillis() - 3 * day + 1_500_000, result), user);
        lrs.store(statement(user, "launched", titles.get("ttl-video"), System.currentTimeMillis() - day, null), user);
    }

    private static JsonObject statement(Accounts.User user, String verb, Title t, long time, JsonObject result) {
        JsonObject s = new JsonObject();
        s.addProperty("id", java.util.UUID.randomUUID().toString());
        JsonObject actor = new JsonObject();
        JsonObject account = new JsonObject();
        account.addProperty("homePage", "https://learners.example");
        account.addProperty("name", user.id);
        actor.add("account", account);
        actor.addProperty("name", user.firstName + " " + user.lastName);
        s.add("actor", actor);
        JsonObject v = new JsonObject();
        v.addProperty("id", "http://adlnet.gov/expapi/verbs/" + verb);
        s.add("verb", v);
        JsonObject object = new JsonObject();
        object.addProperty("id", activityId(t));
        s.add("object", object);
        if (result != null) {
            s.add("result", result);
        }
        s.addProperty("timestamp", Instant.ofEpochMilli(time).toString());
        return s;
    }

    // ---------------------------------------------------------------- progress

    private Title titleFor(String... ids) {
        for (String id : ids) {
            if (id == null || id.isEmpty()) {
                continue;
            }
            for (Title t : titles.values()) {
                if (id.contains(t.id) || id.contains(t.resourceId()) || id.contains(t.contentId())) {
                    return t;
                }
            }
        }
        return null;
    }

    private Progress progress(String userId, Title t) {
        return progress.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).computeIfAbsent(t.id, k -> new Progress());
    }

    int version(String userId) {
        return versions.getOrDefault(userId, 0);
    }

    /** Marks a change of the user's record; certificates follow a finished certificate title. */
    private void changed(String userId, Title t, Progress p) {
        synchronized (versions) {
            p.version = versions.merge(userId, 1, Integer::sum);
        }
        changedAt.put(userId, System.currentTimeMillis());
        if (t.certificate && (p.status.equals("completed") || p.status.equals("passed"))) {
            List<String[]> list = certificates.computeIfAbsent(userId, k -> new ArrayList<>());
            synchronized (list) {
                if (list.stream().noneMatch(c -> c[1].equals(t.id))) {
                    list.add(new String[]{"cert-" + userId + "-" + t.id, t.id, t.name, Instant.now().toString()});
                }
            }
        }
    }

    /** Reads a stored statement into the user's record. */
    void onStatement(String userId, JsonObject s) {
        JsonElement context = s.get("context");
        Title t = titleFor(Lrs.objectId(s), context != null && context.isJsonObject() ? context.toString() : null);
        if (t == null) {
            return;
        }
        String verb = s.getAsJsonObject("verb").get("id").getAsString();
        verb = verb.substring(verb.lastIndexOf('/') + 1);
        Progress p = progress(userId, t);
        synchronized (p) {
            long time = System.currentTimeMillis();
            try {
                time = Instant.parse(s.get("timestamp").getAsString()).toEpochMilli();
            } catch (RuntimeException ignored) {
                // a timestamp Instant cannot read counts as now
            }
            p.lastLaunch = Math.max(p.lastLaunch, time);
            switch (verb) {
                case "launched": case "initialized": case "attempted": case "experienced": case "resumed": case "progressed":
                    if (p.status.equals("notattempted")) p.status = "inprogress";
                    break;
                case "completed":
                    if (!p.status.equals("passed")) p.status = "completed";
                    break;
                case "passed":
                    p.status = "passed";
                    break;
                case "failed":
                    if (!p.status.equals("passed")) p.status = "failed";
                    break;
                default:
                    break;
            }
            JsonElement result = s.get("result");
            if (result != null && result.isJsonObject()) {
                JsonObject r = result.getAsJsonObject();
                if (r.has("score")) {
                    JsonObject score = r.getAsJsonObject("score");
                    p.score = score.has("scaled") ? score.get("scaled").getAsDouble() * 100 : score.has("raw") ? score.get("raw").getAsDouble() : p.score;
                }
                if (r.has("duration")) {
                    p.seconds += Duration.parse(r.get("duration").getAsString()).getSeconds();
                }
            }
            changed(userId, t, p);
        }
    }

    /** Reads the SCORM run-time values of a map (1.2 and 2004 names) into the user's record. */
    private void onScormMap(String userId, Title t, JsonObject map) {
        Progress p = progress(userId, t);
        synchronized (p) {
            String status = first(map, "cmi.core.lesson_status", "cmi.success_status", "cmi.completion_status");
            if (status != null) {
                switch (status) {
                    case "passed": p.status = "passed"; break;
                    case "failed": if (!p.status.equals("passed")) p.status = "failed"; break;
                    case "completed": if (!p.status.equals("passed")) p.status = "completed"; break;
                    default: if (p.status.equals("notattempted")) p.status = "inprogress"; break;
                }
            }
            String raw = first(map, "cmi.core.score.raw", "cmi.score.raw");
            if (raw != null && !raw.isEmpty()) {
                p.score = Double.parseDouble(raw);
            }
            p.lastLaunch = Math.max(p.lastLaunch, System.currentTimeMillis());
            changed(userId, t, p);
        }
    }

    private static String first(JsonObject map, String... keys) {
        for (String key : keys) {
            if (map.has(key) && map.get(key).isJsonPrimitive()) {
                return map.get(key).getAsString();
            }
        }
        return null;
    }

    private boolean unlocked(String userId, Title t) {
        if (t.prerequisite == null) {
            return true;
        }
        String status = progress(userId, titles.get(t.prerequisite)).status;
        return status.equals("completed") || status.equals("passed");
    }

    // ---------------------------------------------------------------- JSON

    private static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    private JsonObject links(Title t) {
        JsonObject links = new JsonObject();
        links.addProperty("resource", base + "api/content/resources/" + t.resourceId());
        links.addProperty("stream", streamUrl(t));
        return links;
    }

    private String binaryUrl(Title t) {
        return base + "api/content/binaries/" + t.resourceId() + "/" + t.file;
    }

    private String streamUrl(Title t) {
        return t.isPackage() ? base + "api/content/stream/" + t.resourceId() + "/index.html" : binaryUrl(t);
    }

    JsonObject titleJson(String userId, Title t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.name);
        o.addProperty("shortDescription", "A short introduction to " + t.name.toLowerCase() + ".");
        o.addProperty("position", t.pos);
        o.addProperty("lastAccessed", progress(userId, t).lastLaunch);
        o.addProperty("assignmentLevel", t.level);
        if (t.due > 0) {
            o.addProperty("dueDate", iso(t.due));
        }
        o.addProperty("imageSetId", "img-" + t.id);
        JsonArray tagList = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.addProperty("id", t.tag);
        tag.addProperty("name", tags.get(t.tag).name);
        tag.addProperty("pos", t.pos);
        JsonArray prerequisites = new JsonArray();
        if (t.prerequisite != null && !unlocked(userId, t)) {
            prerequisites.add(t.prerequisite);
        }
        tag.add("prerequisites", prerequisites);
        tagList.add(tag);
        o.add("tags", tagList);
        JsonObject content = new JsonObject();
        content.addProperty("contentId", t.contentId());
        content.addProperty("contentType", t.type);
        content.addProperty("additionalType", t.additionalType);
        content.add("links", links(t));
        JsonObject resource = new JsonObject();
        resource.addProperty("resourceId", t.resourceId());
        resource.addProperty("deviceType", "all");
        resource.addProperty("contentType", t.type);
        resource.addProperty("canStream", true);
        resource.addProperty("canDownload", true);
        resource.add("links", links(t));
        JsonArray resources = new JsonArray();
        resources.add(resource);
        content.add("resources", resources);
        o.add("content", content);
        return o;
    }

    private JsonObject tagJson(Tag tag) {
        JsonObject o = new JsonObject();
        o.addProperty("id", tag.id);
        o.addProperty("name", tag.name);
        o.addProperty("pos", tag.pos);
        o.addProperty("description", description(tag.name));
        o.addProperty("imageSetId", "img-" + tag.id);
        JsonArray parents = new JsonArray();
        if (tag.parent != null) {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", tag.parent);
            parent.addProperty("name", tags.get(tag.parent).name);
            parent.addProperty("pos", tag.pos);
            parent.add("prerequisites", new JsonArray());
            parents.add(parent);
        }
        o.add("parents", parents);
        o.add("prerequisites", new JsonArray());
        return o;
    }

    private static String description(String name) {
        return "<h2>" + name + "</h2><p>Everything about " + name.toLowerCase() + ", in short lessons you can take anywhere.</p>";
    }

    Reply catalogue(Accounts.User user, String ifNoneMatch) {
        JsonArray titleList = new JsonArray();
        for (Title t : titles.values()) {
            titleList.add(titleJson(user.id, t));
        }
        JsonArray tagList = new JsonArray();
        for (Tag tag : tags.values()) {
            tagList.add(tagJson(tag));
        }
        JsonObject o = new JsonObject();
        o.add("titles", titleList);
        o.add("tags", tagList);
        return Reply.tagged(Reply.json(o), ifNoneMatch);
    }

    Reply tagDescription(String id) {
        Tag tag = tags.get(id);
        return tag == null ? Reply.failure(404, "TagNotFound") : Reply.json(descriptionJson(description(tag.name)));
    }

    Reply titleDescription(String id) {
        Title t = titles.get(id);
        return t == null ? Reply.failure(404, "TitleNotFound")
                : Reply.json(descriptionJson("<h2>" + t.name + "</h2><p>" + t.name + " is a " + t.type
                + " title. Open it online or download it to learn offline.</p>"));
    }

    private static JsonObject descriptionJson(String html) {
        JsonObject o = new JsonObject();
        o.addProperty("description", html);
        return o;
    }

    // ---------------------------------------------------------------- reports

    private JsonObject statusJson(Title t, Progress p) {
        JsonObject o = new JsonObject();
        o.addProperty("titleId", t.id);
        o.addProperty("score", p.score);
        o.addProperty("roundedTimeSpent", p.seconds);
        o.addProperty("status", p.status);
        o.addProperty("lastLaunchDate", p.lastLaunch > 0 ? iso(p.lastLaunch) : "");
        return o;
    }

    /** All titles' statuses; with sinceTag ("v&lt;n&gt;") only those changed since, 304 if none. */
    Reply completionStatus(Accounts.User user, String sinceTag) {
        int since = -1;
        if (sinceTag != null) {
            String tag = sinceTag.replaceAll("(?i)W/", "").replace("\"", "").trim();
            since = tag.startsWith("v") ? Integer.parseInt(tag.substring(1)) : -1;
        }
        int version = version(user.id);
        String etag = "\"v" + version + "\"";
        if (since >= version) {
            return Reply.empty(304).header("ETag", etag);
        }
        JsonArray list = new JsonArray();
        for (Title t : titles.values()) {
            Progress p = progress(user.id, t);
            if (p.version > since) {
                list.add(statusJson(t, p));
            }
        }
        return Reply.json(list).header("ETag", etag);
    }

    Reply rubiconHistory(Accounts.User user) {
        JsonArray records = new JsonArray();
        for (Title t : titles.values()) {
            Progress p = progress(user.id, t);
            if (p.lastLaunch > 0) {
                JsonObject r = new JsonObject();
                r.addProperty("contentType", t.type);
                r.addProperty("score", String.valueOf(Math.round(p.score)));
                r.addProperty("status", p.status);
                r.addProperty("timeSpent", p.seconds < 60 ? "" : p.seconds / 60 + " min");
                r.addProperty("timestamp", iso(p.lastLaunch));
                r.addProperty("title", t.name);
                records.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        return Reply.json(o);
    }

    private List<Title> history(String userId) {
        List<Title> list = new ArrayList<>();
        for (Title t : titles.values()) {
            if (progress(userId, t).lastLaunch > 0) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingLong((Title t) -> progress(userId, t).lastLaunch).reversed());
        return list;
    }

    private List<Title> suggestions(String userId) {
        List<Title> list = new ArrayList<>();
        for (Title t : titles.values()) {
            if (progress(userId, t).status.equals("notattempted") && unlocked(userId, t)) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingInt((Title t) -> t.level.equals("Mandatory") ? 0 : t.level.equals("Recommended") ? 1 : 2));
        return list;
    }

    private JsonObject page(String userId, String type, String path, List<Title> list, int offset, int limit) {
        JsonObject o = new JsonObject();
        o.addProperty("id", type.charAt(0) + "" + version(userId));
        o.addProperty("total", list.size());
        o.addProperty("limit", limit);
        o.addProperty("offset", offset);
        o.addProperty("collectionType", type);
        String url = base + "api/" + path + "?limit=" + limit + "&offset=";
        o.add("next", offset + limit < list.size() ? new com.google.gson.JsonPrimitive(url + (offset + limit)) : JsonNull.INSTANCE);
        o.add("previous", offset > 0 ? new com.google.gson.JsonPrimitive(url + Math.max(0, offset - limit)) : JsonNull.INSTANCE);
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            JsonObject item = new JsonObject();
            item.add("title", titleJson(userId, list.get(i)));
            long last = progress(userId, list.get(i)).lastLaunch;
            item.addProperty("lastAccessed", last > 0 ? iso(last) : "");
            items.add(item);
        }
        o.add("items", items);
        return o;
    }

    Reply historyPage(Accounts.User user, int offset, int limit) {
        return Reply.json(page(user.id, "history", "titlelisting/history", history(user.id), offset, limit));
    }

    Reply suggestionsPage(Accounts.User user, int offset, int limit) {
        return Reply.json(page(user.id, "suggestions", "suggestion/suggestions", suggestions(user.id), offset, limit));
    }

    Reply homeScreen(Accounts.User user, String ifNoneMatch) {
        JsonArray groups = new JsonArray();
        JsonObject suggestions = new JsonObject();
        suggestions.addProperty("type", "Suggestions");
        // Only the first page of suggestions: the app's sync pages in the rest.
        suggestions.add("itemPage", page(user.id, "suggestions", "suggestion/suggestions", suggestions(user.id), 0, 3));
        groups.add(suggestions);
        JsonObject history = new JsonObject();
        history.addProperty("type", "History");
        history.add("itemPage", page(user.id, "history", "titlelisting/history", history(user.id), 0, 10));
        groups.add(history);
        for (Tag tag : tags.values()) {
            if (tag.parent != null) {
                JsonObject group = new JsonObject();
                group.addProperty("type", "Tag");
                group.addProperty("tagId", tag.id);
                groups.add(group);
            }
        }
        groups.add(statistic(user.id));
        JsonObject html = new JsonObject();
        html.addProperty("type", "Html");
        JsonObject urls = new JsonObject();
        urls.addProperty("appUrl", base + "api/pages/news.html");
        html.add("htmlUrls", urls);
        groups.add(html);
        JsonObject o = new JsonObject();
        o.add("groups", groups);
        return Reply.tagged(Reply.json(o), ifNoneMatch);
    }

    private JsonObject statistic(String userId) {
        int completed = 0, inprogress = 0, notstarted = 0, failed = 0;
        Title next = null;
        for (Title t : titles.values()) {
            String status = progress(userId, t).status;
            if (status.equals("completed") || status.equals("passed")) completed++;
            else if (status.equals("failed")) failed++;
            else if (status.equals("inprogress")) inprogress++;
            else notstarted++;
            if (next == null && t.due > 0 && !(status.equals("completed") || status.equals("passed"))) {
                next = t;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("total", titles.size());
        s.addProperty("completed", completed);
        s.addProperty("inprogress", inprogress);
        s.addProperty("notstarted", notstarted);
        s.addProperty("failed", failed);
        s.addProperty("titleId", next == null ? "" : next.id);
        s.addProperty("duedate", next == null ? "" : iso(next.due));
        JsonObject group = new JsonObject();
        group.addProperty("type", "Statistic");
        group.addProperty("lastupdateddate", iso(changedAt.getOrDefault(userId, started)));
        group.add("statistic", s);
        return group;
    }

    Reply newsPage() {
        StringBuilder html = new StringBuilder("<html><body><h2>What's new</h2><ul>");
        for (Title t : titles.values()) {
            html.append("<li>").append(t.name).append(" (").append(t.type).append(")</li>");
        }
        return Reply.html(html.append("</ul></body></html>").toString());
    }

    Reply brochure(Accounts.User user) {
        StringBuilder html = new StringBuilder("<html><body><h1>Digital brochure</h1><p>Prepared for ")
                .append(user.firstName).append(' ').append(user.lastName).append("</p>");
        for (Tag tag : tags.values()) {
            if (tag.parent != null) {
                html.append("<h2>").append(tag.name).append("</h2><ul>");
                for (Title t : titles.values()) {
                    if (t.tag.equals(tag.id)) {
                        html.append("<li>").append(t.name).append("</li>");
                    }
                }
                html.append("</ul>");
            }
        }
        return Reply.html(html.append("</body></html>").toString());
    }

    Reply certificateList(Accounts.User user) {
        JsonArray list = new JsonArray();
        for (String[] c : certificates.getOrDefault(user.id, new ArrayList<>())) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c[0]);
            o.addProperty("name", c[2]);
            o.addProperty("dateCreated", c[3]);
            list.add(o);
        }
        return Reply.json(list);
    }

    Reply certificateDocument(Accounts.User user, String orgCode, String certificateId) {
        if (user.org.code.equals(orgCode)) {
            for (String[] c : certificates.getOrDefault(user.id, new ArrayList<>())) {
                if (c[0].equals(certificateId)) {
                    return new Reply(200, "application/pdf", ContentFiles.pdf("Certificate of completion",
                            user.firstName + " " + user.lastName, "has completed", c[2], "on " + c[3].substring(0, 10)));
                }
            }
        }
        return Reply.failure(404, "CertificateNotFound");
    }

    // ---------------------------------------------------------------- content

    private Title byResource(String resourceId) {
        for (Title t : titles.values()) {
            if (t.resourceId().equals(resourceId)) {
                return t;
            }
        }
        return null;
    }

    Reply resource(String resourceId) {
        Title t = byResource(resourceId);
        if (t == null) {
            return Reply.failure(404, "ResourceNotFound");
        }
        JsonObject links = new JsonObject();
        links.addProperty("resource", base + "api/content/resources/" + t.resourceId());
        links.addProperty("binary", binaryUrl(t));
        links.addProperty("stream", streamUrl(t));
        JsonObject o = new JsonObject();
        o.addProperty("resourceId", t.resourceId());
        o.addProperty("deviceType", "all");
        o.addProperty("contentType", t.type);
        o.add("links", links);
        return Reply.json(o);
    }

    private static String mime(String file) {
        if (file.endsWith(".zip")) return "application/zip";
        if (file.endsWith(".epub")) return "application/epub+zip";
        if (file.endsWith(".pdf")) return "application/pdf";
        if (file.endsWith(".mp3")) return "audio/mpeg";
        if (file.endsWith(".mp4")) return "video/mp4";
        if (file.endsWith(".html")) return "text/html; charset=utf-8";
        if (file.endsWith(".xml")) return "application/xml";
        return "application/octet-stream";
    }

    /** A file with its SHA-1 as entity tag; 304 when If-None-Match names it. */
    private static Reply file(byte[] data, String name, String ifNoneMatch) {
        String etag = Lrs.sha1(data);
        if (ifNoneMatch != null && ifNoneMatch.replace("\"", "").replaceAll("(?i)W/", "").trim().equals(etag)) {
            return Reply.empty(304).header("ETag", "\"" + etag + "\"");
        }
        return new Reply(200, mime(name), data).header("ETag", "\"" + etag + "\"");
    }

    Reply binary(Accounts.User user, String resourceId, String name, String ifNoneMatch) {
        Title t = byResource(resourceId);
        if (t == null || !t.file.equals(name)) {
            return Reply.failure(404, "FileNotFound");
        }
        boolean print = user.org.fixedLayoutBooks && t.type.equals("epub");
        return file(print ? ContentFiles.epub(t.resourceId(), t.name, true) : t.data, name, ifNoneMatch);
    }

    Reply player(String ifNoneMatch) {
        return file(player, "player.zip", ifNoneMatch);
    }

    /** A file of a package (read from its zip), or the whole file of a single-file title. */
    Reply stream(String resourceId, String path) throws IOException {
        Title t = byResource(resourceId);
        if (t == null) {
            return Reply.failure(404, "ResourceNotFound");
        }
        if (!t.isPackage()) {
            return file(t.data, t.file, null);
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(t.data))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals(path)) {
                    return new Reply(200, mime(path), zip.readAllBytes());
                }
            }
        }
        return Reply.failure(404, "FileNotFound");
    }

    // ---------------------------------------------------------------- SCORM maps

    private JsonObject scormMapsJson(String userId, String activityId) {
        JsonObject stored = scormMaps.get(userId + "\n" + activityId);
        JsonObject o = new JsonObject();
        o.addProperty("activityId", activityId);
        JsonArray maps = new JsonArray();
        if (stored != null) {
            o.add("titleId", stored.get("titleId"));
            JsonObject item = new JsonObject();
            item.add("mapJsonString", stored.get("map"));
            maps.add(item);
        }
        o.add("maps", maps);
        return o;
    }

    /** The activity's map; an empty one while nothing is stored (the app opens streamed SCORM only with a map). */
    Reply latestScormMap(Accounts.User user, String activityId) {
        if (activityId == null) {
            return Reply.failure(400, "activityId is required");
        }
        JsonObject o = scormMapsJson(user.id, activityId);
        if (o.getAsJsonArray("maps").size() == 0) {
            JsonObject item = new JsonObject();
            item.add("mapJsonString", new JsonObject());
            o.getAsJsonArray("maps").add(item);
        }
        return Reply.json(o);
    }

    /**
     * Merges the sent sessions into each activity's map (later sessions win key by key) and
     * answers with the merged maps of those activities and of any changed since lastSynchronized.
     */
    Reply syncScormMaps(Accounts.User user, JsonObject request) {
        long since = parseTime(request.get("lastSynchronized"));
        long now = System.currentTimeMillis();
        List<String> answer = new ArrayList<>();
        JsonArray sent = request.has("scormMaps") && request.get("scormMaps").isJsonArray() ? request.getAsJsonArray("scormMaps") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject maps = e.getAsJsonObject();
            String activityId = Accounts.str(maps, "activityId");
            String titleId = Accounts.str(maps, "titleId");
            List<JsonObject> sessions = new ArrayList<>();
            for (JsonElement item : maps.getAsJsonArray("maps")) {
                sessions.add(item.getAsJsonObject());
            }
            sessions.sort(Comparator.comparing(m -> Accounts.str(m, "endSessionTimeStamp")));
            String key = user.id + "\n" + activityId;
            JsonObject stored = scormMaps.computeIfAbsent(key, k -> new JsonObject());
            synchronized (stored) {
                JsonObject merged = stored.has("map") ? stored.getAsJsonObject("map") : new JsonObject();
                for (JsonObject session : sessions) {
                    if (session.has("mapJsonString") && session.get("mapJsonString").isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : session.getAsJsonObject("mapJsonString").entrySet()) {
                            merged.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
                stored.add("map", merged);
                stored.addProperty("titleId", titleId);
                scormUpdated.put(key, now);
                Title t = titleFor(titleId, activityId);
                if (t != null) {
                    onScormMap(user.id, t, merged);
                }
            }
            answer.add(activityId);
        }
        for (Map.Entry<String, Long> e : scormUpdated.entrySet()) {
            String[] key = e.getKey().split("\n", 2);
            if (key[0].equals(user.id) && e.getValue() > since && !answer.contains(key[1])) {
                answer.add(key[1]);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("lastSynchronized", iso(now));
        response.add("lrsUrl", request.get("lrsUrl"));
        response.add("agent", request.get("agent"));
        JsonArray maps = new JsonArray();
        for (String activityId : answer) {
            maps.add(scormMapsJson(user.id, activityId));
        }
        response.add("scormMaps", maps);
        return Reply.json(response);
    }

    private static long parseTime(JsonElement time) {
        if (time == null || time.isJsonNull() || time.getAsString().isEmpty()) {
            return 0;
        }
        try {
            return Instant.parse(time.getAsString()).toEpochMilli();
        } catch (RuntimeException e) {
            return java.time.OffsetDateTime.parse(time.getAsString()).toInstant().toEpochMilli();
        }
    }

    // ---------------------------------------------------------------- xAPI state sync

    /**
     * The app's changed and deleted states go into the LRS (a document changed on the server
     * since lastSynchronized, with another tag than the app's, wins and is sent back); the answer
     * lists the stored states with their new tags, and the states changed or deleted on the
     * server since lastSynchronized.
     */
    Reply syncStates(Accounts.User user, JsonObject request) {
        long since = parseTime(request.get("lastSynchronized"));
        long now = System.currentTimeMillis();
        JsonArray changed = new JsonArray();
        JsonArray deleted = new JsonArray();
        JsonArray errors = new JsonArray();
        List<String> handled = new ArrayList<>();
        for (JsonElement e : array(request, "statesChanged")) {
            JsonObject s = e.getAsJsonObject();
            String activityId = Accounts.str(s, "activityId"), registration = Accounts.str(s, "registration"), stateId = Accounts.str(s, "stateId");
            if (activityId.isEmpty() || stateId.isEmpty()) {
                errors.add(stateError(s, 400));
                continue;
            }
            Lrs.State current = lrs.get(user.id, activityId, registration, stateId);
            handled.add(activityId + "\n" + registration + "\n" + stateId);
            if (current != null && current.updated > since && !current.etag.equals(Accounts.str(s, "etag"))) {
                changed.add(stateJson(current, true));
                continue;
            }
            byte[] content = Base64.getMimeDecoder().decode(Accounts.str(s, "document"));
            changed.add(stateJson(lrs.put(user.id, activityId, registration, stateId, content, Accounts.str(s, "contentType")), false));
        }
        for (JsonElement e : array(request, "statesDeleted")) {
            JsonObject s = e.getAsJsonObject();
            String activityId = Accounts.str(s, "activityId"), registration = Accounts.str(s, "registration"), stateId = Accounts.str(s, "stateId");
            handled.add(activityId + "\n" + registration + "\n" + stateId);
            if (lrs.get(user.id, activityId, registration, stateId) != null) {
                lrs.put(user.id, activityId, registration, stateId, null, null);
            }
        }
        for (Lrs.State state : lrs.states.values()) {
            if (state.userId.equals(user.id) && state.updated > since && state.updated < now
                    && !handled.contains(state.activityId + "\n" + state.registration + "\n" + state.stateId)) {
                if (state.content == null) {
                    deleted.add(stateJson(state, false));
                } else {
                    changed.add(stateJson(state, true));
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("lastSynchronized", iso(now));
        response.add("lrsUrl", request.get("lrsUrl"));
        response.add("agent", request.get("agent"));
        response.add("statesChanged", changed);
        response.add("statesDeleted", deleted);
        response.add("error", errors);
        return Reply.json(response);
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject stateJson(Lrs.State state, boolean withDocument) {
        JsonObject o = new JsonObject();
        o.addProperty("activityId", state.activityId);
        if (!state.registration.isEmpty()) {
            o.addProperty("registration", state.registration);
        }
        o.addProperty("stateId", state.stateId);
        o.addProperty("lastUpdated", iso(state.updated));
        o.addProperty("etag", state.etag);
        if (withDocument) {
            o.addProperty("document", Base64.getEncoder().encodeToString(state.content));
            o.addProperty("contentEncoding", "base64");
            o.addProperty("contentType", state.contentType);
        }
        return o;
    }

    private static JsonObject stateError(JsonObject state, int code) {
        JsonObject o = state.deepCopy();
        o.remove("document");
        o.addProperty("errorCode", code);
        return o;
    }

    // ---------------------------------------------------------------- offline assessments

    Reply offlineAssessments(Accounts.User user, String email, List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            List<Question> questions = assessments.get(id);
            if (questions == null) {
                continue;
            }
            JsonObject assessment = new JsonObject();
            assessment.addProperty("description", "Answer all questions. You need two right answers to pass.");
            assessment.addProperty("flow", "Linear");
            assessment.addProperty("id", id);
            assessment.addProperty("maxNumberOfAttempts", 3);
            assessment.addProperty("timeToCompleteInSeconds", 600);
            assessment.addProperty("title", "Safety check");
            assessment.addProperty("type", "Quiz");
            assessment.addProperty("assessmentUserId", user.id);
            JsonArray current = new JsonArray();
            for (int i = 0; i < questions.size(); i++) {
                Question q = questions.get(i);
                JsonObject question = new JsonObject();
                JsonArray answers = new JsonArray();
                for (int a = 0; a < q.answers.length; a++) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", a + 1);
                    answer.addProperty("text", q.answers[a]);
                    answers.add(answer);
                }
                question.add("answers", answers);
                question.addProperty("id", q.id);
                question.add("imageUrl", JsonNull.INSTANCE);
                question.addProperty("points", 1);
                question.addProperty("text", q.text);
                question.addProperty("type", 1);
                question.addProperty("zeroBasedIndex", i);
                current.add(question);
            }
            JsonObject questionsJson = new JsonObject();
            questionsJson.add("currentQuestions", current);
            questionsJson.addProperty("remainingQuestions", 0);
            JsonObject offline = new JsonObject();
            offline.add("assessment", assessment);
            offline.add("assessmentQuestions", questionsJson);
            list.add(offline);
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", email);
        o.add("offlineAssessments", list);
        return Reply.json(o);
    }

    /** Scores each attempt (one point per right answer, two of three to pass) and records it. */
    Reply offlineAttempts(Accounts.User user, JsonObject request) {
        JsonArray results = new JsonArray();
        for (JsonElement e : array(request, "offlineAttempts")) {
            JsonObject attempt = e.getAsJsonObject();
            String assessmentId = Accounts.str(attempt, "assessmentId");
            List<Question> questions = assessments.get(assessmentId);
            JsonObject result = new JsonObject();
            result.addProperty("assessmentId", assessmentId);
            result.addProperty("attemptTmpId", Accounts.str(attempt, "attemptTmpId"));
            if (questions == null) {
                result.addProperty("attemptServiceId", "");
                result.addProperty("errorMessage", "AssessmentNotFound");
                result.addProperty("result", "");
                result.addProperty("score", 0);
                result.addProperty("wasSuccessfull", false);
                results.add(result);
                continue;
            }
            int right = 0;
            JsonObject answered = attempt.has("answeredQuestionList") ? attempt.getAsJsonObject("answeredQuestionList") : new JsonObject();
            for (JsonElement a : array(answered, "answeredQuestions")) {
                JsonObject answer = a.getAsJsonObject();
                for (Question q : questions) {
                    if (q.id == answer.get("questionId").getAsInt()) {
                        for (JsonElement provided : array(answer, "providedAnswers")) {
                            if (provided.getAsJsonObject().get("answerId").getAsInt() == q.correct) {
                                right++;
                            }
                        }
                    }
                }
            }
            int score = Math.round(100f * right / questions.size());
            String outcome = right * 3 >= questions.size() * 2 ? "passed" : "failed";
            synchronized (attempts) {
                attempt.addProperty("serverId", "att-" + (attempts.size() + 1));
                attempt.addProperty("score", score);
                attempt.addProperty("result", outcome);
                attempts.add(attempt);
                result.addProperty("attemptServiceId", attempt.get("serverId").getAsString());
            }
            result.addProperty("errorMessage", "");
            result.addProperty("result", outcome);
            result.addProperty("score", score);
            result.addProperty("wasSuccessfull", true);
            results.add(result);
            for (Title t : titles.values()) {
                if (t.parameters.equals("assess_" + assessmentId)) {
                    Progress p = progress(user.id, t);
                    synchronized (p) {
                        if (!p.status.equals("passed")) {
                            p.status = outcome;
                            p.score = score;
                        }
                        p.lastLaunch = Math.max(p.lastLaunch, System.currentTimeMillis());
                        changed(user.id, t, p);
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("offlineAttemptUpdateResults", results);
        return Reply.json(o);
    }

    Reply image(String id, String width, String height) {
        int w = width == null ? 256 : Math.max(1, Math.min(1024, Integer.parseInt(width)));
        int h = height == null ? 256 : Math.max(1, Math.min(1024, Integer.parseInt(height)));
        int rgb = 0x204060 | (id.hashCode() & 0x7F7F7F) >> 1;
        return new Reply(200, "image/png", ContentFiles.png(w, h, rgb)).header("Cache-Control", "max-age=3600");
    }
}
