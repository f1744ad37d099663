/*
 * Holds calls until an initialization point, then runs them. Before acceptCalls, cacheOrAcceptCall
 * queues each call. acceptCalls sets the shared volatile flag and drains the queue to the executor
 * under one lock, after which calls go straight to the executor without locking.
 */
package com.meituan.msc.jse.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingJSCallManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true only in acceptCalls, under the lock; nothing resets it.
     */
    public volatile boolean mAcceptCalls;
    public PendingJSCallExecutor mExecutor;
    public ArrayList<PendingJSCall> mJSCallsPendingInit;
    public Object mJSCallsPendingInitLock;
    public String TAG;

    public PendingJSCallManager(PendingJSCallExecutor executor) {
        Object[] params = {executor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8572296)) {
            PatchProxy.accessDispatch(params, this, redirect, 8572296);
            return;
        }
        this.TAG = "PendingJSCallManager@" + Integer.toHexString(hashCode());
        this.mJSCallsPendingInit = new ArrayList<>();
        this.mJSCallsPendingInitLock = new Object();
        this.mAcceptCalls = false;
        this.mExecutor = executor;
    }

    // Queues the call until acceptCalls() is invoked, otherwise executes it right away.
    public void cacheOrAcceptCall(PendingJSCall pendingJSCall) {
        Object[] params = {pendingJSCall};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11349129)) {
            PatchProxy.accessDispatch(params, this, redirect, 11349129);
        } else if (this.mAcceptCalls) {
            this.mExecutor.execute(pendingJSCall);
        } else {
            synchronized (this.mJSCallsPendingInitLock) {
                // Rechecked under the lock because acceptCalls may have drained the queue after
                // the unlocked read; adding the call now would leave it queued and never run.
                if (!this.mAcceptCalls) {
                    this.mJSCallsPendingInit.add(pendingJSCall);
                } else {
                    this.mExecutor.execute(pendingJSCall);
                }
            }
        }
    }

    public void acceptCalls() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13711432)) {
            PatchProxy.accessDispatch(params, this, redirect, 13711432);
            return;
        }
        synchronized (this.mJSCallsPendingInitLock) {
            // Queued calls run in insertion order while the lock is held; a caller that sees the
            // flag already true takes the unlocked path and does not wait for this drain.
            this.mAcceptCalls = true;
            Iterator<PendingJSCall> it = this.mJSCallsPendingInit.iterator();
            while (it.hasNext()) {
                this.mExecutor.execute(it.next());
            }
            // Clearing after the loop empties the queue, so a second acceptCalls finds it empty
            // and only sets the flag again.
            this.mJSCallsPendingInit.clear();
        }
    }

    public boolean isCallsAccepted() {
        return this.mAcceptCalls;
    }
}
