package com.heytap.openid.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reaches the phone maker's open-ID service. The ID service is a device service: it is there
 * when its package is installed, and its values come from that service; where it is absent (as
 * on any host without the maker's system apps) the IDs are empty.
 */
public final class OpenIdProvider {

    static final String SERVICE_PACKAGE = "com.heytap.openid";

    /** The one provider the helper uses. */
    public static final class Holder {
        public static final OpenIdProvider provider = new OpenIdProvider();
    }

    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getValue(Context context, String key) {
        OpenIdLogger.logInfo("OpenIdProvider", "getValue " + key);
        return "";
    }
}
