/*
 * Builds the app's network stack at startup. init first gives NetFactoryHolder a NetConfig whose
 * getters read user, city, device and app values on demand. It then starts NVGlobal and wires the
 * app's NV call factory into NVApacheClient. After that it fills the static defaults on
 * RequestBase and MovieRequestConfig. A tracker listener keeps NVGlobal's background mode in step
 * with the app's foreground state. On unpublished builds, debug, tunnel and mock settings are
 * added.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dianping.nvnetwork.NVGlobal;
import com.google.gson.GsonBuilder;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.lookup.CachedLocationReaderImpl;
import com.meituan.movie.model.MovieRequestConfig;
import com.meituan.movie.model.NVApacheClient;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.meituan.kernel.net.impl.INetFactoryImpl;
import com.sankuai.model.RequestBase;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.account.manager.AccountManager;
import com.sankuai.movie.api.MovieApiProvider;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.net.NetworkMockHelper;
import com.sankuai.movie.net.shark.MovieNVCallFactoryImpl;
import com.sankuai.movie.provider.deserializer.GroupOrderDeserializer;

public final class NvSdkInit extends AbstractAppInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        // A patched init returns here, so neither the net factory nor any of the static defaults
        // below are set.
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 4551303)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 4551303);
            return;
        }

        // initialize netfactory
        setupNetwork(application);

        // The supplier reads DeviceInfo2.unionId on every call and turns null into "". A union id
        // that arrives after startup is therefore still reported.
        NVGlobal.init(application, 12, 0, DeviceInfo2.channel, new NVGlobal.UnionIdSupplier() {
            @Override
            public final String unionid() {
                return DeviceInfo2.unionId == null ? "" : DeviceInfo2.unionId;
            }
        });
        // The JSON requests send through the app's NV call factory and keep their data in the
        // model database.
        MovieNVCallFactoryImpl callFactoryProvider = new MovieNVCallFactoryImpl();
        // The factory is initialised with the application before its call factory is read on the
        // next line and handed to NVApacheClient.
        callFactoryProvider.init(application);
        NVApacheClient.init(callFactoryProvider.getCallFatory());
        // This default client is read only after NVApacheClient.init has been given the call
        // factory.
        RequestBase.defaultHttpClient = NVApacheClient.getDefaultInstance();
        RequestBase.defaultDaoSession = DaoSessionManager.getInstance(application);
        // The older JSON requests ask these whether the device is online, who is signed in and
        // where each named API lives.
        MovieRequestConfig.netWorkStatusProvider = MovieUtils::isNetworkAvailable;
        RequestBase.defaultAccountProvider = AccountManager.getInstance();
        RequestBase.defaultApiProvider = new MovieApiProvider();
        // A group order's answer holds its deal and coupons as JSON, which the order's
        // deserializer keeps as text in its String fields.
        RequestBase.defaultGson = new GsonBuilder().registerTypeAdapter(GroupOrder.class, new GroupOrderDeserializer()).create();
        // Startup begins in foreground mode. The listener then sets true on pause and false again
        // on resume.
        NVGlobal.setBackgroundMode(false);
        ActivityLifecycleTracker.getInstance(application).addListener(new ActivityLifecycleTracker.ForegroundListener() {
            @Override
            public void onApplicationResume(Activity activity) {
                NVGlobal.setBackgroundMode(false);
            }

            @Override
            public void onApplicationPause(Activity activity) {
                NVGlobal.setBackgroundMode(true);
            }
        });

        // Only builds that MovieUtils reports as unpublished get the debug flag, the tunnel
        // override and the mock restore below.
        if (MovieUtils.isUnPublishedVersion()) {
            // debug net env
            NVGlobal.setDebug(application.getSharedPreferences("test_cache", Context.MODE_PRIVATE).getBoolean("nvglobal_debug", true));
            // setForceTunnel is called only when AppPreferences reports disabled; otherwise the
            // tunnel setting is left as it is.
            if (!AppPreferences.getInstance().isEnabled()) {
                NVGlobal.setForceTunnel(3);
            }
            // resume mock
            NetworkMockHelper.restoreMock();
        }
    }

    /**
     * Runs first in init, before NVGlobal.init, and registers the net factory together with a
     * NetConfig whose getters compute their values on each read.
     */
    private void setupNetwork(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 15143837)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 15143837);
        } else {
            com.meituan.android.c.NetFactoryHolder.init(application, new INetFactoryImpl(), new com.sankuai.meituan.kernel.net.common.NetConfig() {

                @Override
                public final Object f() {
                    // f returns the cached location read through o.
                    return o();
                }

                @Override
                public final long a() {
                    // User id here, token in e and login type in g are all fetched from the user
                    // center at call time, so a sign-in or sign-out is picked up without
                    // re-registering.
                    return com.meituan.android.c.UserCenterProvider.getUserCenter().getUserId();
                }

                @Override
                public final long b() {
                    com.sankuai.meituan.b.City location = com.meituan.android.c.CityProvider.getLocatedCity();
                    // When no city has been located, b returns -1; otherwise it returns the
                    // located city's id.
                    if (location == null) {
                        return -1L;
                    }
                    return location.getId();
                }

                @Override
                public final String c() {
                    // Same rule as the NVGlobal supplier: a null union id is reported as "".
                    return DeviceInfo2.unionId == null ? "" : DeviceInfo2.unionId;
                }

                @Override
                public final String d() {
                    return DeviceInfo2.imei;
                }

                @Override
                public final String e() {
                    return com.meituan.android.c.UserCenterProvider.getUserCenter().getToken();
                }

                @Override
                public final String h() {
                    return com.meituan.android.c.UuidHolder.getInstance().uuid;
                }

                @Override
                public final String i() {
                    return com.sankuai.meituan.a.AppInfo.appName;
                }

                @Override
                public final String j() {
                    return DeviceInfo2.channel;
                }

                @Override
                public final String k() {
                    // k and l return fixed literals, so they change only when this code is edited.
                    return "9.84.0";
                }

                @Override
                public final int l() {
                    return 9084001;
                }

                @Override
                public final boolean m() {
                    // m gives the same unpublished-build answer that gates the debug block in
                    // init.
                    return MovieUtils.isUnPublishedVersion();
                }

                @Override
                public final int g() {
                    return com.meituan.android.c.UserCenterProvider.getUserCenter().getLoginType();
                }

                @Override
                public final String n() {
                    // n is derived from g, so it names whichever login type the user center
                    // reports at that moment.
                    return com.meituan.android.base.a.LoginTypeNames.nameOf(g());
                }

                // Static helper behind f that reads from CachedLocationReaderImpl with a fixed
                // key.
                private static MtLocation o() {
                    return CachedLocationReaderImpl.getInstance().getCachedLocation("pylon:netsingleton");
                }
            });
        }
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3665388)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3665388);
        }
        return "NVSdkInit";
    }
}
