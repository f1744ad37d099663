/*
 * Runs background work on one shared cached thread pool that is created lazily on the first
 * execute call.
 */
package com.meituan.android.mrn.utils.b;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

    public static ExecutorService executor;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * synchronized, so concurrent first calls create the pool only once; the Future from submit is
     * discarded, so an exception thrown by the runnable is held in it rather than thrown.
     */
    public static synchronized void execute(final Runnable runnable) {
        Object[] array = new Object[]{runnable};
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 673244)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 673244);
            return;
        }
        if (ExecutorHolder.executor == null) {
            ExecutorHolder.executor = Jarvis.newCachedThreadPool("RN");
        }
        ExecutorHolder.executor.submit(runnable);
    }
}
