package statementparts;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for TinCanJava (not served): the object of a statement: an activity, an agent or group, a statement reference or a
 * sub-statement.
 */
public interface SearchSuggestionDao {
    ObjectNode buildNode(TitleDao version);
}
