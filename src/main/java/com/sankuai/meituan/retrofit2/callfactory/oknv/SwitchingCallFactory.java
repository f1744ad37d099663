/*
 * Routes each raw call to one of two delegate call factories, one backed by OkHttp and one backed
 * by the NV network service, using a mutable flag. The static create builds both delegates up
 * front from the given clients. get reads useNvNetwork on every request, so calling
 * enableNvNetwork affects only calls created after it. The flag starts false, so OkHttp serves
 * requests until enableNvNetwork(true) is called. Every method except enableNvNetwork first asks
 * PatchProxy whether a patch is registered for it, and if so returns the patched result instead of
 * running its own body.
 */
package com.sankuai.meituan.retrofit2.callfactory.oknv;

import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.squareup.okhttp.OkHttpClient;

/**
 * 两种网络类型切换处理实现
 */
@Deprecated
public final class SwitchingCallFactory implements com.sankuai.meituan.retrofit2.raw.RawCall.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SwitchingCallFactory create(OkHttpClient okHttpClient, NVNetworkService nvNetworkService) {
        Object[] objArr = {okHttpClient, nvNetworkService};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2393299)) {
            return (SwitchingCallFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2393299);
        }
        return new SwitchingCallFactory(okHttpClient, nvNetworkService);
    }

    /**
     * Chooses the delegate in get: true selects nvNetworkCallFactory and false selects
     * okHttpCallFactory.
     */
    public boolean useNvNetwork;
    public com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory okHttpCallFactory;
    public com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NvNetworkCallFactory nvNetworkCallFactory;

    /**
     * Leaves both delegate fields unset, and get dereferences one of them, so they must be
     * assigned before the first get on an instance built this way.
     */
    public SwitchingCallFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14347013)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14347013);
            return;
        }
        useNvNetwork = false;
    }

    private SwitchingCallFactory(OkHttpClient okHttpClient, NVNetworkService nvNetworkService) {
        Object[] objArr = {okHttpClient, nvNetworkService};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7196614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7196614);
            return;
        }
        useNvNetwork = false;
        // Both delegates are created eagerly, so switching the flag later needs no setup and only
        // changes which existing factory is asked.
        okHttpCallFactory = com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory.create(okHttpClient);
        nvNetworkCallFactory = com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NvNetworkCallFactory.create(nvNetworkService);
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawCall get(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1622450)) {
            return (com.sankuai.meituan.retrofit2.raw.RawCall) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1622450);
        }
        // The flag is read once per request, so a RawCall already returned keeps the transport it
        // was created with.
        if (useNvNetwork) {
            return nvNetworkCallFactory.get(request);
        }
        return okHttpCallFactory.get(request);
    }

    /**
     * A plain setter with no patch guard; its value is picked up by the next get.
     */
    public final void enableNvNetwork(boolean enable) {
        useNvNetwork = enable;
    }
}
