/*
 * Reflection helpers that set a field or call a method, private ones included, by opening access
 * with setAccessible. invokeMethod and invokeMethodWithClass take parameter types from the
 * arguments' runtime classes. findMethod matches those types against declared methods by name,
 * count and per-parameter compatibility, and isPrimitiveMatch lets a wrapper class stand for its
 * primitive. Only members declared on the examined class itself are searched.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void setField(Object object, String fieldName, Object fieldValue) throws Exception {
        if (PatchProxy.isSupport(new Object[]{object, fieldName, fieldValue}, null, changeQuickRedirect, 2080424)) {
            PatchProxy.accessDispatch(new Object[]{object, fieldName, fieldValue}, null, changeQuickRedirect, 2080424);
        } else {
            setFieldWithClass(null, object, fieldName, fieldValue);
        }
    }


    private static void setFieldWithClass(Class<?> clazz, Object object, String fieldName, Object fieldValue) throws Exception {
        if (PatchProxy.isSupport(new Object[]{null, object, fieldName, fieldValue}, null, changeQuickRedirect, 7304570)) {
            PatchProxy.accessDispatch(new Object[]{null, object, fieldName, fieldValue}, null, changeQuickRedirect, 7304570);
            return;
        }
        // A non-null object's runtime class wins over clazz. setField passes a null clazz, so
        // there the object must be non-null. With a null object, the field on clazz is set as a
        // static field.
        Class<?> sourceClass = object != null ? object.getClass() : clazz;
        // getDeclaredField looks only at this exact class, so a field inherited from a superclass
        // throws NoSuchFieldException.
        Field targetField = sourceClass.getDeclaredField(fieldName);
        targetField.setAccessible(true);
        targetField.set(object, fieldValue);
    }


    private static Method findMethod(Class<?> type, String methodName, Class<?>... argTypes) throws Exception {
        if (PatchProxy.isSupport(new Object[]{type, methodName, argTypes}, null, changeQuickRedirect, 4258478)) {
            return (Method) PatchProxy.accessDispatch(new Object[]{type, methodName, argTypes}, null, changeQuickRedirect, 4258478);
        }
        Method targetMethod = null;
        if (type == null) {
            throw new IllegalArgumentException("type cannot be null");
        }

        int argCount = argTypes.length;
        // With no argument types, getDeclaredMethod finds the zero-parameter method by name and
        // throws NoSuchMethodException itself if there is none.
        if (argCount == 0) {
            targetMethod = type.getDeclaredMethod(methodName);
        } else {
            // The first declared method whose name, parameter count and every parameter match is
            // taken. A parameter matches when it is assignable from the argument class or is its
            // primitive or wrapper twin, so a declared int accepts Integer.class.
            for (Method method : type.getDeclaredMethods()) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (method.getName().equals(methodName) && parameterTypes.length == argCount) {
                    int i = 0;
                    for (i = 0; i < argCount; i++) {
                        if (!(isPrimitiveMatch(parameterTypes[i], argTypes[i]) ||
                                parameterTypes[i].isAssignableFrom(argTypes[i]))) {
                            break;
                        }
                    }
                    // i reaches argCount only when no parameter broke the loop.
                    if (i == argCount) {
                        targetMethod = method;
                        break;
                    }
                }
            }
        }

        if (targetMethod == null) {
            // The message lists the wanted types, e.g. foo(class java.lang.String, class
            // java.lang.Integer).
            String args = Arrays.toString(argTypes);
            args = args.replace("[", "(").replace("]", ")");
            throw new NoSuchMethodException(methodName + args);
        }

        return targetMethod;
    }


    private static boolean isPrimitiveMatch(Class<?> first, Class<?> second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, null, changeQuickRedirect, 16765661)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{first, second}, null, changeQuickRedirect, 16765661)).booleanValue();
        }
        // Beyond identical classes, a pair matches only as wrapper and primitive of the same kind
        // among int, float, long, byte, double and boolean. char and short pairs don't match, and
        // neither does widening such as int to long.
        if (first == second) {
            return true;
        }

        if ((first == Integer.class && second == int.class) || (second == Integer.class && first == int.class)) {
            return true;
        }

        if ((first == Float.class && second == float.class) || (second == Float.class && first == float.class)) {
            return true;
        }

        if ((first == Long.class && second == long.class) || (second == Long.class && first == long.class)) {
            return true;
        }

        if ((first == Byte.class && second == byte.class) || (second == Byte.class && first == byte.class)) {
            return true;
        }

        if ((first == Double.class && second == double.class) || (second == Double.class && first == double.class)) {
            return true;
        }

        if ((first == Boolean.class && second == boolean.class) || (second == Boolean.class && first == boolean.class)) {
            return true;
        }


        return false;
    }


    public static <T> T invokeMethod(Object object, String methodName, Object... args) throws Exception {
        if (PatchProxy.isSupport(new Object[]{object, methodName, args}, null, changeQuickRedirect, 11715958)) {
            return (T) PatchProxy.accessDispatch(new Object[]{object, methodName, args}, null, changeQuickRedirect, 11715958);
        }
        return invokeMethodWithClass(null, object, methodName, args);
    }


    public static <T> T invokeMethodWithClass(Class<?> clazz, Object object, String methodName, Object... args) throws Exception {
        if (PatchProxy.isSupport(new Object[]{clazz, object, methodName, args}, null, changeQuickRedirect, 3615177)) {
            return (T) PatchProxy.accessDispatch(new Object[]{clazz, object, methodName, args}, null, changeQuickRedirect, 3615177);
        }
        // An explicit clazz is kept even when an object is given, so the method can be looked up
        // on another class, such as a superclass. With neither clazz nor object, findMethod
        // rejects the null type.
        if (object != null && clazz == null) {
            clazz = object.getClass();
        }
        Class[] parameterTypes = new Class[args.length];

        for (int i = 0; i < args.length; i++) {
            // Each argument's runtime class stands for its parameter type, so every argument must
            // be non-null.
            parameterTypes[i] = args[i].getClass();
        }

        Method m = findMethod(clazz, methodName, parameterTypes);
        m.setAccessible(true);
        // The unchecked cast to T fails only at the caller, as a ClassCastException.
        return (T) m.invoke(object, args);
    }
}
