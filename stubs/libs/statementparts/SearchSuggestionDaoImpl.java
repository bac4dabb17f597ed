package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

import app.statement.ActivityStatement;

/**
 * Stand-in for TinCanJava (not served): an xAPI sub-statement: a statement nested as the object of another.
 */
public class SearchSuggestionDaoImpl extends ActivityStatement implements SearchSuggestionDao {

    public SearchSuggestionDaoImpl(JsonNode node) throws URISyntaxException, MalformedURLException {
        super(node);
    }

    @Override
    public ObjectNode buildNode(TitleDao version) {
        ObjectNode node = super.buildNode(version);
        node.put("objectType", "SubStatement");
        return node;
    }
}
