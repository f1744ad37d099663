/*
 * Two static helpers for the privacy layer: logWarning prefixes a message with "Privacy-system:"
 * and writes it through Logan, and markElapsedTime stamps a PermissionRecord with the monotonic
 * SystemClock.elapsedRealtime clock.
 */
package com.meituan.android.privacy.impl;

import android.os.SystemClock;

import com.dianping.networklog.Logan;
import com.meituan.android.privacy.interfaces.monitor.PermissionRecord;
import com.meituan.android.privacy.interfaces.report.PrivacyConfig2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrivacyHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logWarning(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 13882043)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 13882043);
            return;
        }
        Logan.w("Privacy-system:" + msg, 68);
    }

    public static void markElapsedTime(PermissionRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, null, changeQuickRedirect, 1814962)) {
            PatchProxy.accessDispatch(new Object[]{record}, null, changeQuickRedirect, 1814962);
            return;
        }
        // With no PrivacyConfig2 setting loaded the record is left untouched, so a null record
        // throws only once a setting exists.
        if (PrivacyConfig2.setting != null) {
            record.elapsedRealtime = SystemClock.elapsedRealtime();
        }
    }

}
