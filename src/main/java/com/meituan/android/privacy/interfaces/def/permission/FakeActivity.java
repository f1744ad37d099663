/*
 * An Activity subclass that wraps a Context and answers getPackageManager from that context, so
 * Activity-based calls that look up the package manager can run on it. Sys keeps one for its
 * rationale queries.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FakeActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public FakeActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13037883)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13037883);
        } else {
            this.context = context;
        }
    }

    @Override
    public PackageManager getPackageManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1939112)) {
            return (PackageManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1939112);
        }
        return context.getPackageManager();
    }
}
