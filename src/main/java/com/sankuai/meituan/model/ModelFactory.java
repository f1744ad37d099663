/*
 * Eager singleton that gives every caller the same Gson instance, built once with default settings
 * when the class loads.
 */
package com.sankuai.meituan.model;

import com.google.gson.Gson;

/**
 * The shared Gson of the model layer.
 */
public final class ModelFactory {
    private static final ModelFactory INSTANCE = new ModelFactory();

    private final Gson gson = new Gson();

    private ModelFactory() {
    }

    public static ModelFactory getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
