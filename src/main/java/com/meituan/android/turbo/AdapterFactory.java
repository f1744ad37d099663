/*
 * Maps a reflected type to one of the shared adapter instances by testing its erased class in a
 * fixed order, and throws when nothing matches. Turbo relies on that exception to fall back to
 * Gson.
 */
package com.meituan.android.turbo;

import com.google.gson.JsonElement;
import com.meituan.android.turbo.adapter.BaseJsonAdapter;
import com.meituan.android.turbo.adapter.CollectionAdapter;
import com.meituan.android.turbo.adapter.DoubleAdapter;
import com.meituan.android.turbo.adapter.EnumAdapter;
import com.meituan.android.turbo.adapter.FloatAdapter;
import com.meituan.android.turbo.adapter.IntegerAdapter;
import com.meituan.android.turbo.adapter.JsonElementAdapter;
import com.meituan.android.turbo.adapter.LongAdapter;
import com.meituan.android.turbo.exceptions.JsonParseException;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Picks the adapter that reads and writes a type: boxed or primitive numbers, enums, gson's
 * JsonElement tree and collections.
 */
public final class AdapterFactory {

    private AdapterFactory() {
    }

    public static BaseJsonAdapter getAdapter(Type type) {
        // Erasure lets parameterized types match; for example, List<String> erases to List and
        // gets the collection adapter.
        Class<?> clazz = TypeUtils.getRawType(type);
        if (clazz == Integer.class || clazz == int.class) {
            return IntegerAdapter.INSTANCE;
        }
        if (clazz == Long.class || clazz == long.class) {
            return LongAdapter.INSTANCE;
        }
        if (clazz == Double.class || clazz == double.class) {
            return DoubleAdapter.INSTANCE;
        }
        if (clazz == Float.class || clazz == float.class) {
            return FloatAdapter.INSTANCE;
        }
        if (clazz.isEnum()) {
            return EnumAdapter.INSTANCE;
        }
        // isAssignableFrom also accepts subclasses, so JsonObject, JsonArray and the other tree
        // nodes share one adapter, as do all Collection implementations below.
        if (JsonElement.class.isAssignableFrom(clazz)) {
            return JsonElementAdapter.INSTANCE;
        }
        if (Collection.class.isAssignableFrom(clazz)) {
            return CollectionAdapter.INSTANCE;
        }
        // Strings, maps, arrays and plain beans all end up here.
        throw new JsonParseException("No adapter for: " + clazz.getName());
    }
}
