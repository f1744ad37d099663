/*
 * Converts a list of strings to and from JSON text through the shared Gson from GsonProvider, for
 * use as a CipsSerializer. Neither direction throws: any exception becomes a null return, so
 * callers must treat null as a failed conversion. Each method first asks PatchProxy whether the
 * call should be redirected.
 */
package com.dianping.titans.offline.entity;

import com.dianping.titans.offline.util.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CipsSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.List;

public class OfflineBlackCIPSerializer implements CipsSerializer<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<String> deserializeFromString(String content) {
        Object[] args = {content};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9077439)) {
            return (List<String>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9077439);
        }
        try {
            // The anonymous TypeToken subclass keeps the List<String> element type, which a plain
            // List.class would lose to erasure.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            return GsonProvider.getGson().fromJson(content, type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String serializeAsString(List<String> info) {
        Object[] args = {info};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7921703)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7921703);
        }
        try {
            return GsonProvider.getGson().toJson(info);
        } catch (Exception e) {
            return null;
        }
    }
}
