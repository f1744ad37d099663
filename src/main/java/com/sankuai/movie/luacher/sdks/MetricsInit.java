/*
 * Sets up dynamic resource loading at synchronous startup. The loader's debug flag follows whether
 * the build is unpublished. MercuryLoadManager gets a config of uuid, user id, channel, debug flag
 * and app id 12, and DynamicLoader gets an environment of version name, channel, user id and uuid;
 * DynamicLoader.start is called only after both registrations. Both configs share one login
 * session loaded once in init, and both read DeviceInfo2 whenever they are asked.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.loader.impl.DynamicLoader;
import com.meituan.android.loader.impl.LoaderEnvironment;
import com.meituan.met.mercury.load.core.MercuryLoadConfig;
import com.meituan.met.mercury.load.core.MercuryLoadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class MetricsInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5172498)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5172498);
            return;
        }
        DynamicLoader.setDebug(MovieUtils.isUnPublishedVersion());
        // Loaded once and captured by both anonymous configs. The user id is asked from the
        // session on each call rather than stored at init.
        final ILoginSession iLoginSession = ServiceLoaderFacade.load(application, ILoginSession.class);
        MercuryLoadManager.init(application, new MercuryLoadConfig() {
            @Override
            public final String getUuid() {
                return DeviceInfo2.uuid;
            }

            @Override
            public final String getUserId() {
                // String form of the session's numeric id (42 gives "42"), while the DynamicLoader
                // environment below returns the raw long.
                return String.valueOf(iLoginSession.getUserId());
            }

            @Override
            public final String getChannel() {
                return DeviceInfo2.channel;
            }

            @Override
            public final boolean enableDebug() {
                return MovieUtils.isUnPublishedVersion();
            }

            @Override
            public final int getMobileAppId() {
                // The same app id, 12, that CodeLogInit reports as the string "12".
                return 12;
            }
        });
        DynamicLoader.init(application, new LoaderEnvironment() {
            @Override
            public final String getVersionName(Context context) {
                return DeviceInfo2.versionName;
            }

            @Override
            public final String getChannel(Context context) {
                return DeviceInfo2.channel;
            }

            @Override
            public final long getUserId(Context context) {
                return iLoginSession.getUserId();
            }

            @Override
            public final String getUuid(Context context) {
                return DeviceInfo2.uuid;
            }
        });
        // Called last, after setDebug and both init calls, so loading starts with the Mercury
        // config and the loader environment already registered.
        DynamicLoader.start();
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7020833)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7020833);
        }
        return "MetricsInit";
    }
}
