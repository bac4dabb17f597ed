/*
 * Parses an id and optional display map from JSON and writes them back out.
 */
package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import json.JsonBase;
import json.JsonWriters;

/**
 * Stand-in for TinCanJava (not served): an xAPI verb: its IRI and display names.
 */
public class TitleDaoImpl extends JsonBase {
    private final String id;
    private LanguageMap display;

    public TitleDaoImpl(JsonNode node) {
        this.id = node.path("id").textValue();
        if (node.hasNonNull("display")) {
            this.display = new LanguageMap(node.get("display"));
        }
    }

    public TitleDaoImpl(String id, String display) {
        this.id = id;
        this.display = LanguageMap.of(display);
    }

    public String getId() {
        return id;
    }

    @Override
    public ObjectNode buildNode(TitleDao version) {
        ObjectNode node = JsonWriters.mapper().createObjectNode();
        node.put("id", id);
        if (display != null) {
            node.set("display", display.toNode());
        }
        return node;
    }
}
