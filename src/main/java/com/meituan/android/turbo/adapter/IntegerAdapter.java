/*
 * Reads and writes Integer values, with JSON null read back as null on both read paths. Each
 * method first defers to PatchProxy when it reports support for that method.
 */
package com.meituan.android.turbo.adapter;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A JSON adapter to convert {@code Integer} into JSON and vice versa.
 */
public final class IntegerAdapter extends BaseJsonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; the class has no instance state, so one object serves every Integer.
     */
    public final static BaseJsonAdapter INSTANCE = new IntegerAdapter();

    @Override
    public final <T> void write(T src, JsonWriter writer) throws IOException {
        if (PatchProxy.isSupport(new Object[]{src, writer}, this, changeQuickRedirect, 5846032)) {
            PatchProxy.accessDispatch(new Object[]{src, writer}, this, changeQuickRedirect, 5846032);
        } else {
            // The cast throws ClassCastException for anything but an Integer, so a Long is not
            // narrowed here.
            writer.value((Integer) src);
        }
    }

    @Override
    public final <T> T read(Type type, JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{type, reader}, this, changeQuickRedirect, 3833559)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, reader}, this, changeQuickRedirect, 3833559);
        } else {
            // The null token is consumed before returning so the reader moves past it.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // nextInt accepts only values that fit an int exactly: 7 and 7.0 read as 7, while 7.5
            // or 3000000000 throw NumberFormatException.
            return (T) (Integer) reader.nextInt();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T read(Type type, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{type, jsonElement}, this, changeQuickRedirect, 966755)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, jsonElement}, this, changeQuickRedirect, 966755);
        } else {
            if (jsonElement.isJsonNull()) {
                return null;
            }
            // getAsInt works on primitives and single-element arrays; a JSON object or an array of
            // any other size throws.
            return (T) (Integer) jsonElement.getAsInt();
        }
    }
}
