/*
 * Colors an activity's status bar with the R.color.hex_000000 resource on API 21 and up, where
 * Window.setStatusBarColor exists, and does nothing on older versions. Any exception from the
 * window or the resource lookup is printed and swallowed, so a bad activity state does not crash
 * the caller.
 */
package com.drarevel.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class StatusBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setStatusBarColor(Activity activity, int i) {
        Object[] objArr = {activity, R.color.hex_000000};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15728102)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15728102);
        } else if (Build.VERSION.SDK_INT >= 21) {
            try {
                Window window = activity.getWindow();
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(activity.getResources().getColor(R.color.hex_000000));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
