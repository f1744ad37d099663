/*
 * Base service manager for the container, in which subclasses provide the cookie service.
 * Statistics come from a built-in service that writes only to the Android log under the tag
 * "Titans". Class errors are logged at error level with "class.method" as the message plus the
 * stack trace, and bridge calls are logged at info level.
 */
package com.sankuai.titans.adapter.base;

import android.content.Context;
import android.util.Log;

import com.sankuai.titans.protocol.services.ICookieService;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.services.IStatisticsService;
import com.sankuai.titans.protocol.services.statisticInfo.BridgeInfo;

/**
 * The container's services; the host supplies the cookie service, failures go to the log.
 */
public abstract class TitansServiceManager implements IServiceManager {
    public final Context context;
    public final boolean debug;

    public TitansServiceManager(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }

    public abstract ICookieService getCookieService();

    @Override
    public IStatisticsService getStatisticsService() {
        // Creates a new stateless anonymous instance on every call, so callers may cache it or not
        // without any difference.
        return new IStatisticsService() {
            @Override
            public void reportClassError(String className, String method, Throwable throwable) {
                Log.e("Titans", className + "." + method, throwable);
            }

            @Override
            public void reportBridgeInfo(BridgeInfo bridgeInfo) {
                // bridgeInfo must be non-null; null fields inside it are printed as "null" by the
                // string concatenation.
                Log.i("Titans", "bridge " + bridgeInfo.getMethod() + " from " + bridgeInfo.getSource() + " on " + bridgeInfo.getPageUrl());
            }
        };
    }
}
