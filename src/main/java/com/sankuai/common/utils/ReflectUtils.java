package com.sankuai.common.utils;

import java.lang.reflect.Field;

/**
 * Reflection helpers: a field's value set by its name, looked up on the object's class and then on
 * its superclasses.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    // False when no class of the object declares the field or the value can't be set there
    public static boolean setFieldValue(Object object, String fieldName, Object value) {
        if (object == null || fieldName == null) {
            return false;
        }
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, value);
                return true;
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
