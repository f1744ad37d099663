/*
 * Adjusts an activity's system bars and window mode: status bar transparency and colour, an
 * immersive mode that hides the bars and action bars and extends into the display cutout, and
 * translucent window conversion through reflection on hidden Activity methods. It also keeps React
 * Native's cached DisplayMetrics in step with the current screen size and orientation. No method
 * keeps state of its own; each acts only on the activity or context passed in. The reflection
 * helpers catch every Throwable, so an unsupported platform raises no exception for the caller.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

public final class StatusBarUtils {

    /**
     * 设置透明状态栏, 仅在SDK_INT>=21时生效
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For setStatusBarColor below to apply, the window must not have
            // FLAG_TRANSLUCENT_STATUS and must have FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 设置以下参数，状态栏内容会覆盖到Activity上
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The status bar's colour (from Android 5 on; earlier systems keep theirs).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window flag must be set first, or the colour is ignored. Below API 21 nothing
            // happens at all.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 通过反射将Activity转换为透明(translucent)窗口
     */
    public static void makeTranslucent(Activity activity) {
        try {
            Class[] classes = Activity.class.getDeclaredClasses();

            Class translucent_listen_interface = null;
            // Scans Activity's nested types for the hidden listener interface. If several match,
            // the last one found is used; if none match, the parameter type stays null.
            for (Class temp : classes) {
                if (temp.getSimpleName().contains("TranslucentConversionListener")) {
                    translucent_listen_interface = temp;
                }
            }

            Method[] methods = Activity.class.getDeclaredMethods();

            // The hidden signature differs by API level: below 21 it takes only the listener, and
            // otherwise it also takes ActivityOptions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Method m_convert1 = Activity.class.getDeclaredMethod("convertToTranslucent", translucent_listen_interface);
                m_convert1.setAccessible(true);
                m_convert1.invoke(activity, (Object)null);
            }
            else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Method m_convert1 = Activity.class.getDeclaredMethod("convertToTranslucent", translucent_listen_interface, ActivityOptions.class);
                m_convert1.setAccessible(true);
                m_convert1.invoke(activity, (Object)null, (Object)null);
            }
            else {
                // 先获取当前的ActivityOptions
                Method m_op = Activity.class.getDeclaredMethod("getActivityOptions");
                m_op.setAccessible(true);
                // The activity's own options are fetched reflectively and passed on as the second
                // argument.
                Object loc_options = m_op.invoke(activity);

                Method m_convert2 = Activity.class.getDeclaredMethod("convertToTranslucent", translucent_listen_interface, ActivityOptions.class);
                m_convert2.setAccessible(true);
                m_convert2.invoke(activity, (Object)null, loc_options);
            }

        } catch (Throwable t) {
            // Any failure, including a missing hidden method, is only printed, and the caller gets
            // no signal.
            t.printStackTrace();
        }

    }

    /**
     * 切换沉浸式模式, 同时隐藏或显示标题栏, 并在9.0及以上设置刘海屏模式
     *
     * @param activity Activity
     * @param defaultNavigationBarColor 非沉浸式时使用的systemUiVisibility标志, 沉浸式时与沉浸式标志合并
     * @param shouldTransparentNavigationBar 是否进入沉浸式模式
     */
    public static void setImmersiveMode(Activity activity, int defaultNavigationBarColor, boolean shouldTransparentNavigationBar) {
        if (activity == null) return;

        Window mWindow = activity.getWindow();

        if (mWindow == null) return;

        View mDecorView = mWindow.getDecorView();

        android.app.ActionBar mActionBar = activity.getActionBar();

        ActionBar mAppCompatActionBar = null;
        if (activity instanceof AppCompatActivity) {
            mAppCompatActionBar = ((AppCompatActivity)activity).getSupportActionBar();
        }

        // Clamps the flag word at zero so a negative value adds no bits. Without this, -1 would
        // set every flag once ORed below.
        defaultNavigationBarColor = Math.max(defaultNavigationBarColor, 0);

        if (shouldTransparentNavigationBar) {
            int paramsMask = defaultNavigationBarColor
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

            // Together these flags hide the status and navigation bars and lay content out behind
            // them. IMMERSIVE_STICKY lets a swipe reveal the bars only temporarily.
            mDecorView.setSystemUiVisibility(paramsMask);

            //隐藏标题栏
            if (mActionBar != null && mActionBar.isShowing()) {
                mActionBar.hide();
            }

            if (mAppCompatActionBar != null && mAppCompatActionBar.isShowing()) {
                //hide
                mAppCompatActionBar.hide();
            }

            //android 9.0及以上的版本中对于维持刘海屏样式的设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = mWindow.getAttributes();
                // Attributes are written back only when the mode differs, which avoids a redundant
                // window update on repeated calls.
                if (attributes.layoutInDisplayCutoutMode != LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES) {
                    attributes.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    mWindow.setAttributes(attributes);
                }
            }

        } else {
            // Leaving immersive mode replaces the whole visibility word with the caller's flags,
            // which drops every immersive bit added above.
            mDecorView.setSystemUiVisibility(defaultNavigationBarColor);

            //恢复标题栏展示
            if (mActionBar != null && !mActionBar.isShowing()) {
                mActionBar.show();
            }

            if (mAppCompatActionBar != null && !mAppCompatActionBar.isShowing()) {
                mAppCompatActionBar.show();
            }

            //android 9.0及以上的版本中对于维持刘海屏样式的设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = mWindow.getAttributes();
                // Restores the default cutout handling, undoing the short-edges mode set when
                // entering immersive mode.
                if (attributes.layoutInDisplayCutoutMode != LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT) {
                    attributes.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT; 
                    mWindow.setAttributes(attributes);
                }
            }
        }
    }

    // 屏幕尺寸或横竖屏状态与已缓存的DisplayMetrics不一致时重新初始化
    public static void updateScreenMetrics(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Portrait here means width strictly less than height, so a square screen counts as
        // landscape.
        boolean isOldPortrait = metrics.widthPixels < metrics.heightPixels;

        DisplayMetrics oldDisplayMetrics = com.facebook.react.uimanager.DisplayMetricsHolder.getWindowDisplayMetrics();
        DisplayMetrics oldFontsDisplayMetrics = com.facebook.react.uimanager.DisplayMetricsHolder.getScreenDisplayMetrics();
        // If either cached metrics object is missing, initDisplayMetrics(context) is called without comparing
        // anything.
        if (oldDisplayMetrics == null || oldFontsDisplayMetrics == null) {
            com.facebook.react.uimanager.DisplayMetricsHolder.initDisplayMetrics(context);
            return;
        }
        boolean isOldOldPortrait = oldDisplayMetrics.widthPixels < oldDisplayMetrics.heightPixels;
        boolean isOldFontPortrait = oldFontsDisplayMetrics.widthPixels < oldFontsDisplayMetrics.heightPixels;

        // For example, cached window metrics of 1080x2340 against current metrics of 2340x1080 set
        // changed. Even with equal sizes, a reinit also happens when the cached window and screen
        // metrics disagree on orientation, or when the cached screen orientation differs from the
        // current one.
        boolean changed = metrics.widthPixels != oldDisplayMetrics.widthPixels
                || metrics.heightPixels != oldDisplayMetrics.heightPixels;
        if (changed || isOldOldPortrait != isOldFontPortrait || isOldFontPortrait != isOldPortrait) {
            com.facebook.react.uimanager.DisplayMetricsHolder.initDisplayMetrics(context);
        }
    }

    /**
     * 通过反射退出透明(translucent)窗口模式
     *
     * @param activity
     * @return 调用成功返回true
     */
    public static boolean exitTranslucent(Activity activity) {
        try {
            // Returns true only when the hidden method exists and runs. Any Throwable, including a
            // missing method, yields false instead of propagating.
            Method m_convert_back = Activity.class.getDeclaredMethod("convertFromTranslucent");     //convertFromTranslucent
            m_convert_back.setAccessible(true);
            m_convert_back.invoke(activity);

            return true;

        } catch (Throwable t) {
            return false;
        }
    }
}
