/*
 * Turns a TitleDao into JSON text: subclasses supply the tree through buildNode, and the public
 * helpers choose the title (the default one or a given one) and a compact or pretty writer from
 * JsonWriters.
 */
package json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.ObjectNode;

import statementparts.TitleDao;

abstract public class JsonBase {

	public String to_json_string(TitleDao title, Boolean pretty) {

		ObjectWriter writer = JsonWriters.createWriter(pretty);
		try {
			return writer.writeValueAsString(buildNode(title));
		} catch (JsonProcessingException e) {
			// Serialisation errors are returned as text rather than thrown, so every caller gets a
			// String back either way.
			return "Exception in JSONBase Class: " + e.toString();
		}
	}

	public ObjectNode toDefaultNode() {
		return buildNode(TitleDao.getDefault());
	}

	public String toJson() {
		return to_json_string(TitleDao.getDefault(), false);
	}

	public String toJsonFor(TitleDao title) {
		return to_json_string(title, false);

	}

	abstract public ObjectNode buildNode(TitleDao title);
}
