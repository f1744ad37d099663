package com.sankuai.meituan.serviceloader;

import java.lang.reflect.Constructor;

/**
 * Makes a service instance from its class name: with the constructor that takes as many
 * arguments as are given (and fits them), else with the no-argument one. Null when neither works.
 */
public final class ServiceInstantiator {
    private ServiceInstantiator() {
    }

    public static Object createInstance(ClassLoader classLoader, String className, Object... args) {
        try {
            Class<?> clazz = Class.forName(className, true, classLoader);
            if (args != null && args.length > 0) {
                for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
                    if (constructor.getParameterTypes().length == args.length && fits(constructor.getParameterTypes(), args)) {
                        constructor.setAccessible(true);
                        return constructor.newInstance(args);
                    }
                }
            }
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isPrimitive() && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
