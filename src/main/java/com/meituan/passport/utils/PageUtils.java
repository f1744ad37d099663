package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

/** What the account pages do alike: the page's leave on the passport channel, the keyboard, a number's check and a theme colour. */
public final class PageUtils {
    private PageUtils() {
    }

    /** The page (an activity or a fragment) went out of sight. */
    public static void onPagePause(Object page) {
        Statistics.getChannel("passport").writePageDisappear(AppUtil.generatePageInfoKey(page), null);
    }

    /** Hides the keyboard of the view, or of the activity's focused view when none is named. */
    public static void hideSoftInput(Activity activity, View view) {
        if (view != null) {
            Utils.hideSoftInput(activity, view);
        } else {
            Utils.hideSoftKeyboard(activity);
        }
    }

    public static boolean isValidPhone(String phone) {
        return KeyboardUtils.isValidPhone(phone);
    }

    public static int getAttrColor(Context context, int attr) {
        return Utils.getAttrColor(context, attr);
    }
}
