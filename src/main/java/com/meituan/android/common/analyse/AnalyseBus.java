/*
 * Runs submitted tasks one at a time, in submission order, on a single background HandlerThread
 * shared through one static instance. The constructor starts the thread. The handler bound to its
 * looper is made on the first commit, and every later commit posts to that same handler, so work
 * sent from any caller thread is serialized on one queue.
 */
package com.meituan.android.common.analyse;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnalyseBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer; getInstance hands back this shared object to every
     * caller.
     */
    private static final AnalyseBus INSTANCE;

    /**
     * Started in the constructor and not stopped anywhere here; its looper runs every posted task.
     */
    private HandlerThread mThread;
    /**
     * Created lazily on first use and guarded by this object's monitor through getHandler.
     */
    private Handler mHandler;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ab4636c0f8c1fccca5a132d91efdcea7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ab4636c0f8c1fccca5a132d91efdcea7", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new AnalyseBus();
        }
    }

    public static AnalyseBus getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4c415ca34a153a57969005444bcdb0a1", 4611686018427387904L, new Class[0], AnalyseBus.class)) {
            return (AnalyseBus) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4c415ca34a153a57969005444bcdb0a1", new Class[0], AnalyseBus.class);
        }
        return INSTANCE;
    }

    public AnalyseBus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5504ed38e0034be0c03eef4fae70ce3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5504ed38e0034be0c03eef4fae70ce3", new Class[0], Void.TYPE);
            return;
        }
        // Background priority keeps queued work below UI threads. The thread must be started
        // before its looper can be fetched in getHandler.
        mThread = new HandlerThread("analyse", Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();
    }

    private synchronized Handler getHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b879f2bc821cf92c634ab0940b95fea6", 4611686018427387904L, new Class[0], Handler.class)) {
            return (Handler) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b879f2bc821cf92c634ab0940b95fea6", new Class[0], Handler.class);
        }
        // getLooper waits until the started thread has prepared its looper, so the first commit
        // may block briefly right after construction.
        if (mHandler == null) {
            mHandler = new Handler(mThread.getLooper());
        }
        return mHandler;
    }

    public synchronized void commit(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "9113a6fa7a405a20a3ee92691503bafd", 4611686018427387904L, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "9113a6fa7a405a20a3ee92691503bafd", new Class[]{Runnable.class}, Void.TYPE);
            return;
        }
        // Both methods lock the same monitor, so this re-entrant call is allowed and two callers
        // cannot each create a handler. Posted runnables run in FIFO order on the one thread.
        getHandler().post(runnable);
    }
}
