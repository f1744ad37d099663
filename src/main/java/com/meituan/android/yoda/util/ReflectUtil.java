/*
 * Reflection helpers that fail quietly. One reads a field's value from an object, bypassing access
 * checks. The other tests whether a class name can be loaded. Both return null or false on bad
 * input or failure instead of throwing.
 */
package com.meituan.android.yoda.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class ReflectUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T reflectGetValue(Object obj, Class cls, String str) {
        Object obj2;
        ChangeQuickRedirect changeQuickRedirect = ReflectUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{obj, cls, str}, null, changeQuickRedirect, 5528542)) {
            return (T) PatchProxy.accessDispatch(new Object[]{obj, cls, str}, null, changeQuickRedirect, 5528542);
        } else if (obj == null || cls == null || TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                // getDeclaredField finds only fields declared on cls itself, not inherited ones.
                // So obj must be an instance of cls and the field must be declared there;
                // otherwise the catch yields null.
                Field field = cls.getDeclaredField(str);
                field.setAccessible(true);
                obj2 = field.get(obj);
            } catch (Throwable th) {
                th.printStackTrace();
                obj2 = null;
            }
            // The cast to T is unchecked, so a mismatched type fails with ClassCastException at
            // the caller's assignment.
            return (T) obj2;
        }
    }

    public static boolean isClassExist(String str) {
        ChangeQuickRedirect changeQuickRedirect = ReflectUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 5432127)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 5432127)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            try {
                if (Class.forName(str) != null) {
                    return true;
                }
            } catch (Exception e) {
            }
            return false;
        }
    }
}
