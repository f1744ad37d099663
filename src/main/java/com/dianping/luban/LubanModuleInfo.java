/*
 * Describes one module record: name, version strings, a string parameter map, an operation type,
 * an md5, a Gson JsonObject payload, utm and a creation time in milliseconds. The constructor
 * stamps that time. deepCopy builds an independent copy of the map and payload. The static
 * mapIsEquals compares parameter maps leniently. Each method first lets a patch installed in
 * changeQuickRedirect take over.
 */
package com.dianping.luban;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class LubanModuleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String timeStamp;
    public String dataVersion;
    public String moduleName;
    public Map<String,String> moduleParam;
    public int opType;
    public String md5;
    public JsonObject data;
    public String utm;
    public long time;

    public LubanModuleInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9fd2f18daaa5a04d981f3c4b8bbf68a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9fd2f18daaa5a04d981f3c4b8bbf68a", new Class[0], Void.TYPE);
        } else {
            // The time is stamped only when no patch handles construction.
            time = System.currentTimeMillis();
        }
    }

    public LubanModuleInfo deepCopy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eafdc207431761d0dbbc17430681058a", 4611686018427387904L, new Class[0], LubanModuleInfo.class)) {
            return (LubanModuleInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eafdc207431761d0dbbc17430681058a", new Class[0], LubanModuleInfo.class);
        }
        // The copy's time is not taken from this record; the constructor gives it the current
        // time.
        LubanModuleInfo newInfo = new LubanModuleInfo();
        newInfo.timeStamp = timeStamp;
        newInfo.dataVersion = dataVersion;
        newInfo.moduleName = moduleName;
        newInfo.moduleParam = moduleParam;
        newInfo.opType = opType;
        newInfo.md5 = md5;
        // The copy gets a new HashMap sharing the same strings, so adding or removing keys on one
        // record doesn't affect the other; a null map stays null.
        newInfo.moduleParam = moduleParam == null ? null : new HashMap<String, String>(moduleParam);
        newInfo.opType = opType;
        newInfo.utm = utm;
        // With no payload, the copy's data stays null.
        if (data != null) {
            newInfo.data = data.deepCopy();
        }
        return newInfo;
    }

    public static boolean mapIsEquals(Map<String, String> map1, Map<String, String> map2) {
        if (PatchProxy.isSupport(new Object[]{map1, map2}, null, changeQuickRedirect, true, "d6ca1e637c407ce235d0cb29a1a8f2a9", 4611686018427387904L, new Class[]{Map.class, Map.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{map1, map2}, null, changeQuickRedirect, true, "d6ca1e637c407ce235d0cb29a1a8f2a9", new Class[]{Map.class, Map.class}, Boolean.TYPE)).booleanValue();
        }
        // Null maps count as size zero, so null and an empty map compare equal.
        int size1 = map1 == null ? 0 : map1.size();
        int size2 = map2 == null ? 0 : map2.size();
        if (size1 != size2) {
            return false;
        }
        if (size1 == 0) {
            return true;
        }
        // map1 is non-null here because size1 is above zero.
        for (String key : map1.keySet()) {
            String value1 = map1.get(key);
            String value2 = map2.get(key);
            // A key fails only when both values are non-empty and differ. For example, {a:"1"} vs
            // {b:"1"} is equal: map2.get("a") is null, so the key is skipped.
            if (!(TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2) || value1.equals(value2))) {
                return false;
            }
        }
        return true;
    }
}
