/*
 * Converts OfflineConfig objects to and from JSON text with the Gson from GsonProvider, as a
 * CipsSerializer. Failures in either direction, such as malformed JSON, are caught and returned as
 * null, so stored text that no longer parses reads back as null.
 */
package com.dianping.titans.offline.entity;

import com.dianping.titans.offline.util.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CipsSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class OfflineConfigCIPSerializer implements CipsSerializer<OfflineConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public OfflineConfig deserializeFromString(String content) {
        Object[] args = {content};
        // When PatchProxy.isSupport returns true, the dispatched result is returned and the Gson
        // path is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 742000)) {
            return (OfflineConfig) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 742000);
        }
        try {
            // For a non-generic class this TypeToken yields the same type as OfflineConfig.class.
            Type type = new TypeToken<OfflineConfig>() {
            }.getType();
            return GsonProvider.getGson().fromJson(content, type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String serializeAsString(OfflineConfig info) {
        Object[] args = {info};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3331633)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3331633);
        }
        try {
            return GsonProvider.getGson().toJson(info);
        } catch (Exception e) {
            return null;
        }
    }
}
