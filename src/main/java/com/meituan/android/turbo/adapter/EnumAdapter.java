/*
 * Maps enum constants to JSON strings by constant name, and back by looking the name up in the
 * enum class that the requested type resolves to through TypeUtils.getRawType. JSON null and null
 * constants map to each other on every path. Each method first defers to PatchProxy when it
 * reports support for that method.
 */
package com.meituan.android.turbo.adapter;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.turbo.TypeUtils;
import com.meituan.android.turbo.exceptions.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A JSON adapter to convert {@code Enum} into JSON and vice versa.
 */
public final class EnumAdapter extends BaseJsonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; no instance state is kept, so one object serves every enum type.
     */
    public final static BaseJsonAdapter INSTANCE = new EnumAdapter();

    @Override
    public final <T> void write(T src, JsonWriter writer) throws IOException {
        if (PatchProxy.isSupport(new Object[]{src, writer}, this, changeQuickRedirect, 6347314)) {
            PatchProxy.accessDispatch(new Object[]{src, writer}, this, changeQuickRedirect, 6347314);
        } else {
            // A null constant is written as JSON null.
            if (src == null) {
                writer.nullValue();
                return;
            }
            // name() is used, not toString(), so an overridden toString never reaches the output:
            // Color.RED is written as "RED".
            writer.value(((Enum) src).name());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T read(Type type, JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{type, reader}, this, changeQuickRedirect, 6156830)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, reader}, this, changeQuickRedirect, 6156830);
        } else {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // The raw class must be the enum class itself, since it is the lookup table for the
            // name read next.
            final Class<?> clazz = TypeUtils.getRawType(type);
            final String name = reader.nextString();
            // Enum.valueOf matches names exactly and case-sensitively: "RED" gives Color.RED,
            // while "red" or an unknown name throws IllegalArgumentException.
            return (T) Enum.valueOf((Class) clazz, name);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T read(Type type, JsonElement jsonElement) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{type, jsonElement}, this, changeQuickRedirect, 2541072)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, jsonElement}, this, changeQuickRedirect, 2541072);
        } else {
            if (jsonElement.isJsonNull()) {
                return null;
            }
            final Class<?> clazz = TypeUtils.getRawType(type);
            // Same lookup as the stream path; a numeric primitive yields its digits as text, which
            // then fails the name lookup.
            final String name = jsonElement.getAsString();
            return (T) Enum.valueOf((Class) clazz, name);
        }
    }
}
