/*
 * Reads and writes Float values, with JSON null read back as null on both read paths. Each method
 * first defers to PatchProxy when it reports support for that method.
 */
package com.meituan.android.turbo.adapter;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.turbo.exceptions.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A JSON adapter to convert {@code Float} into JSON and vice versa.
 */
public final class FloatAdapter extends BaseJsonAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance; the class has no instance state, so one object serves every Float.
     */
    public final static BaseJsonAdapter INSTANCE = new FloatAdapter();


    @Override
    public final <T> void write(T src, JsonWriter writer) throws IOException {
        if (PatchProxy.isSupport(new Object[]{src, writer}, this, changeQuickRedirect, 9189269)) {
            PatchProxy.accessDispatch(new Object[]{src, writer}, this, changeQuickRedirect, 9189269);
        } else {
            // The cast throws ClassCastException for anything but a Float, so a Double is not
            // narrowed here.
            writer.value((Float) src);
        }
    }


    @Override
    public final <T> T read(Type type, JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{type, reader}, this, changeQuickRedirect, 991722)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, reader}, this, changeQuickRedirect, 991722);
        } else {
            // The null token is consumed before returning so the reader moves past it.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // The number is parsed at double precision and then narrowed: 0.1 becomes the nearest
            // float, and magnitudes beyond about 3.4e38 become infinity.
            return (T) Float.valueOf((float) reader.nextDouble());
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public final <T> T read(Type type, JsonElement jsonElement) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{type, jsonElement}, this, changeQuickRedirect, 5040357)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, jsonElement}, this, changeQuickRedirect, 5040357);
        } else {
            if (jsonElement.isJsonNull()) {
                return null;
            }
            // The tree path converts through getAsFloat on the element instead of reading a double
            // first.
            return (T) Float.valueOf(jsonElement.getAsFloat());
        }
    }

}
