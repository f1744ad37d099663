/*
 * Runs posted and delayed Runnables on one background looper thread named "loc_worker", shared
 * through a lazily created singleton. The constructor starts the thread and binds a Handler to its
 * looper; post, postDelayed and removeCallbacks all go through that Handler. stop() quits the
 * thread and clears the handler, thread and singleton fields, after which calls on the old object
 * do nothing and getInstance builds a new thread.
 */
package com.sankuai.meituan.location.core.thread;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.thread.NamedLooperThread;

/**
 * 工作线程 - 可用于post
 */
public class WorkThread {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 线程名称
     */
    public static final String THREAD_NAME = "loc_worker";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * WorkThread to other threads.
     */
    public volatile static WorkThread instance;

    public Handler handler;
    public NamedLooperThread handlerThread;


    public static WorkThread getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9042642)) {
            return (WorkThread) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9042642);
        }
        // The unsynchronised check keeps the common path lock-free; the second check inside the
        // lock stops two racing callers from each starting a thread.
        if (instance == null) {
            synchronized (WorkThread.class) {
                if (instance == null) {
                    instance = new WorkThread();
                }
            }
        }
        return instance;
    }



    public WorkThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8077401)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8077401);
            return;
        }
        // The thread is started before its looper is requested, since the Handler below is bound
        // to that thread's looper.
        handlerThread = new NamedLooperThread(THREAD_NAME);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public synchronized void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16525956)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16525956);
            return;
        }
        if (handlerThread != null) {
            // Quitting ends the looper thread; clearing instance afterwards lets the next
            // getInstance create a fresh one.
            handlerThread.quit();
            handlerThread = null;
        }
        handler = null;
        // instance is cleared even when this object is not the current singleton.
        instance = null;
    }

    /**
     * handler post
     * @param runnable runnable
     */
    public void post(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, 11640946)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, 11640946);
            return;
        }
        if (runnable != null) {
            // The field is copied to a local so a concurrent stop() nulling it between the check
            // and the post cannot cause a NullPointerException; after stop the runnable is
            // silently dropped.
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(runnable);
            }
        }
    }

    /**
     * handler postDelayed
     * @param runnable runnable
     * @param delayedTime 延迟时间
     */
    public void postDelayed(Runnable runnable, long delayedTime) {
        if (PatchProxy.isSupport(new Object[]{runnable, new Long(delayedTime)}, this, changeQuickRedirect, 12241608)) {
            PatchProxy.accessDispatch(new Object[]{runnable, new Long(delayedTime)}, this, changeQuickRedirect, 12241608);
            return;
        }
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                // delayedTime is in milliseconds, as Handler.postDelayed takes it; same local-copy
                // and drop-after-stop behaviour as post.
                handler.postDelayed(runnable, delayedTime);
            }
        }
    }

    public void removeCallbacks(Runnable runnable ){
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, 10169109)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, 10169109);
            return;
        }
        Handler handler = this.handler;
        if (handler != null && runnable!=null) {
            // Removes only pending posts of this exact Runnable instance; one already running is
            // not interrupted.
            handler.removeCallbacks(runnable);
        }
    }

    public Looper getLooper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16191904)) {
            return (Looper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16191904);
        }
        NamedLooperThread handlerThread = this.handlerThread;
        // Returns null once stop() has run.
        return handlerThread != null ? handlerThread.getLooper():null;
    }


    public boolean isCurrentThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 391757)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 391757)).booleanValue();
        }
        // Always false after stop(), since handlerThread is then null and the current thread never
        // is.
        return Thread.currentThread() == handlerThread;
    }

    public String getThreadName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15622329)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15622329);
        }
        return THREAD_NAME;
    }
}
