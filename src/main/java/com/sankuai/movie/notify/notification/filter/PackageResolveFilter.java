/*
 * Decides whether an intent cannot be opened. It asks the package manager, through
 * SystemPrivacyProxy, which activities resolve the intent and accepts only when that list is
 * empty. It keeps no state and does not use the login session.
 */
package com.sankuai.movie.notify.notification.filter;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

public final class PackageResolveFilter implements IntentFilter2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Accepts intents that no installed activity can handle.
    @Override // com.sankuai.movie.notify.notification.filter.IntentFilter2
    public final boolean accept(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10974568)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10974568)).booleanValue();
        }
        PackageManager packageManager = MovieApplication.getAppContext().getPackageManager();
        // Without a package manager nothing can be checked, so the intent is rejected rather than
        // treated as unopenable.
        if (packageManager == null) {
            return false;
        }
        // The query goes through SystemPrivacyProxy instead of calling PackageManager directly.
        // The numeric argument is forwarded as the query flags.
        return CollectionUtils2.isEmpty(SystemPrivacyProxy.INSTANCE.queryIntentActivities(packageManager, intent, 65536));
    }
}
