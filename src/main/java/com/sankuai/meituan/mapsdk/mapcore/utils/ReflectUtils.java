package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectUtils {

    public static final ReflectUtils instance = new ReflectUtils();

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object newInstance(String className, Class[] clazzes, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{className, clazzes, objects}, null, changeQuickRedirect, 5741724)) {
            return PatchProxy.accessDispatch(new Object[]{className, clazzes, objects}, null, changeQuickRedirect, 5741724);
        }
        try {
            Constructor<?> classObject = Class.forName(className)
                    .getDeclaredConstructor(clazzes);
            classObject.setAccessible(true);
            return classObject.newInstance(objects);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.toString());
        }
        return null;
    }

    public static Object newInstanceLogged(String className, Class<?>[] clazzes, Object[] objects, boolean toEnableLog) {
        if (PatchProxy.isSupport(new Object[]{className, clazzes, objects, (byte) 1}, null, changeQuickRedirect, 16107631)) {
            return PatchProxy.accessDispatch(new Object[]{className, clazzes, objects, (byte) 1}, null, changeQuickRedirect, 16107631);
        }
        try {
            Constructor<?> classObject = Class.forName(className)
                    .getDeclaredConstructor(clazzes);
            classObject.setAccessible(true);
            return classObject.newInstance(objects);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("failed to create an instance of `" + className + "\n" +
                    Log.getStackTraceString(e));
        }
        return null;
    }

    private static Class loadClass(String className) {
        if (PatchProxy.isSupport(new Object[]{className}, null, changeQuickRedirect, 10147020)) {
            return (Class) PatchProxy.accessDispatch(new Object[]{className}, null, changeQuickRedirect, 10147020);
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ignored) {
        }
        return null;
    }

    /**
     * 获取静态属性的值
     */
    public static Object getStaticField(String className, String fieldName) {
        if (PatchProxy.isSupport(new Object[]{className, fieldName}, null, changeQuickRedirect, 4941347)) {
            return PatchProxy.accessDispatch(new Object[]{className, fieldName}, null, changeQuickRedirect, 4941347);
        }
        try {
            if (loadClass(className) != null) {
                Field field = loadClass(className).getDeclaredField(fieldName);
                field.setAccessible(true);

                return field.get(null);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return 第一个元素 Boolean方法执行是否成功 第二个Object方法执行返回值
     */
    public static Object[] callStaticMethod(final String className, final String methodName, final Class<?>[] returnParamTypes,
                                            final Object[] methodParams, boolean toEnableLog) {

        if (PatchProxy.isSupport(new Object[]{className, methodName, returnParamTypes, methodParams, (byte) 1}, null, changeQuickRedirect, 12313337)) {
            return (Object[]) PatchProxy.accessDispatch(new Object[]{className, methodName, returnParamTypes, methodParams, (byte) 1}, null, changeQuickRedirect, 12313337);
        }
        try {
            final Method method = Class.forName(className).getDeclaredMethod(methodName, returnParamTypes);
            method.setAccessible(true);
            Object object = method.invoke(null, methodParams);
            return new Object[]{true, object};
        } catch (final Exception e) {
            e.printStackTrace();
            LogUtil.error(
                    "[Reflection] callStaticMethod failed!" +
                            " className=" + className + "," +
                            " methodName=" + methodName + "," +
                            " exceptionMessage=" + e + "," +
                            " stackTrace=" + Arrays.toString(e.getStackTrace()));
        }
        return new Object[]{false, null};

    }
}
