/*
 * Gson deserializer for NoticeMessageListItem. It ignores the deserialization context and maps
 * each element with its own Gson instance, which reads ObjectStr values through
 * ObjectStrTypeAdapter. The mapped item is then passed to its bindOtherField with that same Gson
 * and returned.
 */
package com.meituan.movie.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.dao.NoticeMessageListItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class NoticeMessageListItemTypeAdapter implements JsonDeserializer<NoticeMessageListItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the constructor and reused by every deserialize call; a Gson instance may be
     * shared across threads.
     */
    public Gson mGson;

    public NoticeMessageListItemTypeAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e66cf16b0bd49d4eb00a6971e3ca2f19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e66cf16b0bd49d4eb00a6971e3ca2f19");
            return;
        }
        // A separate Gson is needed: if this adapter is registered for NoticeMessageListItem,
        // deserializing through the context would route the element back here and recurse.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ObjectStr.class, new ObjectStrTypeAdapter());
        this.mGson = gsonBuilder.create();
    }

    @Override // com.google.gson.JsonDeserializer
    public NoticeMessageListItem deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Object[] args = {jsonElement, type, jsonDeserializationContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3f08cb916c526ea68dab0105ae265d22", 4611686018427387904L)) {
            return (NoticeMessageListItem) PatchProxy.accessDispatch(args, this, redirect, false, "3f08cb916c526ea68dab0105ae265d22");
        }
        // Expects a non-null element: fromJson returns null for a JSON null, and the next line
        // dereferences the result.
        NoticeMessageListItem noticeMessageListItem = this.mGson.fromJson(jsonElement, NoticeMessageListItem.class);
        // Runs after field mapping, so bindOtherField gets an already populated item and the same
        // ObjectStr-aware Gson.
        noticeMessageListItem.bindOtherField(this.mGson);
        return noticeMessageListItem;
    }
}
