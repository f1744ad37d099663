/*
 * Serves a JS bridge request for device channel data by reading a fingerprint on the KNB runtime
 * thread pool and returning it through the delegate. A single shared instance is reached through
 * getInstance, whose holder class creates it on first use. If the task cannot be submitted, the
 * caller is told at once.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.dianping.model.ChannelResult;
import com.dianping.model.request.ChannelRequest;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.meituan.android.knb.KNBRuntime;

import java.lang.ref.WeakReference;

public final class ChannelBridge {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChannelBridge getInstance() {
        // When PatchProxy reports support for this method, its dispatch result replaces the normal
        // body; fetchChannelInfo opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2170089)) {
            return (ChannelBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2170089);
        }
        return ChannelBridgeHolder.getInstance();
    }

    private ChannelBridge() {}

    public final void fetchChannelInfo(final ChannelRequest request, IJSHandlerDelegate<ChannelResult> callback) {
        if (PatchProxy.isSupport(new Object[]{request, callback}, this, changeQuickRedirect, 2764041)) {
            PatchProxy.accessDispatch(new Object[]{request, callback}, this, changeQuickRedirect, 2764041);
            return;
        }
        // The pooled task holds the delegate only weakly, so a delegate released before the task
        // runs is dropped and no callback is made.
        final WeakReference<IJSHandlerDelegate<ChannelResult>> weakDelegate = new WeakReference<>(callback);
        boolean successSubmit = KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
            @Override
            public final void run() {
                ChannelResult result = new ChannelResult();
                result.fingerprint = DeviceInfo2.fetchFingerprint();
                IJSHandlerDelegate<ChannelResult> delegate = weakDelegate.get();
                if (delegate != null) {
                    delegate.successCallback(result);
                }
            }
        });
        // executeOnThreadPool returned false, so the task will not run; the caller gets errorMsg
        // "thread error" on the strongly held callback.
        if (!successSubmit) {
            ChannelResult result = new ChannelResult();
            result.errorMsg = "thread error";
            callback.failCallback(result);
        }
    }

    static final class ChannelBridgeHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once, when the JVM first initializes the holder class, which it does lazily and
         * thread-safely.
         */
        public static final ChannelBridge INSTANCE = new ChannelBridge();

        public static ChannelBridge getInstance() {
            return INSTANCE;
        }
    }
}
