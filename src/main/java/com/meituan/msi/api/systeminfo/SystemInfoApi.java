package com.meituan.msi.api.systeminfo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.meituan.msi.util.ScreenUtils;

/**
 * Reads the window and screen metrics that the system-info APIs and the window-change event
 * answer.
 */
public final class SystemInfoApi {
    /** Hears the window metrics each time they are read. */
    public interface WindowInfoListener {
        void onWindowInfo(WindowInfoChangeResponse info);
    }

    private SystemInfoApi() {
    }

    /**
     * The window metrics of {@code context} (an activity's content window, else the whole
     * display), in the configuration given (null: the context's current one). {@code pageId} is
     * the asking page, -1 for none. Null without a context.
     */
    public static WindowInfoChangeResponse getWindowInfo(Context context, WindowInfoListener listener, int pageId,
            Configuration newConfig) {
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        Configuration config = newConfig != null ? newConfig : resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics real = ScreenUtils.getRealDisplayMetrics(context);
        float density = metrics.density > 0 ? metrics.density : 1f;
        int windowWidthPx = metrics.widthPixels;
        int windowHeightPx = metrics.heightPixels;
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            View content = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            if (content != null && content.getWidth() > 0 && content.getHeight() > 0) {
                windowWidthPx = content.getWidth();
                windowHeightPx = content.getHeight();
            }
        }
        WindowInfoChangeResponse info = new WindowInfoChangeResponse();
        info.pixelRatio = density;
        info.screenWidth = Math.round(real.widthPixels / density);
        info.screenHeight = Math.round(real.heightPixels / density);
        info.windowWidth = Math.round(windowWidthPx / density);
        info.windowHeight = Math.round(windowHeightPx / density);
        info.orientation = ScreenUtils.getOrientationName(config.orientation);
        WindowInfoChangeResponse.MTWindowInfo mt = new WindowInfoChangeResponse.MTWindowInfo();
        mt.softMenuBarHeight = Math.max(0, real.heightPixels - metrics.heightPixels);
        mt.softMenuBarEnabled = mt.softMenuBarHeight > 0;
        mt.realWindowHeight = windowHeightPx;
        mt.screenFontScale = config.fontScale;
        mt.windowFontScale = metrics.scaledDensity / density;
        mt.windowPixelRatio = density;
        info._mt = mt;
        if (listener != null) {
            listener.onWindowInfo(info);
        }
        return info;
    }
}
