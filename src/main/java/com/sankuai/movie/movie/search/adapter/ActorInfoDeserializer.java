/*
 * Turns a JSON object into an ActorInfo. deserialize hands off to parseActorInfo, which first
 * picks the display name and avatar from whichever of two alternative keys is present. It then
 * lets a plain Gson bind the whole element to the requested type, and finally overwrites those two
 * fields with the picked values.
 */
package com.sankuai.movie.movie.search.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.JsonDeserializerBase;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class ActorInfoDeserializer extends JsonDeserializerBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    Gson gson = new Gson();

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return parseActorInfo(jsonElement, type, jsonDeserializationContext);
    }

    /**
     * Precondition: jsonElement must be a JSON object, because getAsJsonObject throws
     * IllegalStateException for arrays, primitives and null. If neither key of a pair is present,
     * the field becomes "" and not null. For example, {"nm":"A","img":"u"} yields cnm "A" and
     * avatar "u", while {} yields "" for both.
     */
    private ActorInfo parseActorInfo(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 23495, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, ActorInfo.class)) {
            return (ActorInfo) PatchProxy.accessDispatch(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 23495, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, ActorInfo.class);
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // Name falls back from "cnm" to "nm", avatar from "avatar" to "img"
        String convertJsonToString = asJsonObject.has("cnm") ? convertJsonToString(asJsonObject, "cnm") : asJsonObject.has("nm") ? convertJsonToString(asJsonObject, "nm") : "";
        String convertJsonToString2 = asJsonObject.has("avatar") ? convertJsonToString(asJsonObject, "avatar") : asJsonObject.has("img") ? convertJsonToString(asJsonObject, "img") : "";
        // The setters run after binding, so the values picked above replace whatever Gson mapped
        // into cnm and avatar.
        ActorInfo actorInfo = (ActorInfo) this.gson.fromJson(jsonElement, type);
        actorInfo.setCnm(convertJsonToString);
        actorInfo.setAvatar(convertJsonToString2);
        return actorInfo;
    }
}
