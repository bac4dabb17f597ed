package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import json.JsonBase;
import json.JsonWriters;

/**
 * Stand-in for TinCanJava (not served): an xAPI context: registration, platform, language, parent and grouping activities,
 * extensions.
 */
public class StatementContext extends JsonBase {
    private String registration;
    private String platform;
    private String language;
    private String revision;
    private JsonNode contextActivities;
    private ObjectNode extensions;

    public StatementContext() {
    }

    /**
     * Only these six fields are read, and only they are written by buildNode; instructor, team and
     * statement are dropped in this stub, unlike TinCanJava's context, which keeps them. The
     * registration also stays plain text here, whereas TinCanJava holds it as a UUID.
     */
    public StatementContext(JsonNode node) {
        registration = text(node, "registration");
        platform = text(node, "platform");
        language = text(node, "language");
        revision = text(node, "revision");
        contextActivities = node.hasNonNull("contextActivities") ? node.get("contextActivities").deepCopy() : null;
        extensions = node.get("extensions") instanceof ObjectNode ? ((ObjectNode) node.get("extensions")).deepCopy() : null;
    }

    private static String text(JsonNode node, String field) {
        return node.hasNonNull(field) ? node.get(field).textValue() : null;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Names the activity the statement's object is part of, e.g. the title of a resource.
     */
    public void setParent(ActivityObject parent, TitleDao version) {
        ObjectNode activities = JsonWriters.mapper().createObjectNode();
        activities.putArray("parent").add(parent.buildNode(version));
        contextActivities = activities;
    }

    public void putExtension(String key, String value) {
        if (extensions == null) {
            extensions = JsonWriters.mapper().createObjectNode();
        }
        extensions.put(key, value);
    }

    @Override
    public ObjectNode buildNode(TitleDao version) {
        ObjectNode node = JsonWriters.mapper().createObjectNode();
        if (registration != null) {
            node.put("registration", registration);
        }
        if (platform != null) {
            node.put("platform", platform);
        }
        if (language != null) {
            node.put("language", language);
        }
        if (revision != null) {
            node.put("revision", revision);
        }
        if (contextActivities != null) {
            node.set("contextActivities", contextActivities);
        }
        if (extensions != null) {
            node.set("extensions", extensions);
        }
        return node;
    }
}
