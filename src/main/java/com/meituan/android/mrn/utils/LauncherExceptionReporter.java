/*
 * Reports a BadParcelableException tied to a launch Intent to the MRN monitoring channel. The
 * report carries the bundle name and the URL taken from the Intent's data URI when they are
 * present. It returns false only for a null Intent; otherwise it always logs and returns true.
 */
package com.meituan.android.mrn.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class LauncherExceptionReporter {

    /**
     * When this is set and PatchProxy supports the method, the call and its return value go
     * through that dispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean reportLauncherOptionException(Intent intent, BadParcelableException w) {
        if (PatchProxy.isSupport(new Object[] {intent, w}, null, changeQuickRedirect, 14733524)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {intent, w}, null, changeQuickRedirect, 14733524);
        }
        if (intent == null) {
            return false;
        }

        String url = null;
        String bundleName = null;
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            String junit = uri.getQueryParameter("mrn_biz");
            String module = uri.getQueryParameter("mrn_entry");

            // Both mrn_biz and mrn_entry must be non-empty; for example, mrn_biz=foo&mrn_entry=bar
            // gives "rn_foo_bar". Otherwise no bundle_name is sent.
            if (!TextUtils.isEmpty(junit) && !TextUtils.isEmpty(module)) {
                bundleName = "rn" + "_" + junit + "_" + module;
            }

            // The URL is sent even when no bundle name could be built.
            url = uri.toString();
        }
        Map<String, Object> optional = new HashMap<>();
        if (!TextUtils.isEmpty(bundleName)) {
            optional.put("bundle_name", bundleName);
        }
        if (!TextUtils.isEmpty(url)) {
            optional.put("url", url);
        }
        // Always added, even when the exception's message is null.
        optional.put("exceptionMsg", w.getMessage());
        // Logged with value 0 under the tag MRNLauncherOptionException, on the same channel the
        // font reports use.
        Babel.log(new Log.Builder("")
                .tag("MRNLauncherOptionException")
                .optional(optional)
                .reportChannel("prism-report-mrn")
                .value(0L)
                .lv4LocalStatus(true)
                .build());
        return true;
    }
}
