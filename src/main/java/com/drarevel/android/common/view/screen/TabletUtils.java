/*
 * Decides whether the device counts as a tablet by converting the display's shortest side to dp
 * and comparing it with 600; it also offers related screen-size helpers. isTablet passes the
 * activity's current configuration to isTabletWithConfig, which first checks Build.MODEL and
 * Build.DEVICE against a fixed model list. A listed device is judged only by its real display
 * size. Any other device must pass the density test on the physical display size and also have a
 * configuration width of at least 600 dp. findActivity unwraps context wrappers to reach an
 * activity, and the remaining helpers report the screen width in pixels or whether it reaches 400
 * dp.
 */
package com.drarevel.android.common.view.screen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class TabletUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Entries are matched as substrings of the upper-cased model and device names, so any name
     * that contains an entry also counts.
     */
    public static final Set<String> tabletModels = new HashSet<>(Arrays.asList("GRL-AL10", "GRL-AL20"));

    public static boolean isTablet(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14272959)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14272959)).booleanValue();
        } else if (activity == null) {
            return false;
        } else {
            return isTabletWithConfig(activity, activity.getResources().getConfiguration());
        }
    }

    public static boolean isTabletWithConfig(Activity activity, Configuration configuration) {
        Object[] objArr = {activity, configuration};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 595471)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 595471)).booleanValue();
        } else if (activity == null || configuration == null) {
            return false;
        } else {
            if (isTabletModel()) {
                return isTabletByRealSize(activity);
            }
            // screenWidthDp is the current width for the configuration's orientation and window. A
            // device whose shortest side passes 600 dp still gets false if, for example, its
            // window is only 500 dp wide.
            if (!isTabletByDensity(activity) || configuration.screenWidthDp < 600) {
                return false;
            }
            return true;
        }
    }

    public static boolean isTabletWidth(Activity activity, int i) {
        Object[] objArr = {activity, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10101687)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10101687)).booleanValue();
        } else if (activity == null || i <= 0) {
            return false;
        } else {
            if (!isTabletByDensity(activity)) {
                return false;
            }
            if (((int) (((float) i) / activity.getResources().getDisplayMetrics().density)) >= 600) {
                return true;
            }
            return false;
        }
    }

    public static Activity findActivity(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11843073)) {
            return (Activity) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11843073);
        }
        // Walks down through base contexts until an Activity appears. A context that is not a
        // ContextWrapper, such as null or the innermost base of an application context, ends the
        // loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1522375)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1522375)).intValue();
        }
        // With a null context, the width comes from DimensionUtils instead of the context's
        // display metrics.
        return context != null ? context.getResources().getDisplayMetrics().widthPixels : DimensionUtils.getScreenWidth();
    }

    public static boolean isLargeScreen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7546504)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7546504)).booleanValue();
        } else if (DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) >= 400) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isTabletByDensity(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14454391)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14454391)).booleanValue();
        } else if (activity == null) {
            return false;
        } else {
            Point realDisplaySize = getRealDisplaySize(activity);
            // The shortest side divided by densityDpi and multiplied by 160 gives dp, truncated.
            // 1600 px at 320 dpi is 800 dp and passes, while 1080 px at 440 dpi is about 392 dp
            // and fails. Taking the minimum makes the answer the same in portrait and landscape.
            if (((int) (((float) Math.min(realDisplaySize.x, realDisplaySize.y)) / ((float) activity.getResources().getConfiguration().densityDpi) * 160.0f)) >= 600) {
                return true;
            }
            return false;
        }
    }

    private static boolean isTabletByRealSize(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4044266)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4044266)).booleanValue();
        }
        Point point = new Point();
        // Same dp formula as isTabletByDensity, but the size comes straight from getRealSize
        // rather than from the display mode.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        if (((int) (((float) Math.min(point.x, point.y)) / ((float) activity.getResources().getConfiguration().densityDpi) * 160.0f)) >= 600) {
            return true;
        }
        return false;
    }

    private static boolean isTabletModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14835925)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14835925)).booleanValue();
        }
        // A null name becomes empty and then matches no entry. The loop returns on the first entry
        // found in either name.
        String upperCase = Build.MODEL != null ? Build.MODEL.toUpperCase() : str;
        if (Build.DEVICE != null) {
            str = Build.DEVICE.toUpperCase();
        }
        for (String str2 : tabletModels) {
            if (upperCase.contains(str2) || str.contains(str2)) {
                return true;
            }
        }
        return false;
    }

    private static Point getRealDisplaySize(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7947492)) {
            return (Point) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7947492);
        }
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // Display.getMode exists from API 23. When it is available, the mode's physical width and
        // height are used; otherwise getRealSize gives the full display size, including system
        // bars.
        Display.Mode mode = Build.VERSION.SDK_INT >= 23 ? defaultDisplay.getMode() : null;
        if (mode != null) {
            point.x = mode.getPhysicalWidth();
            point.y = mode.getPhysicalHeight();
        } else {
            defaultDisplay.getRealSize(point);
        }
        return point;
    }
}
