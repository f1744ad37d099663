/*
 * Holds the process-wide weaver, extension and tracer behind static getters, each starting as an
 * instance that does nothing. The nothing helper builds such an instance for any interface as a
 * dynamic proxy whose handler answers Object's methods by identity and every other call with a
 * zero value or null.
 */
package com.meituan.android.common.weaver.interfaces;

import com.meituan.android.common.weaver.interfaces.ffp.IExtension;
import com.meituan.android.common.weaver.interfaces.tracer.ITracer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Access point of the page-render measurement. Until an implementation is installed, the weaver
 * drops events and the extension and tracer do nothing (their queries answer null, 0 or false).
 */
public final class Weaver {

    /**
     * volatile makes a later write to any of these fields visible to every thread that reads it
     * through the getters.
     */
    private static volatile IWeaver sWeaver = new EmptyWeaver();
    private static volatile IExtension sExtension = nothing(IExtension.class);
    private static volatile ITracer sTracer = nothing(ITracer.class);

    private Weaver() {
    }

    public static IWeaver getWeaver() {
        return sWeaver;
    }

    public static IExtension getExtension() {
        return sExtension;
    }

    public static ITracer getTracer() {
        return sTracer;
    }

    private static <T> T nothing(Class<T> type) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // equals compares by identity, so a proxy equals only itself, and hashCode agrees
                // with that by using the identity hash.
                if ("equals".equals(method.getName()) && args != null && args.length == 1) {
                    return proxy == args[0];
                }
                if ("hashCode".equals(method.getName())) {
                    return System.identityHashCode(proxy);
                }
                if ("toString".equals(method.getName())) {
                    return "Empty" + type.getSimpleName();
                }
                // Methods returning boolean, long, int, float or double answer false or zero;
                // every other return type, void and object types included, answers null.
                Class<?> r = method.getReturnType();
                if (r == boolean.class) {
                    return false;
                }
                if (r == long.class) {
                    return 0L;
                }
                if (r == int.class) {
                    return 0;
                }
                if (r == float.class) {
                    return 0f;
                }
                if (r == double.class) {
                    return 0d;
                }
                return null;
            }
        };
        // The proxy is defined in the interface's own class loader and implements that interface
        // alone, so the cast always succeeds.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
