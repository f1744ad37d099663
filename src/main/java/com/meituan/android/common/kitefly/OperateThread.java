/*
 * A HandlerThread that runs posted tasks on its own looper. postTask creates mWorkerHandler
 * through prepareHandler on the first post. Any failure while creating the handler or posting is
 * logged and passed to LogProcessor.reportSelf instead of propagating. The thread must be started
 * before the first postTask, because getLooper returns null for a thread that was never started.
 */
package com.meituan.android.common.kitefly;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OperateThread extends HandlerThread {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Handler mWorkerHandler;

    public LogProcessor mLogProcessor;

    /**
     * If a patch takes over, super(name) still runs but mLogProcessor stays unset.
     */
    public OperateThread(String name, LogProcessor mLogProcessor) {
        super(name);
        if(PatchProxy.isSupport(new Object[]{name, mLogProcessor}, this, changeQuickRedirect, false, "bbc9f53ee8c0d5a5b3af1f9bdbade2ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, mLogProcessor}, this, changeQuickRedirect, false, "bbc9f53ee8c0d5a5b3af1f9bdbade2ef");
            return;
        }
        this.mLogProcessor = mLogProcessor;
    }

    public void postTask(Runnable runnable) {
        if(PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "3a9a72ca2b43424cd61a3afae07dd747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "3a9a72ca2b43424cd61a3afae07dd747");
            return;
        }
        try {
            // The handler is created on the first post and reused for every later one.
            if (mWorkerHandler == null) {
                prepareHandler();
            }
            mWorkerHandler.post(runnable);
        } catch (Throwable tr) {
            Logw.e("FLY_DEBUG", "OperateThread postTask", tr);
            if (mLogProcessor != null) {
                mLogProcessor.reportSelf(tr);
            }
        }

    }

    public void prepareHandler() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7436e4948e6cece45c1dbeec8df912e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7436e4948e6cece45c1dbeec8df912e4");
            return;
        }

        // Once the thread is started, getLooper waits until its looper is ready. If the thread was
        // never started it returns null; that case is reported with isAlive in the message. The
        // Handler is then still built with the null looper, and any exception from that is caught
        // in postTask.
        Looper looper = getLooper();
        if (looper == null && mLogProcessor != null) {
            mLogProcessor.reportSelf(new IllegalArgumentException("looper is null" + isAlive()));
        }
        mWorkerHandler = new Handler(looper);
    }
}
