/*
 * On API level 26 only, checks through reflection whether an activity's window style is
 * translucent or floating, and if so resets the orientation stored in the activity's mActivityInfo
 * to unspecified. fixOrientation applies that reset, while isOrientationAllowed returns false in
 * the same case so callers can skip orientation requests. Both rely on the shared isTranslucent
 * check. Every method first offers its call to PatchProxy through the shared changeQuickRedirect
 * field.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityOrientationUtil {

    // Android 8.0 (API 26) 上透明或浮动的Activity将屏幕方向置为未指定
    public static void fixOrientation(Activity activity) {
        Object[] objArr = {activity};
        // When isSupport is true, accessDispatch handles the call and the body is skipped; every
        // method here opens with the same guard.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4042443)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4042443);
            return;
        }
        // Matches exactly 26, so other API levels leave the activity untouched.
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucent(activity)) {
                setUnspecifiedOrientation(activity);
            }
        }
    }

    public static boolean isOrientationAllowed(Activity activity) {
        Object[] objArr = {activity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13338697)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13338697);
        }
        // Returns true on any other API level. On 26, a reflection failure inside isTranslucent
        // yields false there, so this still returns true.
        return !(Build.VERSION.SDK_INT == 26 && isTranslucent(activity));
    }

    // 通过反射修改Activity的mActivityInfo中的屏幕方向
    private static boolean setUnspecifiedOrientation(Activity activity) {
        Object[] objArr = {activity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8446106)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8446106);
        }
        try {
            // The field is declared on Activity itself, so looking it up on Activity.class works
            // for any subclass. The ActivityInfo object is changed in place.
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(activity);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure is printed and reported as false.
            return false;
        }
    }

    // 通过反射调用隐藏的ActivityInfo.isTranslucentOrFloating判断窗口是否透明或浮动
    private static boolean isTranslucent(Activity activity) {
        boolean isTranslucent = false;
        Object[] objArr = {activity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12490668)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12490668);
        }
        TypedArray typedArray = null;
        try {
            // Reads the internal Window styleable array by reflection so the theme's window
            // attributes can be passed to the hidden check.
            typedArray = activity.obtainStyledAttributes(
                    (int[]) Class.forName("com.android.internal.R$styleable")
                            .getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod(
                    "isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            // Called statically with a null receiver. On any exception isTranslucent stays false.
            isTranslucent = (Boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled on both paths, and still null if obtainStyledAttributes threw.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        return isTranslucent;
    }

    /**
     * Static handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
