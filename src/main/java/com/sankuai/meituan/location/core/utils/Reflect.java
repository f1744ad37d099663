package com.sankuai.meituan.location.core.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads and sets fields and calls no-argument methods by name through reflection: a static field
 * of a class named by its full name, or a field or method of an object (private ones too, in the
 * class or its superclasses).
 */
public final class Reflect {

    private Reflect() {
    }

    public static Object getStaticProp(String className, String fieldName) throws Exception {
        Field field = findField(Class.forName(className), fieldName);
        return field.get(null);
    }

    public static Object getObjProperty(Object obj, String fieldName) throws Exception {
        Field field = findField(obj.getClass(), fieldName);
        return field.get(obj);
    }

    public static void setObjProperty(Object obj, String fieldName, Object value) throws Exception {
        Field field = findField(obj.getClass(), fieldName);
        field.set(obj, value);
    }

    public static Object invokeMethod(Object obj, String methodName) throws Exception {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName);
                method.setAccessible(true);
                return method.invoke(obj);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(methodName);
    }

    private static Field findField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
