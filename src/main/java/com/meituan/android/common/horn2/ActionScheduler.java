/*
 * Queues Runnable actions from any thread and runs them later, in the order they were added, when
 * a caller drains the queue with doWorker on its own thread.
 */
package com.meituan.android.common.horn2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ActionScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lock-free FIFO shared by addAction and doWorker; ConcurrentLinkedQueue rejects null, so
     * addAction(null) throws NullPointerException.
     */
    public Queue<Runnable> mActions;

    public ActionScheduler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActionScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11199457)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11199457);
        } else {
            this.mActions = new ConcurrentLinkedQueue<>();
        }
    }

    public void addAction(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect = ActionScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2240368)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2240368);
        } else {
            this.mActions.offer(runnable);
        }
    }

    public void doWorker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActionScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8851982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8851982);
            return;
        }
        // Polls until the queue is empty, so actions added meanwhile, even by a running action,
        // also run in this pass; an exception from run() ends the loop and leaves later actions
        // queued.
        while (true) {
            Runnable poll = this.mActions.poll();
            if (poll == null) {
                return;
            }
            poll.run();
        }
    }
}
