/*
 * Interceptor that, when enabled, rewrites each request onto a mock base URL before passing it
 * down the chain, and switches the debug tunnel address. One shared instance comes from
 * getInstance, and setTunnel sets the tunnelEnabled flag that intercept reads. baseUrl is static,
 * so setBaseUrl changes every later rewrite. Each method first checks PatchProxy.isSupport and,
 * when it reports support, returns the result of PatchProxy.accessDispatch in place of the code
 * below.
 */
package com.dianping.nvnetwork;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.NetControllerCenterService;

import rx.Observable;

public class MockInterceptor implements RxInterceptor {
    public static String baseUrl = "http://appmock.example";
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean tunnelEnabled;

    /*DCL双重检查锁定的单例*/
    public static volatile MockInterceptor instance = null;

    /**
     * The second null check inside the lock stops two racing threads from each building an
     * instance, and the volatile field makes other threads see a fully built one.
     */
    public static MockInterceptor getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 7293596)) {
            return (MockInterceptor) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 7293596);
        }

        if (instance == null) {
            synchronized (MockInterceptor.class) {
                if (instance == null) {
                    instance = new MockInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<Response> intercept(final Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 2766412)) {
            return (Observable<Response>) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 2766412);
        }

        final Request request = chain.getRequest();

        // The request passes on unchanged unless debug mode, the tunnel flag and the cache setting
        // are all on.
        if (!NVGlobal.debug() || !tunnelEnabled || !NetControllerCenterService.getInstance().isCacheEnabled()) {
            return chain.proceed(request);
        } else {
            return chain.proceed(rewriteUrl(request));
        }
    }

    public final Request rewriteUrl(final Request original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, changeQuickRedirect, 566040)) {
            return (Request) PatchProxy.accessDispatch(new Object[]{original}, this, changeQuickRedirect, 566040);
        }

        return UrlRewriter.replaceBaseUrl(original, baseUrl);
    }

    public final void setTunnel(final boolean on, final boolean force) {
        if (PatchProxy.isSupport(new Object[]{on ? (byte) 1 : (byte) 0, force ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2919974)) {
            PatchProxy.accessDispatch(new Object[]{on ? (byte) 1 : (byte) 0, force ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2919974);
            return;
        }

        // With the cache setting off, the flag keeps its old value.
        if (!NetControllerCenterService.getInstance().isCacheEnabled()) {
            return;
        }

        // changed is read before the assignment. Example: with the flag off, setTunnel(true,
        // false) turns it on without touching the address, and a later setTunnel(true, true) finds
        // no change, so the address is still not set.
        boolean changed = this.tunnelEnabled != on;
        this.tunnelEnabled = on;
        // the debug tunnel address is only updated on a forced change
        if (!force || !changed)
            return;
        if (on) {
            NVGlobal.debugTunnelAddress(AppEnvironment.getInstance().getDebugTunnelHost(), 443);
        } else {
            NVGlobal.debugTunnelAddress(null, 0);
        }
    }

    public static void setBaseUrl(String bu) {
        baseUrl = bu;
    }
}
