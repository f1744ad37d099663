package com.meituan.android.privacy.interfaces;

import java.lang.reflect.Method;

public final class ReflectUtil{
    // Looks up a declared method by name only, so it always resolves the no-argument overload.
    public static Object invokeMethod(
            Object target, String methodName, Object... args) throws Exception {
        Class targetClass = target.getClass();
        // getDeclaredMethod sees only methods declared on the runtime class itself, not inherited
        // ones, and throws NoSuchMethodException otherwise.
        Method djDeclaredMethod = targetClass.getDeclaredMethod(methodName);
        if (!djDeclaredMethod.isAccessible()) {
            djDeclaredMethod.setAccessible(true);
        }
        return djDeclaredMethod.invoke(target,args);
    }
}
