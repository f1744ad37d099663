/*
 * Reads and writes Double values, with JSON null read back as null on both read paths. Each method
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
 * A JSON adapter to convert {@code Double} into JSON and vice versa.
 */
public final class DoubleAdapter extends BaseJsonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; the class has no instance state, so one object serves every Double.
     */
    public final static BaseJsonAdapter INSTANCE = new DoubleAdapter();


    @Override
    public final <T> void write(T src, JsonWriter writer) throws IOException {
        if (PatchProxy.isSupport(new Object[]{src, writer}, this, changeQuickRedirect, 5929415)) {
            PatchProxy.accessDispatch(new Object[]{src, writer}, this, changeQuickRedirect, 5929415);
        } else {
            // The cast throws ClassCastException for anything but a Double, so an Integer or Float
            // is not widened here.
            writer.value((Double) src);
        }
    }


    @Override
    public final <T> T read(Type type, JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{type, reader}, this, changeQuickRedirect, 1306632)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, reader}, this, changeQuickRedirect, 1306632);
        } else {
            // The null token must be consumed with nextNull before returning, or the reader would
            // still sit on it for the next read.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // nextDouble also reads integral numbers, so 3 comes back as the boxed value 3.0.
            return (T) (Double) reader.nextDouble();
        }
    }


    @Override
    public final <T> T read(Type type, JsonElement jsonElement) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{type, jsonElement}, this, changeQuickRedirect, 2643735)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, jsonElement}, this, changeQuickRedirect, 2643735);
        } else {
            if (jsonElement.isJsonNull()) {
                return null;
            }
            // getAsDouble converts a numeric or numeric-string primitive; a JSON object here
            // throws instead of yielding a number.
            return (T) (Double) jsonElement.getAsDouble();
        }
    }
}
