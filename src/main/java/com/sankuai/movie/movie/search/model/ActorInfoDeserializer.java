/*
 * Gson deserializer for ActorInfo that first reads the object with the default field mapping and
 * then overrides three fields from whichever of two alternative JSON keys is present: cnm or nm
 * for the name, avatar or img for the picture, aliasName or celebrityAlias for the alias.
 * deserialize only forwards to parseActorInfo.
 */
package com.sankuai.movie.movie.search.model;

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

/* Gson容错处理器: 对于名字的映射可能不一致;编写一个自定义的反序列化类，处理可能出现的名字不一致问题 */
public final class ActorInfoDeserializer extends JsonDeserializerBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A plain Gson created per deserializer instance, used for the default mapping of the whole
     * element.
     */
    public Gson gson;

    public ActorInfoDeserializer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5992762)) {
            // When PatchProxy reports support, construction is dispatched there and gson is not
            // created.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5992762);
        } else {
            gson = new Gson();
        }
    }

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return parseActorInfo(jsonElement, type, jsonDeserializationContext);
    }

    private ActorInfo parseActorInfo(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Object[] objArr = {jsonElement, type, jsonDeserializationContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2987298)) {
            return (ActorInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2987298);
        }

        // The element must be a JSON object; Gson's getAsJsonObject throws otherwise.
        JsonObject asJsonObject = jsonElement.getAsJsonObject();

        // 分别处理 cnm、avatar 和 aliasName
        String cnmName = asJsonObject.has("cnm") ? convertJsonToString(asJsonObject, "cnm") : asJsonObject.has("nm") ? convertJsonToString(asJsonObject, "nm") : "";
        // For each field the first key wins when both exist, and an empty string is used when
        // neither does; for example {"nm":"A","img":"u"} gives name A, avatar u and an empty
        // alias.
        String avatarUrl = asJsonObject.has("avatar") ? convertJsonToString(asJsonObject, "avatar") : asJsonObject.has("img") ? convertJsonToString(asJsonObject, "img") : "";
        String aliasName = asJsonObject.has("aliasName") ? convertJsonToString(asJsonObject, "aliasName") : asJsonObject.has("celebrityAlias") ? convertJsonToString(asJsonObject, "celebrityAlias") : "";

        // 使用默认的反序列化方式
        ActorInfo actorInfo = gson.fromJson(jsonElement, type);
        // 手动设置处理过的字段
        actorInfo.setCnm(cnmName);
        // These setters run after the default parse, so they overwrite whatever the default
        // mapping put into these fields, with an empty string when no key matched.
        actorInfo.setAvatar(avatarUrl);
        actorInfo.setAliasName(aliasName);

        return actorInfo;
    }

}
