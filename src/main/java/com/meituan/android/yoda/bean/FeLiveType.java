package com.meituan.android.yoda.bean;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The face verification's liveness type, as the verify server names it ("feLiveType" of the info
 * answer, a plain string); the camera and the face listeners are told it.
 */
@JsonAdapter(FeLiveType.Adapter.class)
public class FeLiveType {
    public final String feLiveType;

    public FeLiveType(String feLiveType) {
        this.feLiveType = feLiveType;
    }

    /** Reads and writes the type as the plain string the server sends. */
    public static class Adapter extends TypeAdapter<FeLiveType> {
        @Override
        public void write(JsonWriter out, FeLiveType value) throws IOException {
            out.value(value == null ? null : value.feLiveType);
        }

        @Override
        public FeLiveType read(JsonReader in) throws IOException {
            return new FeLiveType(in.nextString());
        }
    }
}
