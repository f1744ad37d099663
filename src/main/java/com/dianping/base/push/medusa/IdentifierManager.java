/*
 * Reads an OAID through a provider class that is found by reflection. The static initializer loads
 * that class, creates one shared instance and resolves its getOAID(Context) method once. Any
 * failure there is only logged and leaves the remaining fields null. getOAID returns null unless
 * isSupported passes, and otherwise has invokeGetOaid call the cached method on the shared
 * instance. Every method first lets PatchProxy take the call when it reports support.
 */
package com.dianping.base.push.medusa;

import android.content.Context;

import com.dianping.base.push.pushservice.PushLogger;
import com.dianping.base.push.pushservice.util.ROMUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public final class IdentifierManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Class<?> providerClass;
    public static Object providerInstance;
    public static Method oaidMethod;
    static {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
            oaidMethod = providerClass.getMethod("getOAID", Context.class);
        } catch (Throwable throwable) {
            PushLogger.debug("IdentifierManager", "reflect exception!");
        }
    }

    private static boolean isSupported() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1394741)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1394741);
        }
        // oaidMethod is not checked here; invokeGetOaid rejects a null method instead.
        return ROMUtils.isIdProviderRom() && providerClass != null && providerInstance != null;
    }

    public static String getOAID(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11963853)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11963853);
        }
        if (!isSupported()) {
            return null;
        }
        return invokeGetOaid(context, oaidMethod);
    }

    private static String invokeGetOaid(Context context, Method method) {
        if (PatchProxy.isSupport(new Object[]{context, method}, null, changeQuickRedirect, 5818250)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, method}, null, changeQuickRedirect, 5818250);
        }
        if (providerInstance != null && method != null) {
            try {
                Object result = method.invoke(providerInstance, context);
                if (result != null) {
                    // A non-String result throws ClassCastException, which the catch below turns
                    // into a logged null.
                    return (String) result;
                }
            } catch (Throwable throwable) {
                PushLogger.error("IdentifierManager", "invoke exception!", throwable);
            }
        }
        return null;
    }
}
