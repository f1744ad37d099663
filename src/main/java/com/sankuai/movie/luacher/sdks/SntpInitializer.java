/*
 * Syncs SntpClock off the main startup path. Only asyncInit is overridden, and it passes the
 * application, 5000 and the shared AppThreadPool executor to SntpClock.syncTime.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.executor.AppThreadPool;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class SntpInitializer extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String tag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 7908382) ? (String) PatchProxy.accessDispatch(args, this, redirect, 7908382) : "sntpclock";
    }

    public final void asyncInit(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3309915)) {
            PatchProxy.accessDispatch(args, this, redirect, 3309915);
        } else {
            SntpClock.syncTime(application, 5000, AppThreadPool.getInstance());
        }
    }
}
