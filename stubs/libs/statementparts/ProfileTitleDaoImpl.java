package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import json.JsonBase;
import json.JsonWriters;

/**
 * Stand-in for TinCanJava (not served): an xAPI result: completion, success, score, duration, response and extensions.
 */
public class ProfileTitleDaoImpl extends JsonBase {
    private Boolean completion;
    private Boolean success;
    private JsonNode score;
    private String duration;
    private String response;
    private ObjectNode extensions;

    public ProfileTitleDaoImpl() {
    }

    public ProfileTitleDaoImpl(JsonNode node) {
        completion = node.hasNonNull("completion") ? node.get("completion").asBoolean() : null;
        success = node.hasNonNull("success") ? node.get("success").asBoolean() : null;
        score = node.hasNonNull("score") ? node.get("score").deepCopy() : null;
        // The duration stays the text that was read and is written back unchanged in this stub,
        // while TinCanJava parses it into a Joda period and writes that period out again.
        duration = node.hasNonNull("duration") ? node.get("duration").textValue() : null;
        response = node.hasNonNull("response") ? node.get("response").textValue() : null;
        extensions = node.get("extensions") instanceof ObjectNode ? ((ObjectNode) node.get("extensions")).deepCopy() : null;
    }

    public void setCompletion(Boolean completion) {
        this.completion = completion;
    }

    /**
     * Sets one result extension, keyed by its IRI.
     */
    public void putExtension(String key, String value) {
        if (extensions == null) {
            extensions = JsonWriters.mapper().createObjectNode();
        }
        extensions.put(key, value);
    }

    public void putExtension(String key, double value) {
        if (extensions == null) {
            extensions = JsonWriters.mapper().createObjectNode();
        }
        extensions.put(key, value);
    }

    @Override
    public ObjectNode buildNode(TitleDao version) {
        ObjectNode node = JsonWriters.mapper().createObjectNode();
        if (completion != null) {
            node.put("completion", completion);
        }
        if (success != null) {
            node.put("success", success);
        }
        if (score != null) {
            node.set("score", score);
        }
        if (duration != null) {
            node.put("duration", duration);
        }
        if (response != null) {
            node.put("response", response);
        }
        if (extensions != null) {
            node.set("extensions", extensions);
        }
        return node;
    }
}
