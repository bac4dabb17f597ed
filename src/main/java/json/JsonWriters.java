/*
 * Hands out one shared Jackson ObjectMapper and builds compact or pretty writers from it.
 */
package json;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

public class JsonWriters {

	public static ObjectWriter createWriter(Boolean pretty) {
		ObjectMapper mapper = mapper();

		return pretty ? mapper.writer().withDefaultPrettyPrinter() : mapper.writer();
	}

	public static ObjectMapper mapper() {
		return MapperHolder.mapper;
	}

	// Lazily initialised shared mapper
	private static class MapperHolder {
		/**
		 * Built on the first mapper() call, when MapperHolder is first loaded; class
		 * initialisation runs this only once.
		 */
		private final static ObjectMapper mapper = new ObjectMapper();
	}
}
