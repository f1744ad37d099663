/*
 * Holds three process-wide executors created once in the static initializer: a single-thread pool
 * for ordered work, a one-thread scheduler for fixed-rate timers, and a bounded pool of 2 to 4
 * threads with a 3-slot queue. timerFutures maps each scheduled Runnable to its ScheduledFuture,
 * so removeTimer can cancel it with the same Runnable. release shuts down all three executors and
 * nulls their fields. The static block does not run again, so execute calls after release throw
 * NullPointerException.
 */
package com.meituan.android.common.performance.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ExecutorService singlePool;
    private static ScheduledThreadPoolExecutor timerPool;
    private static ExecutorService threadPoolExecutor;
    /**
     * Keyed by the caller's Runnable with one entry per key, so scheduling the same Runnable twice
     * keeps only the later future here.
     */
    private static final ConcurrentHashMap<Runnable, ScheduledFuture<?>> timerFutures = new ConcurrentHashMap<Runnable, ScheduledFuture<?>>();

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "db49faaf4edf2be9732526626eca5751", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "db49faaf4edf2be9732526626eca5751", new Class[0], Void.TYPE);
		}else{
            singlePool = Executors.newSingleThreadExecutor();
            timerPool = LocalExecutors.ScheduledThreadPoolExecutor();
            // With core 2, max 4 and queue 3, up to 7 tasks can be in flight at once; see
            // newFixedThreadPool for what happens to an 8th.
            threadPoolExecutor = LocalExecutors.newFixedThreadPool(2, 4, 3);
        }
    }

    public ThreadPoolUtil() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "bcafe66d4e6fe22fcdb04bd763cbeb83", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bcafe66d4e6fe22fcdb04bd763cbeb83", new Class[0], Void.TYPE);
		}
    }

    /**
     * Factories for the two custom executor kinds used by the static initializer above.
     */
    public static class LocalExecutors {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LocalExecutors() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "f76c6ca1daf2a05f7beea197af3820ff", new Class[0], Void.TYPE)) 
			{
				PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f76c6ca1daf2a05f7beea197af3820ff", new Class[0], Void.TYPE);
			}
        }

        /**
         * Create a new {@code ExecutorService} with the given initial parameters
         * 
         * @param corePoolSize
         * @param maximumPoolSize
         * @param queueCapacity
         */
        public static ExecutorService newFixedThreadPool(int corePoolSize, int maximumPoolSize,
                int queueCapacity) {
            if (PatchProxy.isSupport(new Object[]{new Integer(corePoolSize), new Integer(maximumPoolSize), new Integer(queueCapacity)}, null, changeQuickRedirect, true, "579853a67df63ff5d316327d602c0af7", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, ExecutorService.class)) 
			{
				return (ExecutorService)PatchProxy.accessDispatch(new Object[]{new Integer(corePoolSize), new Integer(maximumPoolSize), new Integer(queueCapacity)}, null, changeQuickRedirect, true, "579853a67df63ff5d316327d602c0af7", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, ExecutorService.class);
			}else{
                // keepAlive 0 ms lets threads above the core count exit as soon as they go idle.
                // Tasks fill the core threads first, then the bounded queue, and only then start
                // extra threads. E.g. with (2, 4, 3) and no task finished: tasks 1-2 start
                // threads, 3-5 wait in the queue, 6-7 start threads 3 and 4, and task 8 gets
                // RejectedExecutionException from the default AbortPolicy. A queueCapacity below
                // 1, or a core size above the maximum, makes construction throw
                // IllegalArgumentException.
                return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(queueCapacity));
            }

        }

        public static ScheduledThreadPoolExecutor ScheduledThreadPoolExecutor() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c65a299b980422d1898feb7cdd0a327a", new Class[0], ScheduledThreadPoolExecutor.class)) 
			{
				return (ScheduledThreadPoolExecutor)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c65a299b980422d1898feb7cdd0a327a", new Class[0], ScheduledThreadPoolExecutor.class);
			}else{
                // One core thread, so all timers run one after another and a long run delays the
                // others.
                return new ScheduledThreadPoolExecutor(1);
            }
        }
    }

    public static void executeSingle(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, true, "4a2539e2731144e5fee7aee8d0081314", new Class[]{Runnable.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, true, "4a2539e2731144e5fee7aee8d0081314", new Class[]{Runnable.class}, Void.TYPE);
			return;
		}else {
            // submit wraps the task in a Future that is discarded, so an exception thrown by
            // runnable stays in that Future and is not reported. Tasks run one at a time in
            // submission order.
            singlePool.submit(runnable);
        }

    }

    public static void executePoolExecutor(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, true, "83983309a78f4106c2f836bc3fe0555d", new Class[]{Runnable.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, true, "83983309a78f4106c2f836bc3fe0555d", new Class[]{Runnable.class}, Void.TYPE);
			return;
		}else {
            // Unlike submit, execute lets an exception reach the worker thread's
            // uncaught-exception handler; a full pool rejects as described in newFixedThreadPool.
            threadPoolExecutor.execute(runnable);
        }

    }

    /**
     * @param runnable
     * @param initialDelay 初次开始延迟的时间（秒）
     * @param period 之后每次延迟的时间（秒）
     */
    public static void executeTimer(Runnable runnable, int initialDelay, int period) {
        if (PatchProxy.isSupport(new Object[]{runnable, new Integer(initialDelay), new Integer(period)}, null, changeQuickRedirect, true, "237af5456e91eebfe47dbc343372a9e6", new Class[]{Runnable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{runnable, new Integer(initialDelay), new Integer(period)}, null, changeQuickRedirect, true, "237af5456e91eebfe47dbc343372a9e6", new Class[]{Runnable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
			return;
		}else {
            // Delays are in seconds: with initialDelay 5 and period 60, runs start at 5 s, 65 s,
            // 125 s and so on, and never overlap. A period of 0 or below throws
            // IllegalArgumentException, and a run that throws stops all later runs.
            ScheduledFuture<?> future = timerPool.scheduleAtFixedRate(runnable, initialDelay, period, TimeUnit.SECONDS);
            // Stored after scheduling so removeTimer can find the future from the same Runnable
            // instance.
            timerFutures.put(runnable, future);
        }

    }

    public static void removeTimer(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, true, "862b3779952275f21aa668446f6ff3b6", new Class[]{Runnable.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, true, "862b3779952275f21aa668446f6ff3b6", new Class[]{Runnable.class}, Void.TYPE);
			return;
		}else {
            // The null guard is needed because ConcurrentHashMap.remove throws
            // NullPointerException for a null key.
            ScheduledFuture<?> future = runnable != null ? timerFutures.remove(runnable) : null;
            if (future != null) {
                // false lets a run already in progress finish; only later runs are stopped.
                future.cancel(false);
            }
            timerPool.remove(runnable);
        }

    }

    public static void release(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c06f0da2a2e91d5ddfbbe26422b4f48d", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c06f0da2a2e91d5ddfbbe26422b4f48d", new Class[0], Void.TYPE);
			return;
		}else{
            if(singlePool != null) {
                // shutdown accepts no new tasks but lets those already submitted finish.
                singlePool.shutdown();
                singlePool = null;
            }
            if(timerPool != null) {
                // By default, shutdown of a ScheduledThreadPoolExecutor cancels periodic tasks.
                // timerFutures is left as is and can still hold their futures.
                timerPool.shutdown();
                timerPool = null;
            }
            if (threadPoolExecutor != null) {
                threadPoolExecutor.shutdown();
                threadPoolExecutor = null;
            }
        }

    }

}
