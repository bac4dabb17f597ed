package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import json.JsonWriters;

/**
 * Stand-in for TinCanJava (not served): an xAPI statement reference: the object is another statement, named by its id.
 */
public class DetailHandsetSubcomponent implements SearchSuggestionDao {
    private final String id;

    public DetailHandsetSubcomponent(JsonNode node) {
        this.id = node.path("id").textValue();
    }

    @Override
    public ObjectNode buildNode(TitleDao version) {
        ObjectNode node = JsonWriters.mapper().createObjectNode();
        node.put("objectType", "StatementRef");
        node.put("id", id);
        return node;
    }
}
