/*
 * A Gson adapter for numeric fields. It reads JSON null as null and an empty string as 0, and it
 * parses numeric text with Integer.parseInt, turning text that cannot be parsed into a
 * JsonSyntaxException.
 */
package com.calrifen.converters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // nextString also accepts a JSON number token, so 42 and "42" both give 42, while
            // "4.5" fails parseInt.
            String intString = in.nextString();
            if ("".equals(intString)) return 0;

            return Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);

    }
}
