/*
 * Wraps an object in a dynamic proxy for one interface so that calls to methods annotated with
 * RunInUIThread run on the main thread. createProxy scans the interface once and caches the names
 * of its annotated methods per class in uiThreadMethodCache. When the interface has no annotated
 * methods, createProxy hands back the target unchanged. Each call on a proxy reaches invoke, which
 * runs the call directly when already on the main thread or when the method is not annotated.
 * Otherwise void methods are posted without waiting, and other methods are posted as a FutureTask
 * that the calling thread blocks on.
 */
package com.sankuai.meituan.mapsdk.mt;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mapcore.utils.MainThreadUtils;
import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * UiThread 保险
 */
public final class UIThreadInsurer implements InvocationHandler {

    /**
     * Shared by all proxies and threads and keyed by interface; only classes with at least one
     * annotated method are put here, so an interface without any is scanned again on every
     * createProxy call.
     */
    public static final Map<Class<?>, Set<String>> uiThreadMethodCache = new ConcurrentHashMap<Class<?>, Set<String>>();

    public static ChangeQuickRedirect changeQuickRedirect;

    public Object target;
    /**
     * Holds method names, not signatures, so an overload of an annotated method is redirected as
     * well, because invoke matches by name.
     */
    public Set<String> uiThreadMethods;
    public boolean logEnabled;

    public static Object createProxy(Object target, Class<?> clz) {
        // Every guarded method in this file works the same way: when PatchProxy.isSupport reports
        // a redirect for this method id, the call goes to PatchProxy.accessDispatch and its result
        // replaces the body below.
        if (PatchProxy.isSupport(new Object[]{target, clz}, null, changeQuickRedirect, 4835704)) {
            return PatchProxy.accessDispatch(new Object[]{target, clz}, null, changeQuickRedirect, 4835704);
        }
        // Passing false keeps per-call debug logging off for proxies made here.
        return createProxyInternal(target, clz, false);
    }

    private static Object createProxyInternal(Object target, Class<?> clz, boolean logEnabled) {
        if (PatchProxy.isSupport(new Object[]{target, clz, (byte) 0}, null, changeQuickRedirect, 3662111)) {
            return PatchProxy.accessDispatch(new Object[]{target, clz, (byte) 0}, null, changeQuickRedirect, 3662111);
        }

        // Null input yields null rather than a proxy.
        if (target == null || clz == null) {
            return null;
        }

        if (hasUIThreadMethods(clz)) {
            UIThreadInsurer insurer = new UIThreadInsurer(target, clz, logEnabled);
            // The proxy implements only clz, so callers must use it through that interface, and it
            // is defined in the target's class loader.
            target = Proxy.newProxyInstance(target.getClass().getClassLoader(), new Class[]{clz}, insurer);
        }
        return target;
    }

    private static boolean hasUIThreadMethods(Class<?> clz) {
        if (PatchProxy.isSupport(new Object[]{clz}, null, changeQuickRedirect, 5437337)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{clz}, null, changeQuickRedirect, 5437337);
        }

