/*
 * Turns a JSON object into a Community in two passes. A plain Gson first binds the fields by its
 * usual reflective rules. Then the raw text of the nested "creator", "image" and "adminUsers"
 * values is copied into matching string fields. A key that is missing or has the wrong shape
 * leaves its string field as the first pass left it.
 */
package com.meituan.movie.model.datarequest.community;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.dao.Community;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

//社区Bean的反序列化类，使用自定义解析方式
public class CommunityDeserializer implements JsonDeserializer<Community> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fresh Gson with no adapters registered, so its fromJson does not route back into this
     * deserializer and recurse.
     */
    public Gson gson;

    public CommunityDeserializer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3bc62d19e6f426c259ed10d809249913", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3bc62d19e6f426c259ed10d809249913");
            return;
        }
        this.gson = new Gson();
    }

    @Override
    public Community deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, "80ee92392871c67bca6f1e1623944ae3", 4611686018427387904L)) {
            return (Community) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, "80ee92392871c67bca6f1e1623944ae3");
        }

        Community community = gson.fromJson(json, typeOfT);
        // json must be a JSON object here; for any other kind of element getAsJsonObject throws.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("creator") && jsonObject.get("creator").isJsonObject()) {
            // toString gives compact JSON text, e.g. {"id":1,"name":"a"}, which callers can parse
            // again later.
            community.setCreatorStr(jsonObject.get("creator").getAsJsonObject().toString());
        }
        if (jsonObject.has("image") && jsonObject.get("image").isJsonObject()) {
            community.setImageStr(jsonObject.get("image").getAsJsonObject().toString());
        }
        // Only an array qualifies; an object or a string under this key is ignored.
        if (jsonObject.has("adminUsers") && jsonObject.get("adminUsers").isJsonArray()) {
            community.setAdminUsersStr(jsonObject.get("adminUsers").getAsJsonArray().toString());
        }
        return community;
    }
}
