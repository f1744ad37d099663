/*
 * Wraps Java reflection so methods can be called and fields read by name. Failures inside the
 * helpers are caught and logged through RiskLogger, and the helper returns null, or false for
 * isDianping, instead of throwing. Instance methods are found by findMethod, which walks up the
 * class hierarchy. Fields are read only from the object's own class. Static methods are looked up
 * with getMethod, so they must be public.
 */
package com.meituan.android.risk.mtretrofit.security;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.risk.mtretrofit.logging.RiskLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <b>反射工具类</b>.
 */
public final class ReflectUtils {

    /**
     * Searches from the runtime class upward, stopping before Object, and returns the first
     * declared method whose name and parameter types match exactly. Private methods are found this
     * way, and a subclass declaration wins over its parent's; the result is null when nothing
     * matches.
     */
    private static Method findMethod(Object instance, String methodName, Class<?>... parameterTypes) {
        if (instance != null && !TextUtils.isEmpty(methodName)) {
            for (Class<?> clazz = instance.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
                try {
                    return clazz.getDeclaredMethod(methodName, parameterTypes);
                } catch (Exception e) {
                    // 当前类未声明该方法，继续查找父类
                }
            }
        }
        return null;
    }

    /**
     * 调用instance的methodName对应的方法
     *
     * @param methodName 要调用的方法名称
     * @param instance   真实对象实例
     * @param paramTypes methodName对应的参数类型的class
     * @param paramValue methodName对应的参数
     */
    public static Object invokeObjectMethod(String methodName, Object instance, Class[] paramTypes, Object[] paramValue) {
        // Parameter types and values must have equal length, or null is returned without a lookup.
        // A null result also covers a missing method, a void method and a thrown exception, which
        // callers cannot tell apart.
        if (instance == null || TextUtils.isEmpty(methodName) || paramTypes.length != paramValue.length) {
            return null;
        }
        Object value = null;
        try {
            Method method = findMethod(instance, methodName, paramTypes);
            if (method != null) {
                // setAccessible is needed because findMethod can return methods that are not
                // public.
                method.setAccessible(true);
                value = method.invoke(instance, paramValue);
            }
        } catch (Exception e) {
            RiskLogger.log("invokeObjectMethod", "methodName = " + methodName + ", exception = " + e.toString(), true);
        }
        return value;
    }

    /**
     * 获取Context对象
     */
    public static Context getAppContext() {
        // Asks android.app.ActivityThread for its current instance and then for that instance's
        // system context, all by reflection; any failure yields null with nothing logged.
        Context app = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object at = activityThread.getMethod("currentActivityThread").invoke(activityThread);
            app = (Context) at.getClass().getMethod("getSystemContext").invoke(at);
        } catch (Exception e) {
        }
        return app;
    }

    /**
     * A null context is replaced by getAppContext. The result is an exact package-name comparison,
     * and it is also false when no context is available.
     */
    public static boolean isDianping(Context context) {
        if (context == null) {
            context = getAppContext();
            if (context == null) {
                return false;
            }
        }
        return "com.dianping.v1".equals(context.getPackageName());
    }

    /**
     * 读取对象的字段值
     *
     * @param memberName 字段名
     * @param clazz      对象实例
     */
    public static Object takeObjectField(String memberName, Object clazz) {
        if (clazz == null || TextUtils.isEmpty(memberName)) {
            return null;
        }
        Object object = null;
        try {
            // getDeclaredField looks only at the object's own runtime class, so a field inherited
            // from a superclass is not found; the result is then null after logging.
            Field f = clazz.getClass().getDeclaredField(memberName);
            if (f != null) {
                f.setAccessible(true);
                object = f.get(clazz);
            }
        } catch (Exception e) {
            RiskLogger.log("takeObjectField", "memberName = " + memberName + ", exception = " + e.toString(), true);
        }
        return object;
    }

    /**
     * 调用静态类的无参数静态方法
     *
     * @param className  类名
     * @param methodName 方法名
     */
    public static Object invokeStaticMethod(String className, String methodName) {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Object value = null;
        try {
            // Class.forName throws rather than returning null for an unknown class, so a missing
            // class ends in the catch.
            Class<?> clazz = Class.forName(className);
            if (clazz == null) {
                return null;
            }
            // getMethod finds only public no-argument methods, including inherited ones. Passing
            // the class as the receiver works because the receiver is ignored for static methods.
            Method method = clazz.getMethod(methodName);
            if (method != null) {
                value = method.invoke(clazz);
            }
        } catch (Exception e) {
            RiskLogger.log("invokeStaticMethod", className + "." + methodName + ", exception = " + e.toString(), true);
        }
        return value;
    }

    /**
     * 调用静态类的带参数静态方法
     *
     * @param methodName 方法名
     */
    public static Object invokeStaticMethodWithParam(String className, String methodName, Class<?>[] paramType, Object[] paramValue) {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Object object = null;
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz == null) {
                return null;
            }
            // paramType must match the declared parameter types exactly, and paramValue is passed
            // as the argument array.
            Method method = clazz.getMethod(methodName, paramType);
            if (method != null) {
                object = method.invoke(clazz, paramValue);
            }
        } catch (Exception e) {
            RiskLogger.log("invokeStaticMethodWithParam", className + "." + methodName + ", exception = " + e.toString(), true);
        }
        return object;
    }
}
