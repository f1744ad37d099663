package com.meituan.msi.util;

import com.android.meituan.multiprocess.exception.TypeTransferExecption;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON text for values MSI sends to another process, and back.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) throws TypeTransferExecption {
        try {
            return GSON.toJson(value);
        } catch (RuntimeException e) {
            throw new TypeTransferExecption("toJson failed: " + e.getMessage(), e);
        }
    }

    /**
     * Text that is not JSON of the type throws Gson's JsonSyntaxException.
     */
    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
