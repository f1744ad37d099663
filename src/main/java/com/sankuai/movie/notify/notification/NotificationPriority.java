/*
 * Maps push state to builder settings: one method picks notification defaults from quiet hours,
 * the other picks a priority from flag bits.
 */
package com.sankuai.movie.notify.notification;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotificationPriority {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getChannelImportance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The result is passed to setDefaults. Outside quiet hours, 3 combines sound (1) and
        // vibrate (2); inside quiet hours, 0 requests neither.
        return PatchProxy.isSupport(objArr, null, redirect, 14318233) ? ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, 14318233)).intValue() : QuietHoursManager.getInstance(context).isInQuietHours() ? 0 : 3;
    }

    public static int getPriorityFromFlags(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 7912485)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, 7912485)).intValue();
        }
        // Bit 1024 outranks bit 512, which outranks bit 256. For example, flag 513 gives 1, flag
        // 256 gives 0, and flag 0, with none of these bits, falls through to 1.
        if ((i & 1024) == 1024) {
            return 2;
        }
        if ((i & 512) == 512) {
            return 1;
        }
        return (i & 256) == 256 ? 0 : 1;
    }
}
