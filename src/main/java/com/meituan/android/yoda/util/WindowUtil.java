/*
 * Reads the default display's current rotation and size through the WindowManager obtained from a
 * Context. Both methods return a fallback for a null context: ROTATION_0 from the first and null
 * from the second.
 */
package com.meituan.android.yoda.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Surface;
import android.view.WindowManager;

public class WindowUtil {
    /**
     * 获取屏幕方向
     *
     * @param context context对象
     *
     * @return example: Surface.ROTATION_0
     */
    public static int getWindowDisplayOrientation(Context context) {
        // ROTATION_0 is returned when the context, WindowManager or display is unavailable.
        int screenOrientation = Surface.ROTATION_0;
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null && windowManager.getDefaultDisplay() != null) {
                screenOrientation = windowManager.getDefaultDisplay().getRotation();
            }
        }
        return screenOrientation;
    }

    public static Point getWindowSize(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
            // Display.getSize fills this point in pixels.
            Point size = new Point();
            // target LEVEL 13
            windowManager.getDefaultDisplay().getSize(size);
            return size;
        }
        // Callers must handle null when no context is given.
        return null;
    }
}
