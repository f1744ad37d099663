/*
 * Probes a tunnel server. probe points the request interceptor at a URI's scheme and authority,
 * sends a GET through the forked HTTP service's tunnel, and reports the outcome to a
 * ProbeCallback. The subscription runs on the io scheduler and results are observed on the Android
 * main thread. There ResponseAction2 and ErrorAction2 route them back through notifyResponse and
 * notifyError. The class is a lazily created singleton, and each method first lets PatchProxy take
 * the call if a redirect is installed.
 */
package com.dianping.nvnetwork;

import android.net.Uri;

import com.dianping.nvnetwork.fork.RxForkHttpService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkProbe {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile NetworkProbe instance;

    public static NetworkProbe getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4271690)) {
            return (NetworkProbe) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4271690);
        }
        // The unlocked check keeps later calls lock-free; the second check under the lock stops
        // two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (NetworkProbe.class) {
                if (instance == null) {
                    instance = new NetworkProbe();
                }
            }
        }
        return instance;
    }

    /**
     * Called after every probe response; it forwards (true, true) to setTunnelState, so the tunnel
     * is left enabled after each response.
     */
    private void switchTunnel(boolean useTunnel) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4517131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4517131);
        } else {
            setTunnelState(true, true);
        }
    }

    /**
     * RequestInterceptor in turn passes both flags unchanged to MockInterceptor.setTunnel.
     */
    public final void setTunnelState(boolean previousEnabled, boolean newEnabled) {
        Object[] objArr = {previousEnabled ? (byte) 1 : 0, newEnabled ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1021374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1021374);
        } else {
            RequestInterceptor.getInstance().setTunnelEnabled(previousEnabled, newEnabled);
        }
    }

    /**
     * Unlike probe, the string reaches MockInterceptor's base URL as given, without being cut down
     * to scheme and authority.
     */
    public final void setAddress(final String tunnelAddress) {
        Object[] objArr = {tunnelAddress};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1576564)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1576564);
            return;
        }
        RequestInterceptor.getInstance().setServerAddress(tunnelAddress);
    }

    public final void probe(String uri, ProbeCallback callback) {
        Object[] objArr = {uri, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6598346)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6598346);
            return;
        }
        Uri probeUri = Uri.parse(uri);
        String address = probeUri.getScheme() + "://" + probeUri.getEncodedAuthority();
        RequestInterceptor requestInterceptor = RequestInterceptor.getInstance();
        requestInterceptor.setServerAddress(address);
        // The MKUnionId header carries NVGlobal's union id, and both outcomes are delivered on the
        // main thread.
        RxForkHttpService.getInstance(NVGlobal.context())
                .execWithTunnel(new Request.Builder().url(uri).addHeaders("MKUnionId", NVGlobal.unionid()).get(), 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ResponseAction2(this, callback), new ErrorAction2(callback));
    }

    private void handleResponse(ProbeCallback callback, Response response) {
        Object[] objArr = {callback, response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7896826)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7896826);
            return;
        }
        // The tunnel state is set before the callback null check, so it happens even when no
        // callback was given.
        switchTunnel(true);
        if (callback != null) {
            if (response.isSuccess()) {
                callback.onSuccess();
            } else {
                // Falls back to the literal text error. when the response carries no error object.
                callback.onError(response.error() != null ? response.error().toString() : "error.");
            }
        }
    }

    private static void handleError(ProbeCallback callback, Throwable error) {
        Object[] objArr = {callback, error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12437440)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12437440);
        } else if (callback != null) {
            error.printStackTrace();
            callback.onError(error.getMessage());
        }
    }

    /**
     * Static bridges used by ResponseAction2 and ErrorAction2; owner must be non-null.
     */
    public static void notifyResponse(NetworkProbe owner, ProbeCallback callback, Response response) {
        owner.handleResponse(callback, response);
    }

    public static void notifyError(ProbeCallback callback, Throwable error) {
        handleError(callback, error);
    }

    public interface ProbeCallback {
        void onError(String str);

        void onSuccess();
    }
}
