package com.belvevex.live.core.room.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvevex.live.R;
import com.belvevex.live.lib.widget.toast.ToastUtils;

/**
 * The tip a viewer gets on opening the guard board: what guarding an anchor is. It shows once; the
 * preferences file {@code live_guard_tip} keeps that it has shown.
 */
public final class GuardTipHelper {

    private static final String PREFS = "live_guard_tip";
    private static final String SHOWN = "shown";

    private GuardTipHelper() {
    }

    public static void show(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(SHOWN, false)) {
            return;
        }
        prefs.edit().putBoolean(SHOWN, true).apply();
        ToastUtils.show(activity, activity.getString(R.string.qiju_li_room_guard_tip));
    }
}
