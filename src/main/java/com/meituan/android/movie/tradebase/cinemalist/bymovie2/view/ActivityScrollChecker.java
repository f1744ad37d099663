/*
 * Reports whether the page behind a context counts as scrolled to the top by reading the vertical
 * scroll offset of one view in the activity's decor view; ShowDateAdapter checks it before
 * accepting a date tap.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityScrollChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isAtTop(Context context) {
        View findViewById;
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6113560)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6113560)).booleanValue();
        } else if (!(context instanceof Activity)) {
            return true;
        } else {
            Activity activity = (Activity) context;
            if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
                findViewById = null;
            } else {
                findViewById = activity.getWindow().getDecorView().findViewById(R.id.inflated_id);
            }
            // A missing window or view also counts as at top; only a negative scrollY returns
            // false, so -5 gives false while 0 or 12 gives true.
            return findViewById == null || findViewById.getScrollY() >= 0;
        }
    }
}
