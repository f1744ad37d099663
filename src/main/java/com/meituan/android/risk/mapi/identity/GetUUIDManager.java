/*
 * Supplies the device UUID to the risk module through a process-wide singleton that caches the
 * value. getUUID returns the cached value; on the first miss it loads the UUID from the UUID
 * library's own cache and registers a listener. After that, both listener objects keep the cached
 * field current as the library reports changes. getUUIDByReflection instead asks the library for a
 * UUID synchronously through reflection, and reports a monitoring event tagged with the caller's
 * code when that fails.
 */
package com.meituan.android.risk.mapi.identity;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.risk.mapi.params.ReflectUtil;
import com.meituan.android.risk.mapi.log.RiskLogger;
import com.meituan.android.risk.mapi.metrics.RiskReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDChangedListener;
import com.meituan.uuid.UUIDListener;

public class GetUUIDManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean loaded;
    public UUIDChangedListener changedListener;
    public UUIDListener listener;
    public String uuid;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile GetUUIDManager instance;

    public GetUUIDManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2803702)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2803702);
            return;
        }
        this.changedListener = new UUIDChangedListener() {
            @Override
            public final void notifyChanged(String str, String str2) {
                RiskLogger.log("GetUUIDManager", "notifyChanged, oldUUID:" + str + ", currentUUID:" + str2, true);
                // Prefers the current UUID, and falls back to the old one only when the current is
                // empty and the old differs from the cache. Example: ("a", "") with cache "b" sets
                // "a"; ("", "") leaves the cache alone.
                if (!TextUtils.isEmpty(str2)) {
                    GetUUIDManager.this.uuid = str2;
                } else if (!TextUtils.isEmpty(str) && !str.equals(GetUUIDManager.this.uuid)) {
                    GetUUIDManager.this.uuid = str;
                }
            }
        };
        this.listener = new UUIDListener() {
            @Override
            public final void notify(Context context, String str) {
                RiskLogger.log("GetUUIDManager", "notify, uuid:" + str, true);
                // An empty notification never clears a UUID that is already cached.
                if (!TextUtils.isEmpty(str)) {
                    GetUUIDManager.this.uuid = str;
                }
            }
        };
    }

    public static GetUUIDManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8159889)) {
            return (GetUUIDManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8159889);
        }
        if (instance == null) {
            synchronized (GetUUIDManager.class) {
                if (instance == null) {
                    instance = new GetUUIDManager();
                }
            }
        }
        return instance;
    }

    public final String getUUID(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12587575)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12587575);
        } else if (!TextUtils.isEmpty(this.uuid)) {
            return this.uuid;
        } else {
            // Load the cached UUID once and listen for later updates.
            if (!this.loaded) {
                synchronized (GetUUIDManager.class) {
                    // Rechecked under the lock so concurrent first callers load and register only
                    // once. Once loaded is set, an empty uuid is returned as is and nothing is
                    // reloaded; only the listeners can fill it later.
                    if (!this.loaded) {
                        this.uuid = GetUUID.getInstance().loadUUIDFromSelfCache(context, this.changedListener);
                        GetUUID.getInstance().registerUUIDListener(this.listener);
                        this.loaded = true;
                    }
                }
            }
            return this.uuid;
        }
    }

    public final String getUUIDByReflection(Context context, int i) {
        String str = "";
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i)}, this, changeQuickRedirect, 5345717)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i)}, this, changeQuickRedirect, 5345717);
        }
        try {
            // Any reflection failure, such as the class being absent at runtime, lands in the
            // catch and returns the empty string.
            Object invokeStaticMethod = ReflectUtil.invokeStaticMethod("com.meituan.uuid.GetUUID", "getInstance");
            if (invokeStaticMethod != null) {
                // The listener argument is null, so only the returned value matters; a null
                // instance keeps the empty string, but a null return from getSyncUUID is passed on
                // as null.
                str = (String) ReflectUtil.invokeObjectMethod("getSyncUUID", invokeStaticMethod, new Class[]{Context.class, Class.forName("com.meituan.uuid.UUIDListener")}, new Object[]{context, null});
            }
        } catch (Exception unused) {
            // The failure is reported under a fixed event name, with i as the code.
            RiskReporter.report("risk_uuid_fail", i, 0L, 100);
        }
        return str;
    }
}
