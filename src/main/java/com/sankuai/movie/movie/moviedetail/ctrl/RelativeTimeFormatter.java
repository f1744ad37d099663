/*
 * Turns a millisecond timestamp into a short Chinese relative-time label measured against
 * SntpClock, and passes text through TextConvertUtils when that class reports that a conversion is
 * needed.
 */
package com.sankuai.movie.movie.moviedetail.ctrl;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextConvertUtils;

public final class RelativeTimeFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getRelativeTime(long time) {
        Object[] objArr = {new Long(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12228225)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12228225);
        }
        // The absolute gap is used, so a future time gets the same "ago" label as one equally far
        // in the past. Units are floored: a 150000 ms gap gives 150000 / 60000 = 2 and "2分钟前".
        long abs = Math.abs(SntpClock.currentTimeMillis() - time);
        if (abs >= 0 && abs < 60000) {
            return "刚刚";
        }
        if (abs >= 60000 && abs < 3600000) {
            return (abs / 60000) + "分钟前";
        } else if (abs >= 3600000 && abs < 86400000) {
            return (abs / 3600000) + "小时前";
        } else if (abs >= 86400000 && abs < 604800000) {
            return (abs / 86400000) + "天前";
        } else if (TimeFormatUtils.yearDifference(time) == 0) {
            return TimeFormatUtils.formatMonthDay(time);
        } else {
            return TimeFormatUtils.formatDateBeijing(time);
        }
    }

    public static String toDisplayText(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13711466)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13711466);
        } else if (text == null || !TextConvertUtils.needsConvert(text)) {
            return text;
        } else {
            return TextConvertUtils.convert(text);
        }
    }
}
