/*
 * Static helpers for the launch ad's daily state, stored in the "jump_ad" preferences. Date checks
 * compare a stored string with today's date, formatted by TimeFormatUtils, so a stored value
 * counts only on the same calendar day. A flag read from copywriter config and a reporting call
 * sit alongside the preference helpers.
 */
package com.sankuai.movie.welcome.cachekey;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.metrics.LaunchAdReporter;

public final class JumpAdHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean shouldShowJumpAd() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14189304)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14189304);
        }
        // Returns true unless the stored date equals today's. With no stored value the default is
        // empty, so the result is true.
        SharedPreferences sp = PrefsHelper.getPreferences("jump_ad");
        return !TextUtils.equals(sp.getString("jump_ad_date", ""), TimeFormatUtils.formatDate(System.currentTimeMillis()));
    }

    public static void saveJumpAdState(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 4227185)) {
            PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 4227185);
            return;
        }
        // Nothing is written to preferences here; the code is passed to LaunchAdReporter, which
        // then reports.
        LaunchAdReporter.INSTANCE.setCode(code);
        LaunchAdReporter.INSTANCE.report(true);
    }

    public static boolean isSkipOnceEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8827206)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8827206);
        }
        final String isSkip = CopyWriterHelper.getInstance(MovieApplication.getInstance())
                .getLocalizedString(R.string.movie_keep_may_launch_ad_is_skip_once);

        try {
            // The value "1" gives true and any other number gives false. A non-numeric or null
            // string throws NumberFormatException.
            return Integer.parseInt(isSkip) == 1;
        } catch (NumberFormatException e) {
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "广告点击once ", e);
        }
        // Reached only after a parse failure, so missing or bad config means skip-once is enabled.
        return true;
    }

    public static void markShownToday() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4340336)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4340336);
            return;
        }
        // apply() writes to disk asynchronously, but isShownToday reads through the same
        // SharedPreferences, which already reflects the in-memory change.
        String time = TimeFormatUtils.formatDate(System.currentTimeMillis());
        SharedPreferences sp = PrefsHelper.getPreferences("jump_ad");
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("today_show_max_ad_time_date", time);
        editor.apply();
    }

    public static boolean isShownToday() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7966402)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7966402);
        }
        SharedPreferences sp = PrefsHelper.getPreferences("jump_ad");
        // Pairs with markShownToday. It is true only after a mark made on the same formatted date,
        // and false again from the next day.
        return TextUtils.equals(sp.getString("today_show_max_ad_time_date", ""), TimeFormatUtils.formatDate(System.currentTimeMillis()));
    }

    public static void saveShowCount(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, null, changeQuickRedirect, 400204)) {
            PatchProxy.accessDispatch(new Object[]{count}, null, changeQuickRedirect, 400204);
            return;
        }
        SharedPreferences sp = PrefsHelper.getPreferences("jump_ad");
        SharedPreferences.Editor editor = sp.edit();
        // The count is stored without a date, so it does not reset on its own when the day
        // changes.
        editor.putInt("today_show_max_ad_times", count);
        editor.apply();
    }

    public static int getShowCount() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7216154)) {
            return (int) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7216154);
        }
        SharedPreferences sp = PrefsHelper.getPreferences("jump_ad");
        // Returns 0 when no count has been saved, or after resetJumpAd.
        return sp.getInt("today_show_max_ad_times", 0);
    }

    public static void resetJumpAd() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15572285)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15572285);
            return;
        }
        SharedPreferences sp = PrefsHelper.getPreferences("jump_ad");
        // Clears every key in the file: both dates and the count.
        sp.edit().clear().apply();
    }

}
