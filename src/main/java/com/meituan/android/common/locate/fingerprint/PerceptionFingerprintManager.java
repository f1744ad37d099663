/*
 * Gives a lazily created singleton whose startCollecting, when fingerprint collection is enabled
 * in ReporterConfig, runs PerceptionFingerPrintUtils.refreshAndUploadFingerprint on a newly
 * created named thread. The listener methods accept a callback and do nothing.
 */
package com.meituan.android.common.locate.fingerprint;

import com.meituan.android.common.locate.reporter.ReporterConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.thread.ThreadUtils;

public class PerceptionFingerprintManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The holder idiom defers creating INSTANCE until getInstance first runs, and JVM class
     * initialization makes that creation thread-safe.
     */
    static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final PerceptionFingerprintManager INSTANCE = new PerceptionFingerprintManager();

        public static PerceptionFingerprintManager get() {
            return INSTANCE;
        }
    }

    public static PerceptionFingerprintManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8773427)) {
            return (PerceptionFingerprintManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8773427);
        }
        return InstanceHolder.get();
    }

    public void startCollecting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9212894)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9212894);
            return;
        }
        if (!ReporterConfig.getInstance().isFingerprintEnabled()) {
            return;
        }
        // Every enabled call starts a new thread, so overlapping calls can run refreshes at the
        // same time.
        ThreadUtils.createThread(new Runnable() {
            @Override
            public void run() {
                PerceptionFingerPrintUtils.refreshAndUploadFingerprint();
            }
        }, "perception_fingerprint_callback_thread").start();
    }

    /**
     * The callback is neither stored nor called.
     */
    @Deprecated
    public void addPerceptionFingerprintListener(IPerceptionFingerprintCallback callback) {

    }

    @Deprecated
    public void removePerceptionFingerprintListener(IPerceptionFingerprintCallback callback) {

    }
}
