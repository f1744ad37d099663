/*
 * Gives Robust's report module a provider at app start, from which it reads the current user id,
 * version name, channel and uuid when it needs them.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.assistant.report.Robust;
import com.meituan.robust.assistant.report.RobustParamsProvider;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class RobustInitializer extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6947064)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 6947064);
        }
        return "RobustInit";
    }

    @Override
    public final void init(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6299722)) {
            PatchProxy.accessDispatch(args, this, redirect, 6299722);
        } else {
            // Values are looked up on each call rather than copied at init, so they follow later
            // login or device info changes.
            Robust.init(application, new RobustParamsProvider() {
                public final long getUserID(Context context) {
                    long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
                    // Clamps non-positive ids to 0, so a session id of -1 is reported as 0 while
                    // 12345 passes through unchanged.
                    return userId > 0 ? userId : 0;
                }

                public final String getVersionName(Context context) {
                    return DeviceInfo2.versionName;
                }

                public final String getChannel(Context context) {
                    return DeviceInfo2.channel;
                }

                public final String getUUID(Context context) {
                    return DeviceInfo2.uuid;
                }
            });
        }
    }
}
