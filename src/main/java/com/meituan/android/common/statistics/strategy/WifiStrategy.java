/*
 * Reporting strategy that permits a report only while a Context is held and AppUtil says Wi-Fi is
 * connected. Each method first asks the Robust PatchProxy whether a patch handles the call; if it
 * does, the patched result is returned and the local body is skipped. Both needReport overloads
 * answer the same way, and the int argument reaches only the patch dispatch.
 */
package com.meituan.android.common.statistics.strategy;

import android.content.Context;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WifiStrategy implements IReportStrategy {

    /**
     * Static hook shared by every instance; the patch checks below consult it on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;

    /**
     * Instantiates a new Wifi strategy.
     *
     * @param context the context
     */
    public WifiStrategy(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch takes over construction, the method returns early and mContext is left
        // null, so both needReport overloads then return false.
        if (PatchProxy.isSupport(args, this, redirect, false, "83ac8d5cf19749151956de8c1bf3759e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "83ac8d5cf19749151956de8c1bf3759e");
            return;
        }
        this.mContext = context;
    }

    @Override
    public boolean needReport() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "98347ff49bbe1c3d24da8f5c86ec7b9f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "98347ff49bbe1c3d24da8f5c86ec7b9f")).booleanValue();
        }
        // A missing Context yields false without calling AppUtil, so an unset strategy never
        // permits reporting.
        if (this.mContext == null) {
            return false;
        }
        return AppUtil.isWifiConnected(this.mContext);
    }

    @Override
    public boolean needReport(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "013a0c7ecbe1b5f790bbadb16789be2a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "013a0c7ecbe1b5f790bbadb16789be2a")).booleanValue();
        }
        // Same rule as the no-argument overload: i does not affect the outcome here.
        if (this.mContext == null) {
            return false;
        }
        return AppUtil.isWifiConnected(this.mContext);
    }
}
