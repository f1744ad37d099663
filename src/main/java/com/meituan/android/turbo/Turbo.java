/*
 * Serializes and parses JSON, choosing for each call between a turbo adapter and a shared Gson
 * instance. Both directions ask adapterOf first, which turns AdapterFactory's exception into null,
 * and a null adapter sends the call to Gson.
 */
package com.meituan.android.turbo;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.turbo.adapter.BaseJsonAdapter;
import com.meituan.android.turbo.exceptions.JsonParseException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;

/**
 * The JSON entry point: a type that {@link AdapterFactory} has an adapter for (numbers, enums,
 * JSON trees, collections) goes through that adapter; any other type through Gson's reflection.
 */
public final class Turbo {
    private static final Gson GSON = new Gson();

    private Turbo() {
    }

    private static BaseJsonAdapter adapterOf(Type type) {
        try {
            return AdapterFactory.getAdapter(type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object src) throws IOException {
        if (src == null) {
            // Null has no class to pick an adapter by, so Gson writes it.
            return GSON.toJson(null);
        }
        // The runtime class decides, so an ArrayList goes to the collection adapter while a String
        // goes to Gson.
        BaseJsonAdapter adapter = adapterOf(src.getClass());
        if (adapter == null) {
            return GSON.toJson(src);
        }
        StringWriter out = new StringWriter();
        adapter.write(src, new JsonWriter(out));
        return out.toString();
    }

    public static <T> T fromJson(Type type, String json) throws IOException {
        BaseJsonAdapter adapter = adapterOf(type);
        if (adapter == null) {
            return GSON.fromJson(json, type);
        }
        // The full declared type is passed on, so type arguments such as those of List<Long> reach
        // the adapter.
        return adapter.read(type, new JsonReader(new StringReader(json)));
    }
}
