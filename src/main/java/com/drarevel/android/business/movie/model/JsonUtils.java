/*
 * Pulls one named field out of a server JSON response using Gson. unWrap first rejects a root that
 * is not a JSON object, then turns an "error" object into an IOException. It then decides where to
 * look for the key: inside "data" when the response has "data" but no "paging", otherwise on the
 * root. unWrapByKey does the final lookup.
 */
package com.drarevel.android.business.movie.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * UnWrap helpers for JSON responses
 */
public class JsonUtils {

    /**
     * For example, {"data":{"movie":{...}}} with key "movie" gives the movie object, while
     * {"data":[...],"paging":{...}} with key "data" gives the list read straight from the root.
     */
    public static JsonElement unWrap(JsonElement jsonElement, String key) throws IOException {
        if (!jsonElement.isJsonObject()) {
            final IOException exception = new IOException("Parse exception converting JSON to object");
            exception.initCause(new JsonParseException("Root is not JsonObject"));
            throw exception;
        }
        JsonObject tmpJsonObject = jsonElement.getAsJsonObject();
        // An "error" value that is not a JSON object throws nothing, so parsing goes on as if it
        // were absent.
        if (tmpJsonObject.has("error")) {
            convertErrorElement(tmpJsonObject.get("error"));
        }
        if (tmpJsonObject.has("data") && !tmpJsonObject.has("paging")) {
            JsonElement dataElement = tmpJsonObject.get("data");
            if (!jsonElement.isJsonObject()) {
                final IOException exception = new IOException("Parse exception converting JSON to object");
                exception.initCause(new JsonParseException("Root is not JsonObject"));
                throw exception;
            }
            return unWrapByKey(dataElement, key);
        }
        return unWrapByKey(jsonElement, key);
    }

    private static void convertErrorElement(JsonElement jsonElement) throws IOException {
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("code")) {
                asJsonObject.get("code").getAsInt();
            }
            // A missing "message" still throws, with an empty detail string.
            String errorDetail = asJsonObject.has("message") ? asJsonObject.get("message").getAsString() : "";
            throw new IOException(errorDetail);
        }
    }

    /**
     * A missing key gives null rather than an exception; only a non-object element throws here.
     */
    public static JsonElement unWrapByKey(JsonElement jsonElement, String key) throws IOException {
        if (!jsonElement.isJsonObject()) {
            final IOException exception = new IOException("Parse exception converting JSON to object");
            exception.initCause(new JsonParseException("Root is not JsonObject"));
            throw exception;
        }
        JsonObject tmpJsonObject = jsonElement.getAsJsonObject();
        if (tmpJsonObject.has(key)) {
            return tmpJsonObject.get(key);
        } else {
            return null;
        }
    }
}
