/*
 * Wraps four OaidManager calls, an asynchronous callback request, a direct read, a local read and
 * a local read with statistics, in a singleton whose preferences file is loaded once by its
 * constructor. Each call reads the flag again, so a change to the stored value takes effect on the
 * next call. A missing key counts as enabled. When disabled, the string methods return "" and the
 * callback method answers immediately on the calling thread.
 */
package com.sankuai.movie.privacy.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.unionid.oneid.oaid.OaidCallback;
import com.meituan.android.common.unionid.oneid.oaid.OaidManager;
import com.meituan.android.common.unionid.oneid.statstics.StatUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.PrefsHelper;

/**
 * Gate for OAID reads: every accessor checks the "drarevel_oaid" flag first and skips the
 * OaidManager entirely when it is false.
 */
public final class OaidHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final OaidHelper INSTANCE = new OaidHelper();

    /**
     * Loaded in the constructor and dereferenced by every accessor, so the constructor must run
     * its normal body before any OAID call.
     */
    public SharedPreferences prefs;

    public OaidHelper() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11489797)) {
            PatchProxy.accessDispatch(args, this, redirect, 11489797);
            return;
        }
        // The "drarevel_oaid" switch is stored in the "permission_instrumentation_state"
        // preferences file.
        prefs = PrefsHelper.getPreferences("permission_instrumentation_state");
    }

    public final void requestOaid(OaidManager oaidManager, Context ctx, OaidCallback oaidCallback) {
        Object[] args = {oaidManager, ctx, oaidCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4957779)) {
            PatchProxy.accessDispatch(args, this, redirect, 4957779);
            return;
        }
        // Defaults to true: until the flag is written as false, requests go through to
        // OaidManager.
        if (prefs.getBoolean("drarevel_oaid", true)) {
            oaidManager.getOaid(ctx, oaidCallback);
        } else {
            // The callback is still invoked, synchronously and with an empty value, so callers
            // waiting on it are not left hanging.
            oaidCallback.onSuccuss(false, "", false);
        }
    }

    public final String getOaid(OaidManager oaidManager, Context ctx) {
        Object[] args = {oaidManager, ctx};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10074342)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 10074342);
        }
        if (prefs.getBoolean("drarevel_oaid", true)) {
            // The flag is read on each call rather than cached, so switching it off stops the very
            // next read.
            return oaidManager.getOaid(ctx);
        } else {
            return "";
        }
    }

    public final String getLocalOaid(OaidManager oaidManager, Context ctx) {
        Object[] args = {oaidManager, ctx};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 613189)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 613189);
        }
        if (prefs.getBoolean("drarevel_oaid", true)) {
            // Same gate as getOaid, for the value OaidManager already holds locally.
            return oaidManager.getLocalOAID(ctx);
        } else {
            return "";
        }
    }

    public final String getLocalOaidWithStat(OaidManager oaidManager, Context ctx, StatUtil statUtil) {
        Object[] args = {oaidManager, ctx, statUtil};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5165256)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 5165256);
        }
        if (prefs.getBoolean("drarevel_oaid", true)) {
            // Same gate again; the StatUtil is forwarded unchanged and is not used when the flag
            // is off.
            return oaidManager.getLocalOAID(ctx, statUtil);
        } else {
            return "";
        }
    }

}
