/*
 * Gives the app one static entry point for making threads and executors, with almost no logic of
 * its own. Every method except getHandler first asks the patch hook; if no patch handles the call,
 * the arguments go to the ThreadPoolProxy singleton. Overloads that lack a ThreadFactory,
 * rejection handler or ExecutorConfig pass null in those slots, so each family ends in one proxy
 * method. What an absent value turns into is decided by the proxy. Separately, a HandlerThread and
 * a Handler on its looper are created once by initHandler and kept in volatile statics. getHandler
 * returns null until initHandler has finished.
 */
package com.sankuai.android.jarvis;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Jarvis {
    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so a thread that calls getHandler without the lock sees the Handler published by
     * initHandler. It is written only inside the synchronized block.
     */
    public static volatile Handler handler;
    /**
     * Its non-null value marks that initialization has happened, and only initHandler writes it.
     */
    public static volatile HandlerThread handlerThread;

    public static void initHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static methods pass a null receiver to the patch check because there is no instance; the
        // same pattern is repeated in every patched method below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16008368)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16008368);
            return;
        }
        // Locking on the class makes concurrent first calls create exactly one HandlerThread;
        // later calls find it non-null and do nothing.
        synchronized (Jarvis.class) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("JarvisThreadPoolProxy#realExecute");
                // The thread must be started before getLooper is called. HandlerThread.getLooper
                // waits until the running thread has prepared its looper, and it returns null for
                // a thread that was never started.
                handlerThread.start();
                // Assigned last, after the thread and its looper exist, so a non-null handler
                // always posts to a running looper thread.
                handler = new Handler(handlerThread.getLooper());
            }
        }
    }

    /**
     * Declares no methods here; values of this type are only handed through to the proxy by
     * registerRunnableListener.
     */
    public interface RunnableListener {
    }

    /**
     * Has no patch check and takes no lock; it reads the volatile field directly and yields null
     * if initHandler has not run.
     */
    public static Handler getHandler() {
        return handler;
    }

    @Deprecated
    public static boolean init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6333513)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6333513)).booleanValue();
        }
        // Forwards to the proxy's no-argument init, and the boolean is whatever the proxy reports.
        // The overload below is the one that carries a JarvisConfig.
        return ThreadPoolProxy.getInstance().init();
    }

    public static boolean init(JarvisConfig jarvisConfig) {
        Object[] objArr = {jarvisConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7172664)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7172664)).booleanValue();
        }
        // The config is passed through as given, including null; this class does not validate it.
        return ThreadPoolProxy.getInstance().init(jarvisConfig);
    }

    public static int getPoolSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15708667)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15708667)).intValue();
        }
        // Reports the proxy's size figure and keeps no count of its own.
        return ThreadPoolProxy.getInstance().getPoolSize();
    }

    public static Executor obtainExecutor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3312904)) {
            return (Executor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3312904);
        }
        // Hands out the executor the proxy supplies; no executor is created or cached in this
        // class.
        return ThreadPoolProxy.getInstance().obtainExecutor();
    }

    public static Executor obtainSerialExecutor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13197994)) {
            return (Executor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13197994);
        }
        // Also supplied by the proxy, as a separate executor from the one returned by
        // obtainExecutor.
        return ThreadPoolProxy.getInstance().obtainSerialExecutor();
    }

    public static Thread newThread(String name, Runnable runnable) {
        Object[] objArr = {name, runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5467048)) {
            return (Thread) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5467048);
        }
        // The name comes first here, while the overloads below follow java.lang.Thread's (group,
        // runnable, name) order, so callers must mind the argument positions.
        return ThreadPoolProxy.getInstance().newThread(name, runnable);
    }

    public static Thread newThread(ThreadGroup threadGroup, Runnable runnable, String name) {
        Object[] objArr = {threadGroup, runnable, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2624746)) {
            return (Thread) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2624746);
        }
        return ThreadPoolProxy.getInstance().newThread(threadGroup, runnable, name);
    }

    public static Thread newThread(ThreadGroup threadGroup, Runnable runnable, String name, long stackSize) {
        // The primitive stackSize is boxed only so it fits the Object array the patch hook takes;
        // the unboxed value goes to the proxy. For example, 0 travels as Long 0 in the array and
        // as 0L in the call.
        Object[] objArr = {threadGroup, runnable, name, new Long(stackSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8509283)) {
            return (Thread) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8509283);
        }
        return ThreadPoolProxy.getInstance().newThread(threadGroup, runnable, name, stackSize);
    }

    public static ExecutorService newSingleThreadExecutor(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14181236)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14181236);
        }
        // The name-only overload; the proxy fills in everything else.
        return ThreadPoolProxy.getInstance().newSingleThreadExecutor(name);
    }

    public static ExecutorService newSingleThreadExecutor(String name, ExecutorConfig executorConfig) {
        Object[] objArr = {name, executorConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4625924)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4625924);
        }
        // Passes the ExecutorConfig straight through, and the proxy chooses the thread factory.
        return ThreadPoolProxy.getInstance().newSingleThreadExecutor(name, executorConfig);
    }

    public static ExecutorService newSingleThreadExecutor(String name, ThreadFactory threadFactory) {
        Object[] objArr = {name, threadFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16439215)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16439215);
        }
        // The cast selects the proxy overload whose third parameter is an ExecutorConfig, and null
        // there means no config was given.
        return ThreadPoolProxy.getInstance().newSingleThreadExecutor(name, threadFactory, (ExecutorConfig) null);
    }

    public static ExecutorService newSingleThreadExecutor(String name, String detail, long time) {
        Object[] objArr = {name, detail, new Long(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3871236)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3871236);
        }
        // detail and time are forwarded untouched; this class attaches no meaning to either.
        return ThreadPoolProxy.getInstance().newSingleThreadExecutor(name, detail, time);
    }

    public static ExecutorService newSingleThreadExecutor(String name, ThreadFactory threadFactory, String detail, long time) {
        Object[] objArr = {name, threadFactory, detail, new Long(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 671759)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 671759);
        }
        // Same as the overload above, but with the caller's ThreadFactory placed second.
        return ThreadPoolProxy.getInstance().newSingleThreadExecutor(name, threadFactory, detail, time);
    }

    public static ExecutorService newFixedThreadPool(String name, int poolSize) {
        // Integer.valueOf boxes poolSize for the patch hook's Object array. A size of 4, for
        // example, is stored as Integer 4 in the array while the int 4 reaches the proxy.
        Object[] objArr = {name, Integer.valueOf(poolSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8986000)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8986000);
        }
        return ThreadPoolProxy.getInstance().newFixedThreadPool(name, poolSize);
    }

    public static ExecutorService newFixedThreadPool(String name, int poolSize, ExecutorConfig executorConfig) {
        Object[] objArr = {name, Integer.valueOf(poolSize), executorConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2612902)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2612902);
        }
        // poolSize is not range-checked here, so any limit on it is enforced further down.
        return ThreadPoolProxy.getInstance().newFixedThreadPool(name, poolSize, executorConfig);
    }

    public static ExecutorService newFixedThreadPool(String name, int poolSize, ThreadFactory threadFactory) {
        Object[] objArr = {name, Integer.valueOf(poolSize), threadFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14379710)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14379710);
        }
        // As with the single-thread variant, the typed null picks the proxy overload taking a
        // factory plus an ExecutorConfig.
        return ThreadPoolProxy.getInstance().newFixedThreadPool(name, poolSize, threadFactory, (ExecutorConfig) null);
    }

    public static ExecutorService newCachedThreadPool(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7183731)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7183731);
        }
        // Cached pools take no size argument; sizing is left to the proxy.
        return ThreadPoolProxy.getInstance().newCachedThreadPool(name);
    }

    public static ExecutorService newCachedThreadPool(String name, ExecutorConfig executorConfig) {
        Object[] objArr = {name, executorConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7971235)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7971235);
        }
        return ThreadPoolProxy.getInstance().newCachedThreadPool(name, executorConfig);
    }

    public static ExecutorService newCachedThreadPool(String name, ThreadFactory threadFactory) {
        Object[] objArr = {name, threadFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11028007)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11028007);
        }
        // Here the null config is passed without a cast and still resolves to the proxy's (name,
        // factory, config) method.
        return ThreadPoolProxy.getInstance().newCachedThreadPool(name, threadFactory, null);
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1502399)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1502399);
        }
        // Scheduled variants return ScheduledExecutorService, so callers can use delayed and
        // periodic submission.
        return ThreadPoolProxy.getInstance().newSingleThreadScheduledExecutor(name);
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name, ExecutorConfig executorConfig) {
        Object[] objArr = {name, executorConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5203938)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5203938);
        }
        return ThreadPoolProxy.getInstance().newSingleThreadScheduledExecutor(name, executorConfig);
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name, ThreadFactory threadFactory) {
        Object[] objArr = {name, threadFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8379291)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8379291);
        }
        // The typed null selects the factory-plus-config overload, matching the pattern of the
        // other ThreadFactory overloads.
        return ThreadPoolProxy.getInstance().newSingleThreadScheduledExecutor(name, threadFactory, (ExecutorConfig) null);
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int poolSize) {
        Object[] objArr = {name, Integer.valueOf(poolSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7032796)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7032796);
        }
        // poolSize is forwarded as is; a value of zero or less is handled, or rejected, by the
        // proxy.
        return ThreadPoolProxy.getInstance().newScheduledThreadPool(name, poolSize);
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int poolSize, ExecutorConfig executorConfig) {
        Object[] objArr = {name, Integer.valueOf(poolSize), executorConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6723112)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6723112);
        }
        return ThreadPoolProxy.getInstance().newScheduledThreadPool(name, poolSize, executorConfig);
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int poolSize, ThreadFactory threadFactory) {
        Object[] objArr = {name, Integer.valueOf(poolSize), threadFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3611014)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3611014);
        }
        // Routes to the four-argument proxy method with no ExecutorConfig.
        return ThreadPoolProxy.getInstance().newScheduledThreadPool(name, poolSize, threadFactory, (ExecutorConfig) null);
    }

    /**
     * The first six parameters after the name follow the order of the ThreadPoolExecutor
     * constructor, so arguments written for that constructor keep their meaning here.
     */
    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue) {
        Object[] objArr = {name, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize), new Long(keepAliveTime), timeUnit, blockingQueue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12664653)) {
            return (ThreadPoolExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12664653);
        }
        // All three optional slots (factory, rejection handler, config) are null; this overload
        // and the four below all end in the same nine-argument proxy method.
        return ThreadPoolProxy.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, null, null, null);
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ExecutorConfig executorConfig) {
        Object[] objArr = {name, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize), new Long(keepAliveTime), timeUnit, blockingQueue, executorConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12283817)) {
            return (ThreadPoolExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12283817);
        }
        // Only the config is supplied, and the factory and rejection handler stay null.
        return ThreadPoolProxy.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, null, null, executorConfig);
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory) {
        Object[] objArr = {name, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize), new Long(keepAliveTime), timeUnit, blockingQueue, threadFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16630608)) {
            return (ThreadPoolExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16630608);
        }
        // Only the factory is supplied, and the rejection handler and config stay null.
        return ThreadPoolProxy.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, threadFactory, null, null);
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        Object[] objArr = {name, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize), new Long(keepAliveTime), timeUnit, blockingQueue, threadFactory, rejectedExecutionHandler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5326054)) {
            return (ThreadPoolExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5326054);
        }
        // Factory and rejection handler are supplied and the config stays null; keepAliveTime
        // travels boxed as a Long in the patch array and unboxed to the proxy.
        return ThreadPoolProxy.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, threadFactory, rejectedExecutionHandler, null);
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler, ExecutorConfig executorConfig) {
        Object[] objArr = {name, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize), new Long(keepAliveTime), timeUnit, blockingQueue, threadFactory, rejectedExecutionHandler, executorConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15863560)) {
            return (ThreadPoolExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15863560);
        }
        // The fullest overload, which passes every argument through with nothing substituted.
        return ThreadPoolProxy.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, threadFactory, rejectedExecutionHandler, executorConfig);
    }

    public static void registerRunnableListener(RunnableListener runnableListener) {
        Object[] objArr = {runnableListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 544252)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 544252);
            return;
        }
        // The listener is stored by the proxy, not by this class, so registering again replaces or
        // adds to it as the proxy decides.
        ThreadPoolProxy.getInstance().registerRunnableListener(runnableListener);
    }

    public static void unregisterRunnableListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2591637)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2591637);
            return;
        }
        // Takes no argument, so it cannot single out one listener; which registration it clears is
        // up to the proxy.
        ThreadPoolProxy.getInstance().unregisterRunnableListener();
    }
}
