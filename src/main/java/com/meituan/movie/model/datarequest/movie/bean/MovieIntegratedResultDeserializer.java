/*
 * Gson deserializer for MovieIntegratedResult that keeps its list member as JSON text. It reads
 * list as a string and removes it from the object. It then maps the rest with a plain Gson and
 * puts the text back into the list field.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.JsonDeserializerBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class MovieIntegratedResultDeserializer extends JsonDeserializerBase<MovieIntegratedResult>{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain Gson with no registered type adapters; it does the field mapping in deserialize for
     * what remains once list is removed.
     */
    public Gson gson;

    public MovieIntegratedResultDeserializer() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16537577)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16537577);
            return;
        }
        gson = new Gson();
    }

    @Override
    public MovieIntegratedResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Object[] args = {json, typeOfT, context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5905430)) {
            return (MovieIntegratedResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5905430);
        }
        // getAsJsonObject throws IllegalStateException for a non-object element. It returns the
        // same object, so the removal below changes json itself.
        JsonObject jsonObject = json.getAsJsonObject();
        // Read, then taken out before the object parse: the plain parse can't put a JSON array
        // into the String field, and list then holds this text.
        String listStr = convertJsonToString(jsonObject, "list");
        jsonObject.remove("list");

        MovieIntegratedResult obj = gson.fromJson(json, typeOfT);
        obj.list = listStr;
        return obj;
    }
}
