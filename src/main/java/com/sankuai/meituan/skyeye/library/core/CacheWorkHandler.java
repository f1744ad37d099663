/*
 * Gives the whole process one shared executor for cache work, so callers on any thread can hand
 * off tasks without blocking. The holder class builds the instance on the first getInstance call.
 * The constructor passes the shared thread factory to Jarvis.newSingleThreadExecutor, and post
 * forwards each runnable to the executor it returns. In every method, when PatchProxy.isSupport
 * returns true, PatchProxy.accessDispatch runs in place of the body.
 */
package com.sankuai.meituan.skyeye.library.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CacheWorkHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ExecutorService executor;

    //使用静态内部类实现单例
    static final class CacheWorkHandlerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when the holder class is first initialized, which the first getInstance call
         * triggers, and JVM class-initialization locking ensures it is built only once.
         */
        public static CacheWorkHandler instance = new CacheWorkHandler();
    }

    private CacheWorkHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3921179)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3921179);
            return;
        }
        // threadFactory is a static field of the outer class, which is initialized before
        // getInstance reaches the holder, so the factory is already set here.
        this.executor = Jarvis.newSingleThreadExecutor("Skyeye-CacheWorkHandler", threadFactory);
    }

    //获取单例对象
    public static CacheWorkHandler getInstance() {
        return CacheWorkHandlerHolder.instance;
    }

    public final void post(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, 6257534)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, 6257534);
            return;
        }
        // Any exception from execute, such as a RejectedExecutionException, is swallowed, and the
        // runnable is then dropped without notice.
        try {
            this.executor.execute(runnable);
        } catch (Exception ignore) {
        }
    }

    //创建线程工厂
    public final static ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1, so threads are named "Skyeye Runnable #1", "#2" and so on, and
        // getAndIncrement keeps the numbers unique across threads.
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Skyeye Runnable #" + counter.getAndIncrement());
        }
    };
}
