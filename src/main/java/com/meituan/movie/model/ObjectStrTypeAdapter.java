/*
 * read turns one JSON value into an ObjectStr's text, and write puts that text back out as a JSON
 * string.
 */
package com.meituan.movie.model;

import com.google.gson.JsonElement;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * Keeps a JSON member as its text: a string is taken as it is, any other value as its JSON.
 */
public class ObjectStrTypeAdapter extends TypeAdapter<ObjectStr> {
    @Override
    public void write(JsonWriter out, ObjectStr value) throws IOException {
        // The text goes out as a JSON string, so a value read from an object such as {"a":1} is
        // written back quoted, not as the object.
        if (value == null || value.mString == null) {
            out.nullValue();
        } else {
            out.value(value.mString);
        }
    }

    @Override
    public ObjectStr read(JsonReader in) throws IOException {
        // nextNull consumes the token so the reader moves past it; the member then reads as null
        // rather than as an ObjectStr.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        ObjectStr result = new ObjectStr();
        if (in.peek() == JsonToken.STRING) {
            result.mString = in.nextString();
        } else {
            // Numbers, booleans, arrays and objects land here, so true becomes "true" and 12
            // becomes "12".
            JsonElement element = Streams.parse(in);
            result.mString = element.toString();
        }
        return result;
    }
}
