/*
 * Singleton interceptor that rewrites each request's URL through MockInterceptor before passing it
 * down the chain. It does so only when the net controller's cache is enabled, NVGlobal.debug() is
 * true and MockInterceptor's tunnel flag is on. Its setters are thin front ends that push tunnel
 * state and the base URL into the MockInterceptor singleton, which intercept relies on later. Each
 * method first offers the call to PatchProxy and returns the redirect's result if one handles it.
 */
package com.dianping.nvnetwork;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.NetControllerCenterService;

public class RequestInterceptor implements Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile RequestInterceptor instance;

    public static RequestInterceptor getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8999013)) {
            return (RequestInterceptor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8999013);
        }
        // The second null check under the class lock stops two racing threads from each creating
        // an instance.
        if (instance == null) {
            synchronized (RequestInterceptor.class) {
                if (instance == null) {
                    instance = new RequestInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public final Response intercept(Interceptor2.Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9963245)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9963245);
        }
        Request request = chain.getRequest();
        // All three conditions must hold for a rewrite; if any is false the original request goes
        // on unchanged, so a non-debug run never reaches rewriteUrl.
        if (!NetControllerCenterService.getInstance().isCacheEnabled() || !NVGlobal.debug() || !MockInterceptor.getInstance().tunnelEnabled) {
            return chain.proceed(request);
        }
        return chain.proceed(MockInterceptor.getInstance().rewriteUrl(request));
    }

    public final void setEnabled(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5041407)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5041407);
            return;
        }
        // Shortcut that fixes the second tunnel flag to true.
        setTunnelEnabled(enabled, true);
    }

    public final void setTunnelEnabled(boolean previous, boolean enabled) {
        Object[] objArr = {previous ? (byte) 1 : 0, enabled ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15852576)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15852576);
        } else {
            MockInterceptor.getInstance().setTunnel(previous, enabled);
        }
    }

    public final void setServerAddress(String address) {
        Object[] objArr = {address};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11276041)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11276041);
        } else {
            MockInterceptor.getInstance();
            // setBaseUrl is static; NetworkProbe.probe uses this path to set the base URL to a
            // scheme plus authority.
            MockInterceptor.setBaseUrl(address);
        }
    }
}
