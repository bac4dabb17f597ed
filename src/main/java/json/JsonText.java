/*
 * Wraps a string and parses it on demand into a Jackson tree using the shared mapper.
 */
package json;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

//! Text that can be interpreted as JSON structure

public class JsonText {

	private String text;

	public JsonText(String text) {
		this.text = text;
	}

	public JsonNode readTree() throws IOException {

		// Null text gives a null tree instead of an exception.
		if (text == null)
			return null;

		return JsonWriters.mapper().readValue(text, JsonNode.class);
	}

	@Override
	public String toString() {
		return text;
	}
}
