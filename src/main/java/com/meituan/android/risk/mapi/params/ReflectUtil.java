/*
 * Reflection helpers that IdentityProvider and RequestParams use to reach classes that may be
 * absent from the app. They cover instance method calls, declared-field reads, static calls with
 * and without parameters, a package-name check, and obtaining the system Context from
 * ActivityThread. The reflective helpers catch Exception inside their bodies and return null
 * instead, so callers test results rather than catch. All of them except getSystemContext log the
 * failure through RiskLogger.
 */
package com.meituan.android.risk.mapi.params;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.risk.mapi.log.RiskLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtil {
	/**
	 * 根据方法名调用该对象的某个方法
	 */
	public static Object invokeObjectMethod(String methodName, Object object, Class[] parameterTypes, Object[] args) {
		if (PatchProxy.isSupport(new Object[] {methodName, object, parameterTypes, args}, null, changeQuickRedirect, 906684)) {
			return PatchProxy.accessDispatch(new Object[] {methodName, object, parameterTypes, args}, null, changeQuickRedirect, 906684);
		}
		// Mismatched array lengths return null before any lookup. parameterTypes and args must be
		// non-null, because their lengths are read outside the try; IdentityProvider passes empty
		// arrays for no-argument calls.
		if (object == null || TextUtils.isEmpty(methodName) || parameterTypes.length != args.length) {
			return null;
		}

		try {
			// findMethod walks up the superclass chain, so a method declared on a parent class can
			// be found even if it is not public.
			Method method = findMethod(object, methodName, parameterTypes);
			if (method != null) {
				// Needed so that private or package-private methods found by findMethod can be
				// invoked.
				method.setAccessible(true);
				// The return value is passed back unchanged. A void method therefore yields null,
				// which looks the same as a failure.
				return method.invoke(object, args);
			}
		} catch (Exception e) {
			RiskLogger.log("invokeObjectMethod", "methodName = " + methodName + ", exception = " + e.toString(), true);
		}

		return null;
	}

	/**
	 * 传入成员名,获取成员值
	 */
	public static Object getObjectField(String memberName, Object object) {
		if (PatchProxy.isSupport(new Object[] {memberName, object}, null, changeQuickRedirect, 11045226)) {
			return PatchProxy.accessDispatch(new Object[] {memberName, object}, null, changeQuickRedirect, 11045226);
		}
		if (object == null || TextUtils.isEmpty(memberName)) {
			return null;
		}

		try {
			// getDeclaredField sees only fields declared on the runtime class itself, not
			// inherited ones. A missing field throws NoSuchFieldException, which is logged and
			// becomes null.
			Field member = object.getClass().getDeclaredField(memberName);
			if (member != null) {
				member.setAccessible(true);
				return member.get(object);
			}
		} catch (Exception e) {
			RiskLogger.log("takeObjectField", "memberName = " + memberName + ", exception = " + e.toString(), true);
		}
		return null;
	}

    public static Object invokeStaticMethod(String fullClassName, String methodName) {
		if (PatchProxy.isSupport(new Object[] {fullClassName, methodName}, null, changeQuickRedirect, 1884038)) {
			return PatchProxy.accessDispatch(new Object[] {fullClassName, methodName}, null, changeQuickRedirect, 1884038);
		}
		if (TextUtils.isEmpty(fullClassName) || TextUtils.isEmpty(methodName)) {
			return null;
		}

		Object result = null;

		try {
			Class<?> clz = Class.forName(fullClassName);
			if (clz != null) {
				// getMethod finds only public no-argument methods, inherited ones included.
				// Method.invoke ignores the receiver for static methods, so passing clz is
				// harmless.
				Method method = clz.getMethod(methodName);
				if (method != null) {
					result = method.invoke(clz);
				}
			}
		} catch (Exception e) {
			RiskLogger.log("invokeStaticMethod", fullClassName + "." + methodName + ", exception = " + e.toString(), true);
		}

        return result;
    }

    public static Object invokeStaticMethodWithParams(String fullClassName, String methodName, Class[] paraType, Object[] objects) {
		if (PatchProxy.isSupport(new Object[] {fullClassName, methodName, paraType, objects}, null, changeQuickRedirect, 12956438)) {
			return PatchProxy.accessDispatch(new Object[] {fullClassName, methodName, paraType, objects}, null, changeQuickRedirect, 12956438);
		}
		if (TextUtils.isEmpty(fullClassName) || TextUtils.isEmpty(methodName)) {
			return null;
		}

		Object result = null;
		try {
			Class<?> clz = Class.forName(fullClassName);
			if (clz != null) {
				// paraType must match the declared parameter types exactly; a subtype or boxed
				// type throws NoSuchMethodException, which is logged and becomes null.
				Method method = clz.getMethod(methodName, paraType);
				if (method != null) {
					result = method.invoke(clz, objects);
				}
			}
		} catch (Exception e) {
			RiskLogger.log("invokeStaticMethodWithParam", fullClassName + "." + methodName + ", exception = " + e.toString(), true);
		}

		return result;
	}

    // 沿父类链查找声明的方法
    private static Method findMethod(Object instance, String methodName, Class<?>... parameterTypes) {
		if (PatchProxy.isSupport(new Object[] {instance, methodName, parameterTypes}, null, changeQuickRedirect, 2964913)) {
			return (Method) PatchProxy.accessDispatch(new Object[] {instance, methodName, parameterTypes}, null, changeQuickRedirect, 2964913);
		}
		if (instance == null || TextUtils.isEmpty(methodName)) {
            return null;
        }

        Class<?> clazz = instance.getClass();
        // Each class is tried with getDeclaredMethod, and any exception moves the search to the
        // superclass. The loop stops before Object, so methods declared only on Object are never
        // returned.
        while (clazz != Object.class)
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }

        return null;
    }


	/**
	 * 根据包名判断是否是：com.dianping.v1
	 */
	public static boolean isDianpingApp(Context context) {
		if (PatchProxy.isSupport(new Object[] {context}, null, changeQuickRedirect, 6294944)) {
			return (boolean) PatchProxy.accessDispatch(new Object[] {context}, null, changeQuickRedirect, 6294944);
		}
		// A null context is replaced with the system Context. Any other package name, null
		// included, gives false.
		if (context == null) {
			context = getSystemContext();
			if (context == null) return false;
		}
		return "com.dianping.v1".equals(context.getPackageName());
	}

	/**
	 * 获取系统的Context
	 */
	public static Context getSystemContext() {
		if (PatchProxy.isSupport(new Object[] {}, null, changeQuickRedirect, 4878739)) {
			return (Context) PatchProxy.accessDispatch(new Object[] {}, null, changeQuickRedirect, 4878739);
		}
		Context context = null;
		try {
			// Calls ActivityThread.currentActivityThread() and then its getSystemContext() by
			// reflection. A null thread object makes the second call throw NullPointerException;
			// that failure, like any other, leaves context null and is not logged.
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Object currentActivityThread = activityThread.getMethod("currentActivityThread").invoke(activityThread);
			context = (Context) currentActivityThread.getClass().getMethod("getSystemContext").invoke(currentActivityThread);
		} catch (Exception e) {
		}
		return context;
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}
