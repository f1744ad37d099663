package com.meituan.android.edfu.cvlog.netservice;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class CallFactoryProvider {
    public static com.sankuai.meituan.retrofit2.raw.RawCall.Factory callFactory;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static com.sankuai.meituan.retrofit2.raw.RawCall.Factory getCallFactory(Context context) {
        ChangeQuickRedirect changeQuickRedirect = CallFactoryProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15034427)) {
            return (com.sankuai.meituan.retrofit2.raw.RawCall.Factory) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15034427);
        }
        if (callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (callFactory == null) {
                    com.sankuai.meituan.retrofit2.callfactory.oknv.SwitchingCallFactory factory = com.sankuai.meituan.retrofit2.callfactory.oknv.SwitchingCallFactory.create(createOkHttpClient(), createNetworkService(context));
                    factory.enableNvNetwork(true);
                    callFactory = factory;
                }
            }
        }
        return callFactory;
    }

    private static OkHttpClient createOkHttpClient() {
        ChangeQuickRedirect changeQuickRedirect = CallFactoryProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4288012)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4288012);
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(30L, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30L, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30L, TimeUnit.SECONDS);
        return okHttpClient;
    }

    private static NVNetworkService createNetworkService(Context context) {
        ChangeQuickRedirect changeQuickRedirect = CallFactoryProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4155359)) {
            return (NVNetworkService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4155359);
        }
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        new com.meituan.metrics.traffic.shark.SharkLaunchLockInterceptor().onWrapper(builder);
        return builder.build();
    }
}
