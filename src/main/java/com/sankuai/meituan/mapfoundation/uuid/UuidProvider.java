/*
 * Obtains the device UUID from GetUUID using the application context held by AppContext. getUuid
 * returns the UUID through syncUuid, and refreshUuid makes the same synchronous lookup through
 * requestUuid but discards the result. Both paths log an error and stop when AppContext has no
 * context. Every method goes through PatchProxy first.
 */
package com.sankuai.meituan.mapfoundation.uuid;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;

public final class UuidProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void requestUuid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8140935)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8140935);
            return;
        }
        if (AppContext.getContext() == null) {
            ConsoleLogger.error("MapFoundation.mapContext() == null ！无法获取UUID");
            return;
        }
        // The returned UUID is dropped here, so refreshUuid gives nothing back to its caller.
        GetUUID.getInstance().getSyncUUID(AppContext.getContext(), null);
    }

    public static void refreshUuid(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, null, changeQuickRedirect, 16021501)) {
            PatchProxy.accessDispatch(new Object[]{token}, null, changeQuickRedirect, 16021501);
            return;
        }
        requestUuid();
    }


    public static String getUuid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1815968)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1815968);
        }
        // AppContext is read on each call, so a context set later is picked up. Until then the
        // result is null and an error is logged.
        return syncUuid(AppContext.getContext());
    }

    private static String syncUuid(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16002072)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16002072);
        }
        if (context == null) {
            ConsoleLogger.error("context == null ！无法获取UUID");
            return null;
        }
        return GetUUID.getInstance().getSyncUUID(context, null);
    }
}
