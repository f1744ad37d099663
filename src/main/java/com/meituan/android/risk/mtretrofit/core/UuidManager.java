/*
 * Caches a device UUID taken from the GetUUID library and keeps it current through two listeners,
 * which overwrite the cached field when the library reports a new or changed value. loadUuid
 * returns the cache when it is set. On its first call with an empty cache, it reads the library's
 * own cache and registers the listener, once, under the class lock. loadSyncUuid instead calls the
 * library's blocking getter by reflection and leaves the cache alone.
 */
package com.meituan.android.risk.mtretrofit.core;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.risk.mtretrofit.logging.RiskLogger;
import com.meituan.android.risk.mtretrofit.monitor.SampledReporter;
import com.meituan.android.risk.mtretrofit.security.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDChangedListener;
import com.meituan.uuid.UUIDListener;

/**
 * GetUUID Manager
 */
public class UuidManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile UuidManager instance;

    public UUIDChangedListener changedListener;
    public UUIDListener uuidListener;

    /**
     * Written by loadUuid and by both listeners; null or empty means no UUID is known yet.
     */
    public String uuid;
    /**
     * Set after the first load and registration, so later loadUuid calls never register the
     * listener again.
     */
    public boolean listenerRegistered;

    /**
     * Instantiates a new Risk uuid manager.
     */
    public UuidManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9871743)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9871743);
            return;
        }
        changedListener = new UUIDChangedListener() {
            @Override
            public void notifyChanged(String previousUUID, String currentUUID) {
                RiskLogger.log("GetUUIDManager", "notifyChanged, oldUUID:" + previousUUID +
                        ", currentUUID:" + currentUUID, true);
                // A non-empty new value wins; if the new value is empty, a non-empty previous
                // value that differs from the cache is put back, so a change from "A" to "" with
                // cache "B" sets the cache to "A".
                if (!TextUtils.isEmpty(currentUUID)) {
                    uuid = currentUUID;
                } else {
                    if (!TextUtils.isEmpty(previousUUID) && !previousUUID.equals(uuid)) {
                        uuid = previousUUID;
                    }
                }
            }
        };
        uuidListener = new UUIDListener() {
            @Override
            public void notify(Context context, String currentUUID) {
                RiskLogger.log("GetUUIDManager", "notify, uuid:" + currentUUID, true);
                // Empty notifications are ignored, so this listener never clears a known UUID.
                if (!TextUtils.isEmpty(currentUUID)) {
                    uuid = currentUUID;
                }
            }
        };
    }

    public static UuidManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11791089)) {
            return (UuidManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11791089);
        }
        if (instance == null) {
            synchronized (UuidManager.class) {
                if (instance == null) {
                    instance = new UuidManager();
                }
            }
        }
        return instance;
    }

    /**
     * load uuid
     */
    public final String loadUuid(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, this, changeQuickRedirect, 627657)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ctx}, this, changeQuickRedirect,
                    627657);
        }
        // A cached value is returned without locking; after registration, an empty cache returns
        // whatever the listeners have set so far, which may still be empty.
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        if (!listenerRegistered) {
            synchronized (UuidManager.class) {
                if (!listenerRegistered) {
                    // The value read from the library's own cache becomes the cached UUID, and the
                    // listener registered next can replace it later.
                    uuid = GetUUID.getInstance().loadUUIDFromSelfCache(ctx, changedListener);
                    GetUUID.getInstance().registerUUIDListener(uuidListener);
                    listenerRegistered = true;
                }
            }
        }
        return uuid;
    }

    /**
     * 会阻塞
     */
    public final String loadSyncUuid(Context ctx, int priority) {
        if (PatchProxy.isSupport(new Object[]{ctx, Integer.valueOf(priority)}, this, changeQuickRedirect, 4173340)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ctx, Integer.valueOf(priority)}, this, changeQuickRedirect, 4173340);
        }
        // Starts as "" so a reflection failure returns an empty string; the failure is reported
        // with priority as its code, a time of 0 and a rate of 100.
        String uuid = "";
        try {
            Object instance = ReflectUtils.invokeStaticMethod("com.meituan.uuid.GetUUID", "getInstance");
            if (instance != null) {
                // The listener argument is passed as null, so only the value the blocking call
                // returns is used.
                uuid = (String) ReflectUtils.invokeObjectMethod("getSyncUUID", instance,
                                                                new Class[]{Context.class, Class.forName("com.meituan.uuid.UUIDListener")},
                                                                new Object[]{ctx, null});
            }
        } catch (Exception e) {
            SampledReporter.reportSampled("risk_uuid_fail", priority, 0, 100);
        }
        return uuid;
    }
}
