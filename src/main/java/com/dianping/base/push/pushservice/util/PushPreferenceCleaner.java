/*
 * Erases every entry in each SharedPreferences file named in prefNames, opening each one with
 * MODE_PRIVATE and clearing it.
 */
package com.dianping.base.push.pushservice.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushPreferenceCleaner {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String[] prefNames = {"dppushservice", "medusa"};

    public static void clearPushPreferences(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 635503)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 635503);
            return;
        }
        String[] prefs = prefNames;
        int length = prefs.length;
        for (int i = 0; i < length; i++) {
            String pref = prefs[i];
            SharedPreferences sharedPreferences = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
            // apply empties the in-memory preferences at once and writes the change to disk
            // asynchronously.
            sharedPreferences.edit().clear().apply();
        }
    }
}