        // A hit means the class had annotated methods, since empty results are never stored.
        if (uiThreadMethodCache.containsKey(clz)) {
            return true;
        }
        Set<String> methodSet = findUIThreadMethods(clz);
        if (methodSet.isEmpty()) {
            return false;
        }
        uiThreadMethodCache.put(clz, methodSet);
        return true;
    }

    private static Set<String> findUIThreadMethods(Class<?> clz) {
        if (PatchProxy.isSupport(new Object[]{clz}, null, changeQuickRedirect, 5026738)) {
            return (Set<String>) PatchProxy.accessDispatch(new Object[]{clz}, null, changeQuickRedirect, 5026738);
        }

        Set<String> uiThreadMethods = new HashSet<>();
        // getMethods returns public methods including those inherited from superinterfaces, so
        // annotations declared on a parent interface count too.
        Method[] methods = clz.getMethods();
        if (methods.length == 0) {
            return uiThreadMethods;
        }
        for (Method method : methods) {
            Annotation[] annotations = method.getAnnotations();
            for (Annotation annotation : annotations) {
                if (annotation instanceof RunInUIThread) {
                    uiThreadMethods.add(method.getName());
                    // One matching annotation is enough; the break skips the rest.
                    break;
                }
            }
        }

        LogUtil.info("[UIThreadInsurer] Interface: " + clz.getName() + ", specialMethods: " + uiThreadMethods);
        return uiThreadMethods;
    }

    private UIThreadInsurer(Object target, Class<?> clz, boolean logEnabled) {
        if (PatchProxy.isSupport(new Object[]{target, clz, logEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14784230)) {
            PatchProxy.accessDispatch(new Object[]{target, clz, logEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14784230);
            return;
        }

        this.target = target;
        this.logEnabled = logEnabled;
        // Uses the cached set when present; a fallback scan here is not written back to the cache.
        uiThreadMethods = uiThreadMethodCache.get(clz);
        if (uiThreadMethods == null) {
            uiThreadMethods = findUIThreadMethods(clz);
        }
    }

    @Override
    public final Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{proxy, method, args}, this, changeQuickRedirect, 7168610)) {
            return PatchProxy.accessDispatch(new Object[]{proxy, method, args}, this, changeQuickRedirect, 7168610);
        }

        // With a null target, every call returns null.
        if (target == null) {
            return null;
        }

        if (logEnabled) {
            String logMessage = "[UIThreadInsurer] objectHashCode=" + target.hashCode()
                    + ", class=" + target.getClass().getName()
                    + ", method=" + method.getName()
                    + ", arguments=" + Arrays.toString(args);
            LogUtil.debug(logMessage);
        }

        // Calls made on the main thread, or to methods without the annotation, run synchronously
        // on the caller's thread.
        if (MainThreadUtils.isMainThread() || !uiThreadMethods.contains(method.getName())) {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the exception the target itself
                // threw.
                throw e.getCause();
            }
        }

        LogUtil.warn("[UIThreadInsurer] Current method(" + method.getName() + ") was called from sub thread! Should call from UIThread!");
        // Void methods are posted and the proxy returns at once, so reflective failures on the
        // main thread are only logged and the caller never sees them.
        if (method.getReturnType().equals(void.class)) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.invoke(target, args);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        logFailure(method, e);
                    }
                }
            });
            return null;
        }

        // Non-void methods block the calling thread until the main thread has run the call; a
        // failure or interrupt is logged and null is returned in place of a result.
        FutureTask<Object> task = new FutureTask<>(new InvokeCallable(target, method, args));
        MainThreadUtils.runOnMainThread(task);
        try {
            return task.get();
        } catch (ExecutionException | InterruptedException e) {
            logFailure(method, e);
        }
        return null;
    }

    private void logFailure(Method method, Exception e) {
        if (PatchProxy.isSupport(new Object[]{method, e}, this, changeQuickRedirect, 10562464)) {
            PatchProxy.accessDispatch(new Object[]{method, e}, this, changeQuickRedirect, 10562464);
            return;
        }

        String errOutput = "[UIThreadInsurer] failed to call method `" + method.getName() + "`, exceptionMessage: " + Log.getStackTraceString(e);
        LogUtil.error(errOutput);
    }

    /**
     * Adapts a reflective call to Callable so it can run inside a FutureTask; anything it throws
     * surfaces from FutureTask.get as an ExecutionException.
     */
    public static final class InvokeCallable implements Callable<Object> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public Object target;
        public Method method;
        public Object[] args;

        public InvokeCallable(Object target, Method method, Object[] args) {
            if (PatchProxy.isSupport(new Object[]{target, method, args}, this, changeQuickRedirect, 16206568)) {
                PatchProxy.accessDispatch(new Object[]{target, method, args}, this, changeQuickRedirect, 16206568);
                return;
            }

            this.target = target;
            this.method = method;
            this.args = args;
        }

        @Override
        public final Object call() throws Exception {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16702309)) {
                return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16702309);
            }

            return method.invoke(target, args);
        }

    }

}
