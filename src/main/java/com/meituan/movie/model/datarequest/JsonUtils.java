/*
 * Unwraps a response JSON tree down to one named member. unWrap checks that the root is an object
 * and turns an error object into an IOException. It then picks where to look for the key and hands
 * off to unWrapByKey, which does the final lookup.
 */
package com.meituan.movie.model.datarequest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JsonElement unWrap(JsonElement jsonElement, String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement, key}, null, changeQuickRedirect, 3220229)) {
            return (JsonElement) PatchProxy.accessDispatch(new Object[]{jsonElement, key}, null, changeQuickRedirect, 3220229);
        }
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // An error whose value is an object always throws here. Any other error value is
            // ignored and unwrapping continues.
            if (asJsonObject.has("error")) {
                convertErrorElement(asJsonObject.get("error"));
            }
            // The lookup goes inside data only when data exists and paging is absent. For example,
            // {"data":{"movies":[]}} with key movies yields that array. With
            // {"data":[],"paging":{}} and key data, the lookup happens at the root and returns the
            // data array.
            if (!asJsonObject.has("data") || asJsonObject.has("paging")) {
                return unWrapByKey(jsonElement, key);
            }
            return unWrapByKey(asJsonObject.get("data"), key);
        }
        throw new IOException("Parse exception converting JSON to object", new JsonParseException("Root is not JsonObject"));
    }

    public static JsonElement unWrapByKey(JsonElement jsonElement, String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement, key}, null, changeQuickRedirect, 6696551)) {
            return (JsonElement) PatchProxy.accessDispatch(new Object[]{jsonElement, key}, null, changeQuickRedirect, 6696551);
        } else if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (!asJsonObject.has(key)) {
                // A missing key gives null rather than an exception, so callers must handle null.
                return null;
            }
            return asJsonObject.get(key);
        } else {
            throw new IOException("Parse exception converting JSON to object", new JsonParseException("Root is not JsonObject"));
        }
    }

    private static void convertErrorElement(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, null, changeQuickRedirect, 15741541)) {
            PatchProxy.accessDispatch(new Object[]{jsonElement}, null, changeQuickRedirect, 15741541);
        } else if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // Without a message member, the exception's message is the empty string.
            String asString = asJsonObject.has("message") ? asJsonObject.get("message").getAsString() : "";
            throw new IOException(asString);
        }
    }

}
