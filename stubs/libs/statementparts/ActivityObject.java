package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import json.JsonBase;
import json.JsonWriters;

/**
 * Stand-in for TinCanJava (not served): an xAPI activity: its IRI and its definition (name, description, type, extensions).
 */
public class ActivityObject extends JsonBase implements SearchSuggestionDao {
    private final String id;
    private LanguageMap name;
    private LanguageMap description;
    private String type;
    private JsonNode extensions;

    /**
     * Only the definition's name, description, type and extensions are read, and only these are
     * written by buildNode; other definition fields, such as interactionType or moreInfo, are
     * dropped in this stub, while TinCanJava's activity definition keeps them.
     */
    public ActivityObject(JsonNode node) {
        this.id = node.path("id").textValue();
        JsonNode definition = node.path("definition");
        if (definition.hasNonNull("name")) {
            name = new LanguageMap(definition.get("name"));
        }
        if (definition.hasNonNull("description")) {
            description = new LanguageMap(definition.get("description"));
        }
        type = definition.hasNonNull("type") ? definition.get("type").textValue() : null;
        extensions = definition.hasNonNull("extensions") ? definition.get("extensions").deepCopy() : null;
    }

    public ActivityObject(String id, String name, String type) {
        this.id = id;
        this.name = name == null ? null : LanguageMap.of(name);
        this.type = type;
    }

    public String getId() {
        return id;
    }

    @Override
    public ObjectNode buildNode(TitleDao version) {
        ObjectNode node = JsonWriters.mapper().createObjectNode();
        node.put("objectType", "Activity");
        node.put("id", id);
        if (name != null || description != null || type != null || extensions != null) {
            ObjectNode definition = node.putObject("definition");
            if (name != null) {
                definition.set("name", name.toNode());
            }
            if (description != null) {
                definition.set("description", description.toNode());
            }
            if (type != null) {
                definition.put("type", type);
            }
            if (extensions != null) {
                definition.set("extensions", extensions);
            }
        }
        return node;
    }
}
