package com.meituan.android.wallet.utils;

import com.google.gson.Gson;

/**
 * Copies a bean into a bean of another class, field by field under the same names (through its
 * JSON form); fields that the other class lacks are dropped.
 */
public final class BeanConverter {
    private static final Gson GSON = new Gson();

    private BeanConverter() {
    }

    public static Object convert(Object source, Class<?> targetClass) {
        return GSON.fromJson(GSON.toJsonTree(source), targetClass);
    }
}
