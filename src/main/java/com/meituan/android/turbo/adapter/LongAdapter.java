/*
 * Reads and writes Long values, with JSON null read back as null on both read paths. Each method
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
 * A JSON adapter to convert {@code Long} into JSON and vice versa.
 */
public final class LongAdapter extends BaseJsonAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance; the class has no instance state, so one object serves every Long.
     */
    public final static BaseJsonAdapter INSTANCE = new LongAdapter();


    @Override
    public final <T> void write(T src, JsonWriter writer) throws IOException {
        if (PatchProxy.isSupport(new Object[]{src, writer}, this, changeQuickRedirect, 10361008)) {
            PatchProxy.accessDispatch(new Object[]{src, writer}, this, changeQuickRedirect, 10361008);
        } else {
            // The cast throws ClassCastException for anything but a Long, so an Integer is not
            // widened here.
            writer.value((Long) src);
        }
    }


    @Override
    public final <T> T read(Type type, JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{type, reader}, this, changeQuickRedirect, 3830077)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, reader}, this, changeQuickRedirect, 3830077);
        } else {
            // The null token is consumed before returning so the reader moves past it.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // nextLong reads integral literals without going through double, so 9007199254740993
            // keeps every digit, while 2.5 throws NumberFormatException.
            return (T) (Long) reader.nextLong();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T read(Type type, JsonElement jsonElement) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{type, jsonElement}, this, changeQuickRedirect, 11865841)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, jsonElement}, this, changeQuickRedirect, 11865841);
        } else {
            if (jsonElement.isJsonNull()) {
                return null;
            }
            // getAsLong works on primitives and single-element arrays; a JSON object or an array
            // of any other size throws.
            return (T) (Long) jsonElement.getAsLong();
        }
    }
}
