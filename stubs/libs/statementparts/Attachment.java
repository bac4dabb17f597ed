package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import json.JsonBase;
import json.JsonWriters;

/**
 * Stand-in for TinCanJava (not served): an xAPI attachment's metadata: usage type, display, content type, length and SHA-2.
 */
public class Attachment extends JsonBase {
    private final String usageType;
    private final LanguageMap display;
    private final LanguageMap description;
    private final String contentType;
    private final long length;
    private final String sha2;
    private final String fileUrl;

    public Attachment(JsonNode node) {
        usageType = node.path("usageType").textValue();
        display = node.hasNonNull("display") ? new LanguageMap(node.get("display")) : null;
        description = node.hasNonNull("description") ? new LanguageMap(node.get("description")) : null;
        contentType = node.path("contentType").textValue();
        length = node.path("length").asLong();
        sha2 = node.path("sha2").textValue();
        fileUrl = node.path("fileUrl").textValue();
    }

    /**
     * Unlike TinCanJava, which omits null fields, this stub always writes usageType, contentType,
     * sha2 and length; absent ones become JSON null, and a missing length becomes 0.
     */
    @Override
    public ObjectNode buildNode(TitleDao version) {
        ObjectNode node = JsonWriters.mapper().createObjectNode();
        node.put("usageType", usageType);
        if (display != null) {
            node.set("display", display.toNode());
        }
        if (description != null) {
            node.set("description", description.toNode());
        }
        node.put("contentType", contentType);
        node.put("length", length);
        node.put("sha2", sha2);
        if (fileUrl != null) {
            node.put("fileUrl", fileUrl);
        }
        return node;
    }
}
