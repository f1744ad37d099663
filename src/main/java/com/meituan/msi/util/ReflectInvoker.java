/*
 * Looks up a method by name and parameter types with reflection and invokes it after making it
 * accessible, so private methods can be called. invokeMethodByName resolves the class from its
 * name and delegates to invokeMethod. Lookup and invocation failures are printed and become null;
 * only an unknown class name is thrown, as ClassNotFoundException.
 */
package com.meituan.msi.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public final class ReflectInvoker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T invokeMethodByName(String className, String methodName, Object classInstance, Class<?>[] params, Object[] values) throws ClassNotFoundException {
        Object[] args = {className, methodName, null, params, values};
        ChangeQuickRedirect changeQuickRedirect = ReflectInvoker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5742835)) {
            return (T) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5742835);
        }
        // static methods only: the instance is always passed as null
        return invokeMethod(Class.forName(className), methodName, null, params, values);
    }

    public static <T> T invokeMethod(Class clazz, String methodName, Object classInstance, Class<?>[] params, Object[] values) {
        Object[] args = {clazz, methodName, classInstance, params, values};
        ChangeQuickRedirect changeQuickRedirect = ReflectInvoker.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11353002)) {
            return (T) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11353002);
        }
        Method method = null;
        try {
            // getDeclaredMethod sees only methods declared on this class, not inherited ones; a
            // null class or a failed lookup leaves method null.
            method = clazz != null ? clazz.getDeclaredMethod(methodName, params) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (method != null) {
            try {
                method.setAccessible(true);
                return (T) method.invoke(classInstance, values);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
