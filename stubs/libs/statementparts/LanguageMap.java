package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonWriters;

/**
 * Stand-in for TinCanJava (not served): an xAPI language map: text by language tag, e.g. {"en-US": "completed"}.
 */
public class LanguageMap extends LinkedHashMap<String, String> {

    public LanguageMap() {
    }

    public LanguageMap(JsonNode node) {
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> entry = it.next();
            put(entry.getKey(), entry.getValue().textValue());
        }
    }

    public static LanguageMap of(String text) {
        LanguageMap map = new LanguageMap();
        map.put("en-US", text);
        return map;
    }

    public ObjectNode toNode() {
        ObjectNode node = JsonWriters.mapper().createObjectNode();
        for (Map.Entry<String, String> entry : entrySet()) {
            node.put(entry.getKey(), entry.getValue());
        }
        return node;
    }
}
