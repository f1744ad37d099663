/*
 * Turns an event interface into a dynamic proxy whose methods each return a shared BusLiveData.
 * createProxy builds the proxy with a BusInvocationHandler, whose invoke passes every call through
 * dispatchInvoke to invokeApi. invokeApi answers equals, hashCode and toString by identity. It
 * maps any other method to the BusStore singleton under the key canonical interface name,
 * underscore, method name. Arguments are ignored, so overloads of one name share one bus.
 */
package com.drarevel.events.bus;

import com.drarevel.events.bus.core.BusLiveData;

import com.dianping.codelog.CodeLogHelper;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.events.bus.core.BusStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class BusApiFactory {
    /**
     * Static hook read by PatchProxy.isSupport at the top of the methods that check it; when it
     * reports a redirect, accessDispatch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static <T> BusLiveData<T> fetchBus(String str) {
        if (PatchProxy.isSupport(
                new Object[] {str}, null, changeQuickRedirect, 14744038)) {
            return (BusLiveData)
                    PatchProxy.accessDispatch(
                            new Object[] {str}, null, changeQuickRedirect, 14744038);
        }
        BusLiveData<T> orCreate = BusStore.getInstance().getOrCreate(str);
        // A null from the store is not thrown: it is logged with the key and the calling thread's
        // name, and still returned to the proxy caller.
        if (orCreate == null) {
            String name = Thread.currentThread().getName();
            CodeLogHelper.error(
                    DrarevelCodeLog.class,
                    "[系统异常][livedatabus]",
                    "key = " + str + "; thread = " + name);
        }
        return orCreate;
    }

    public static <E> E createProxy(Class<E> cls) {
        if (PatchProxy.isSupport(
                new Object[] {cls}, null, changeQuickRedirect, 860681)) {
            return (E)
                    PatchProxy.accessDispatch(
                            new Object[] {cls}, null, changeQuickRedirect, 860681);
        }
        if (cls.isInterface()) {
            if (cls.getInterfaces().length > 0) {
                throw new IllegalArgumentException(
                        "API interfaces must not extend other interfaces.");
            }
            // Each call on the returned proxy yields a BusLiveData, so a method whose declared
            // return type cannot hold one fails with ClassCastException at the call site.
            return (E)
                    Proxy.newProxyInstance(
                            cls.getClassLoader(),
                            new Class[] {cls},
                            new BusInvocationHandler(cls));
        }
        throw new IllegalArgumentException("API declarations must be interfaces.");
    }

    private static Object invokeApi(Class cls, Object obj, Method method, Object[] objArr) throws Throwable {
        if (PatchProxy.isSupport(
                new Object[] {cls, obj, method, objArr},
                null,
                changeQuickRedirect,
                10647578)) {
            return PatchProxy.accessDispatch(
                    new Object[] {cls, obj, method, objArr},
                    null,
                    changeQuickRedirect,
                    10647578);
        }
        // Object methods (hashCode, equals, toString) are answered by the proxy itself.
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if ("equals".equals(name)) {
                return obj == objArr[0];
            }
            if ("hashCode".equals(name)) {
                return System.identityHashCode(obj);
            }
            return cls.getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
        }
        // Example: method onLogin on interface com.x.Events gives key com.x.Events_onLogin, and
        // repeated calls get the same store entry.
        return fetchBus(cls.getCanonicalName() + "_" + method.getName());
    }

    public static Object dispatchInvoke(Class cls, Object obj, Method method, Object[] objArr) {
        try {
            return invokeApi(cls, obj, method, objArr);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast to the inferred T lets any Throwable, checked ones included, leave
     * dispatchInvoke unwrapped; the RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
