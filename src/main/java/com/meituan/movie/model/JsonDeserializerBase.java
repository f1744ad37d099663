package com.meituan.movie.model;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Base of the model's Gson deserializers that keep a nested member as its JSON text.
 */
public abstract class JsonDeserializerBase<T> implements JsonDeserializer<T> {
    /**
     * The member's JSON text (a string, number or boolean as its plain value), or null when the
     * member is missing or JSON null.
     */
    public String convertJsonToString(JsonObject jsonObject, String name) {
        if (jsonObject == null || !jsonObject.has(name)) {
            return null;
        }
        JsonElement element = jsonObject.get(name);
        return element == null || element.isJsonNull() ? null : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
