/*
 * Gson serializer that wraps any value in a JSON object under a single "data" key, so a value that
 * serializes to 5 comes out as {"data":5}.
 */
package com.meituan.android.movie.tradebase;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class DataJsonAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {

    public static final Gson gson = new Gson();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        // When PatchProxy reports a patch for this method id, the patch's result is returned and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, 2502889)) {
            return (JsonElement) PatchProxy.accessDispatch(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, 2502889);
        }
        JsonObject object = new JsonObject();
        // A fresh Gson with no registered adapters builds the inner tree, so adapters registered
        // on the calling Gson are not applied to src.
        object.add("data", new Gson().toJsonTree(src));
        return object;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return null;
    }
}
