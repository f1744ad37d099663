/*
 * Turns one native network probe into an RxJava Observable. Each subscription to what
 * startProbeTask returns starts a separate native task with that ProbeTask's parameters, and the
 * native callback emits a single ProbeResult and then completes the stream.
 */
package com.meituan.mquic.base.probe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;

public class ProbeEngine {
    public static final String TAG = "ProbeEngine";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implemented in native code; startProbeTask ignores the long it returns.
     */
    public static native long nativeStartProbeTask(int probeType, int packetCount, int intervalMs,
                                                           int timeoutMs, String ip, int port, ProbeCallback callback);

    public static Observable<ProbeResult> startProbeTask(ProbeTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, null, changeQuickRedirect, 10961096)) {
            return (Observable<ProbeResult>) PatchProxy.accessDispatch(new Object[]{task}, null, changeQuickRedirect, 10961096);
        }
        // The native call runs on subscribe, not here, so an Observable nobody subscribes to
        // probes nothing, and subscribing twice probes twice.
        return Observable.create((Observable.OnSubscribe<ProbeResult>) subscriber -> nativeStartProbeTask(task.probeType, task.packetCount,
                task.intervalMs, task.timeoutMs, task.ip, task.port, new ProbeCallback() {
                    @Override
                    public void onResult(ProbeResult result) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }));
    }

    public static void onLog(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 6022489)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 6022489);
            return;
        }
        // Forwards msg with the ProbeEngine tag.
        com.meituan.mquic.base.util.BaseMovieDetailFragment.log(TAG, msg);
    }

}
