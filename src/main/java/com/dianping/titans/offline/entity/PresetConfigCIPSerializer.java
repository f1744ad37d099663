/*
 * Converts PresetConfig objects to and from JSON text with GsonProvider's Gson, as a
 * CipsSerializer. Any exception during parsing or writing is swallowed, and null is returned.
 */
package com.dianping.titans.offline.entity;

import com.dianping.titans.offline.util.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CipsSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class PresetConfigCIPSerializer implements CipsSerializer<PresetConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public PresetConfig deserializeFromString(String content) {
        Object[] args = {content};
        // Each method checks PatchProxy.isSupport with its own numeric key. If it returns true,
        // accessDispatch's result is returned and the Gson code never runs.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7169388)) {
            return (PresetConfig) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7169388);
        }
        try {
            Type type = new TypeToken<PresetConfig>() {
            }.getType();
            return GsonProvider.getGson().fromJson(content, type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String serializeAsString(PresetConfig info) {
        Object[] args = {info};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3458995)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3458995);
        }
        try {
            // info goes straight to toJson, and Gson writes a null argument as the text "null".
            return GsonProvider.getGson().toJson(info);
        } catch (Exception e) {
            return null;
        }
    }
}
