package com.meituan.android.edfu.cvlog.netservice;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class CallFactoryProvider {
    public static com.sankuai.meituan.retrofit2.c.c_2.a_2 callFactory;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static com.sankuai.meituan.retrofit2.c.c_2.a_2 getCallFactory(Context context) {
        ChangeQuickRedirect changeQuickRedirect = CallFactoryProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15034427)) {
            return (com.sankuai.meituan.retrofit2.c.c_2.a_2) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15034427);
        }
        if (callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (callFactory == null) {
                    com.sankuai.meituan.retrofit2.callfactory.oknv.a_2 factory = com.sankuai.meituan.retrofit2.callfactory.oknv.a_2.a(createOkHttpClient(), createNetworkService(context));
                    factory.a(true);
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
        okHttpClient.a(30L, TimeUnit.SECONDS);
        okHttpClient.c(30L, TimeUnit.SECONDS);
        okHttpClient.b(30L, TimeUnit.SECONDS);
        return okHttpClient;
    }

    private static NVNetworkService createNetworkService(Context context) {
        ChangeQuickRedirect changeQuickRedirect = CallFactoryProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4155359)) {
            return (NVNetworkService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4155359);
        }
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        com.meituan.metrics.traffic.c.d_2.a(builder);
        return builder.build();
    }
}
