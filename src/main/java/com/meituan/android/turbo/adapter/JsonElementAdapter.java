/*
 * Passes Gson JsonElement trees through unchanged, using Gson's built-in JSON_ELEMENT adapter for
 * stream input and output. The stream reader parses one whole value into a tree and hands it to
 * the tree reader, which narrows it to JsonObject, JsonArray or JsonPrimitive when that exact
 * class is requested. JSON null comes back as null from both read paths. Each method first defers
 * to PatchProxy when it reports support for that method.
 */
package com.meituan.android.turbo.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.turbo.exceptions.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A JSON adapter to convert {@code JsonElement} (including {@code JsonArray} and {@code JsonObject}) into JSON and vice versa.
 * <p>
 * This adapter is built on Gson's own implementation.
 *
 * @see com.google.gson.internal.bind.TypeAdapters#JSON_ELEMENT
 */
public final class JsonElementAdapter extends BaseJsonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; the class has no instance state, so one object serves every conversion.
     */
    public final static BaseJsonAdapter INSTANCE = new JsonElementAdapter();


    @Override
    public final <T> void write(T src, JsonWriter writer) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{src, writer}, this, changeQuickRedirect, 9600973)) {
            PatchProxy.accessDispatch(new Object[]{src, writer}, this, changeQuickRedirect, 9600973);
        } else {
            // Gson writes the tree recursively; a null src or a JsonNull becomes JSON null.
            TypeAdapters.JSON_ELEMENT.write(writer, (JsonElement) src);
        }
    }


    @Override
    public final <T> T read(Type type, JsonReader reader) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{type, reader}, this, changeQuickRedirect, 12315226)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, reader}, this, changeQuickRedirect, 12315226);
        } else {
            // Parses exactly one complete value, however deeply nested, and leaves the reader
            // after it; a JSON null arrives as JsonNull and is turned into null by the tree
            // reader.
            return read(type, TypeAdapters.JSON_ELEMENT.read(reader));
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public final <T> T read(Type type, JsonElement jsonElement) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{type, jsonElement}, this, changeQuickRedirect, 15569960)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, jsonElement}, this, changeQuickRedirect, 15569960);
        } else {
            // Checking JsonNull first means even a request for JsonElement gets null, not
            // JsonNull.
            if (jsonElement.isJsonNull()) {
                return null;
            }
            // Types are compared by class identity, so only these three exact classes trigger a
            // narrowing; if the element has another shape the getAs call throws
            // IllegalStateException, as when JsonObject is requested for [1].
            if (JsonObject.class == type) {
                return (T) jsonElement.getAsJsonObject();
            }
            if (JsonArray.class == type) {
                return (T) jsonElement.getAsJsonArray();
            }
            if (JsonPrimitive.class == type) {
                return (T) jsonElement.getAsJsonPrimitive();
            }
            // Any other requested type, including JsonElement itself, gets the element exactly as
            // parsed.
            return (T) jsonElement;
        }
    }
}
