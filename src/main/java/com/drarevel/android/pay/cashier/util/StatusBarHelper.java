/*
 * Two static helpers that change how an activity's window looks. One lets content draw under a
 * fully transparent status bar with light-bar styling. The other turns an opaque activity
 * translucent by calling Activity's hidden convertToTranslucent through reflection. It picks the
 * method signature and arguments by SDK level. Any failure in that reflective path is printed and
 * swallowed, so the activity is left as it was.
 */
package com.drarevel.android.pay.cashier.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

/**
 * Status bar helper class which provides utility methods to handle transparent status bars.
 */
public final class StatusBarHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set the status bar to be transparent.
     *
     * @param activity The activity to modify the status bar.
     */
    public static void setStatusBarTransparent(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 6516336)){
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 6516336);
            return;
        }
        if (activity == null) {
            return;
        }
        // Below Lollipop this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only with FLAG_TRANSLUCENT_STATUS cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so these steps go together.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar.
            // LIGHT_STATUS_BAR asks for dark status-bar icons on API 23 and later.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Make the activity translucent.
     *
     * @param activity The activity to make translucent.
     */
    public static void makeActivityTranslucent(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 5497142)){
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 5497142);
            return;
        }
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener type is a nested class of Activity found by name. If several match, the
            // last one found is used.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Activity.class.getDeclaredMethods();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
                method.setAccessible(true);
                // Before Android 5.0: convertToTranslucent(listener) with a null listener
                method.invoke(activity, new Object[]{null});
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Above Android 14: convertToTranslucent(listener, options) with null options
                    Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
                    method.setAccessible(true);
                    method.invoke(activity, null, null);
                } else {
                    // Android 5.0 to 14: pass the activity's own ActivityOptions
                    Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
                    getActivityOptions.setAccessible(true);
                    // This fetches the activity's own launch options, which are passed back to
                    // convertToTranslucent below.
                    Object options = getActivityOptions.invoke(activity);

                    Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
                    convertToTranslucent.setAccessible(true);
                    convertToTranslucent.invoke(activity, null, options);
                }
            }
        } catch (final Throwable t) {
            // Reflection errors on hidden methods, such as a missing method or denied access, all
            // end here and leave the window opaque.
            t.printStackTrace();
        }
    }
}
