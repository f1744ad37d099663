/*
 * Static view helpers: image visibility and loading, dp-to-pixel conversion, status bar colour and
 * transparency, toolbar sizing below the status bar, screen size, and text measurement.
 * setupToolbar combines dpToPx with getStatusBarHeight, and the timeout dialog's margins also use
 * dpToPx. Every method first hands its arguments and a fixed id to PatchProxy, and returns the
 * dispatched result when that is supported.
 */
package com.drarevel.android.pay.cashier.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drarevel.android.pay.cashier.image.PayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

public final class UiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Atomic counter that starts at 1 and is shared by every caller in the process.
     */
    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static boolean loadImage(ImageView imageView, String str) {
        Object[] objArr = {imageView, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11819769)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11819769)).booleanValue();
        }
        // A null or empty URL hides the view with GONE, so it takes no space, and returns false.
        // Otherwise the view is shown before loading starts, and true only means that a load was
        // requested, not that it succeeded.
        if (TextUtils.isEmpty(str)) {
            imageView.setVisibility(View.GONE);
            return false;
        }
        imageView.setVisibility(View.VISIBLE);
        // The actual loading is left to the component returned by PayManager.getPayInject().
        PayManager.getPayInject().loadImage(str, imageView);
        return true;
    }

    public static int dpToPx(Context context, float f) {
        Object[] objArr = {context, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8496533)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8496533)).intValue();
        }
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. For
        // example, 21dp at density 2.75 is 57.75, plus 0.5 is 58.25, which gives 58. Negative
        // inputs are truncated toward zero instead.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void applyStatusBarColor(Window window, int i) {
        Object[] objArr = {window, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15760317)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15760317);
        } else if (window != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                // On API 23 and above the content is laid out under the status bar with dark icons
                // and the bar is set to transparent; on API 19 to 22 the translucent flag is used
                // instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
            // On API 21 and above, i replaces the transparent colour set above, so on API 23 and
            // above the content still draws under a bar of colour i. On API 19 and 20 only
            // translucency is available and i is ignored, and below API 19 nothing changes.
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(i);
            } else if (Build.VERSION.SDK_INT >= 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13179872)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13179872);
            return;
        }
        Window window = activity.getWindow();
        // On API 21 and above the content extends under the status bar and the current bar colour
        // keeps its RGB with alpha 0; for example, 0xFF3F51B5 becomes 0x003F51B5. Older versions
        // only add the translucent flag.
        if (Build.VERSION.SDK_INT >= 21) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(androidx.core.graphics.ColorUtils.setAlphaComponent(window.getStatusBarColor(), 0));
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setupToolbar(Activity activity, Toolbar toolbar) {
        Object[] objArr = {activity, toolbar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5161414)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5161414);
            return;
        }
        // This requires the toolbar to sit in a LinearLayout and the activity to be an
        // AppCompatActivity; otherwise the casts throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // The height grows by the status bar so the 44dp content sits below the bar once the top
        // padding is added. At density 3 with a 72px bar, this gives 132+72=204px with 72px of top
        // padding.
        layoutParams.height = dpToPx(activity, 44.0f) + getStatusBarHeight(activity);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, getStatusBarHeight(activity), 0, 0);
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(toolbar);
        // The title is hidden, and the navigation icon is cleared at the end, so turning on
        // home-as-up shows no arrow unless a caller sets an icon later.
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            appCompatActivity.getSupportActionBar();
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(null);
    }

    private static int getStatusBarHeight(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12450032)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12450032)).intValue();
        }
        // getIdentifier returns 0 when the platform dimension is missing, and this method then
        // returns 0, so setupToolbar adds no offset.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    public static int getScreenHeight(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 217673)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 217673)).intValue();
        }
        // Returns the pixel height for the current display configuration.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15802726)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15802726)).intValue();
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int[] measureTextSize(TextView textView, String str) {
        Object[] objArr = {textView, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1985401)) {
            return (int[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1985401);
        }
        // Index 0 holds the width of str in the view's paint, truncated to an int. Index 1 holds
        // the bounds height of one fixed sample character, so the height does not depend on str
        // and an empty str still gets a height.
        int[] iArr = new int[2];
        TextPaint paint = textView.getPaint();
        Rect rect = new Rect();
        paint.getTextBounds("\u732b", 0, 1, rect);
        iArr[0] = Float.valueOf(paint.measureText(str)).intValue();
        iArr[1] = rect.height();
        return iArr;
    }
}
