/*
 * Custom Gson deserializer for NoticeMessageSender. It first maps the JSON with a private default
 * Gson, then sets the city string separately using the base class helper on the "city" key. The
 * constructor must create that Gson before deserialize runs.
 */
package com.meituan.movie.model.datarequest.community.notice.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.JsonDeserializerBase;
import com.meituan.movie.model.dao.NoticeMessageSender;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class NoticeMessageSenderDeserializer extends JsonDeserializerBase<NoticeMessageSender> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Gson gson;

    /**
     * The Gson is built in the constructor rather than per call, so every deserialize call on this
     * instance reuses one instance.
     */
    public NoticeMessageSenderDeserializer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2655663)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2655663);
        } else {
            this.gson = new Gson();
        }
    }

    @Override
    public NoticeMessageSender deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, 15125636)) {
            return (NoticeMessageSender) PatchProxy.accessDispatch(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, 15125636);
        }
        // Uses the private Gson instead of the passed context, so the default reflective mapping
        // runs instead of calling back into this deserializer for the same type.
        NoticeMessageSender userInfo = (NoticeMessageSender) gson.fromJson(jsonElement, type);
        // Needs a JSON object; getAsJsonObject throws IllegalStateException for arrays or
        // primitives. The city value overwrites whatever the default mapping set for cityStr.
        userInfo.setCityStr(convertJsonToString(jsonElement.getAsJsonObject(), "city"));
        return userInfo;
    }
}
