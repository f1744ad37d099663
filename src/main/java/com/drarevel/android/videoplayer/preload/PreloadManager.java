/*
 * Preloads video URLs on one background thread, with bounded bookkeeping ordered by priority. load
 * turns a URL into a PreloadTask whose seq is a running counter plus the given priority. The task
 * is recorded by URL in tasks and in the seq-sorted pending set, then handed to a one-thread
 * executor whose PriorityBlockingQueue runs higher seq first. When pending reaches capacity, the
 * lowest-seq tasks are cancelled and dropped. URLs that already preloaded successfully are mapped
 * to the shared finishedTask sentinel so later loads skip them. The worker thread reports back
 * only through each task's AtomicBoolean flags.
 */
package com.drarevel.android.videoplayer.preload;

import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.videoplayer.VideoPlayerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreloadManager implements Preloader<String> {
    /**
     * Replaced by start and set to null by stop; load needs it non-null, so call start again after
     * stop before loading.
     */
    public ExecutorService executor;
    /**
     * Next counter value; it grows by one per created task, so later loads get a higher base seq
     * than earlier ones at the same priority.
     */
    public int sequence;
    public int capacity;
    /**
     * Tasks not yet evicted, sorted by seq; tasks that have finished stay here until eviction
     * removes them.
     */
    public TreeSet<PreloadTask> pending;
    /**
     * Maps each URL to its live task or to the finishedTask sentinel; a missing URL means a later
     * load creates a fresh task.
     */
    public Map<String, PreloadTask> tasks;
    // marks a url whose preload has already succeeded
    public PreloadTask finishedTask;

    public PreloadManager(int capacity) {
        if (PatchProxy.isSupport(new Object[]{5}, this, changeQuickRedirect, 15039870)) {
            PatchProxy.accessDispatch(new Object[]{5}, this, changeQuickRedirect, 15039870);
            return;
        }
        sequence = 0;
        tasks = new HashMap<>();
        finishedTask = new PreloadTask();
        // The pending set holds at most capacity tasks before the lowest-seq ones are evicted.
        this.capacity = capacity;
        // Ascending seq order, so pollFirst returns the lowest seq. Tasks with equal seq are
        // ordered by uri so the set keeps each; e.g. counter 0 with priority 2 and counter 1 with
        // priority 1 both give seq 2.
        pending = new TreeSet<>(new Comparator<PreloadTask>() {
            @Override
            public final int compare(PreloadTask o1, PreloadTask o2) {
                return compareSeq(o1, o2);
            }

            private static int compareSeq(PreloadTask preloadTask, PreloadTask preloadTask1) {
                int diff = PreloadTask.getSeq(preloadTask) - PreloadTask.getSeq(preloadTask1);
                return diff != 0 ? diff : PreloadTask.getUri(preloadTask).compareTo(PreloadTask.getUri(preloadTask1));
            }
        });
        // One core thread and a maximum of one thread, so preloads run one at a time; waiting
        // tasks are ordered by PreloadTask.compareTo.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    }


    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10010849)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10010849);
            return;
        }
        // Builds a fresh single-thread executor, which load needs after a stop.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    }

    @Override
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14572439)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14572439);
            return;
        }
        // shutdown still runs tasks already queued, though cancelled ones return at once.
        executor.shutdown();
        executor = null;
    }

    public final int getCapacity() {
        return capacity;
    }

    @Override
    public final void load(String source, int priority) {
        enqueue(source, priority);
    }

    private void enqueue(String string, int i) {
        if (PatchProxy.isSupport(new Object[]{string, i}, this, changeQuickRedirect, 13988371)) {
            PatchProxy.accessDispatch(new Object[]{string, i}, this, changeQuickRedirect, 13988371);
            return;
        }
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        PreloadTask killed = tasks.get(string);
        if (killed != null) {
            // The sentinel means the URL already preloaded, so nothing is queued.
            if (killed == finishedTask) {
                return;
            } else {
                // A task that succeeded but is still tracked as live is swapped for the sentinel.
                // It stays in pending until evicted.
                if (PreloadTask.isSuccess(killed).get()) {
                    tasks.put(PreloadTask.getUri(killed).toString(), finishedTask);
                    return;
                } else if (PreloadTask.isRunning(killed).get()) {
                    return;
                } else {
                    // Still waiting: the task is cancelled so the worker skips it when dequeued,
                    // since it remains in the executor queue. It is then removed from both
                    // structures and re-added below with a fresh seq. For example, a URL queued at
                    // seq 2, loaded again with priority 0 when the counter is 5, becomes seq 5.
                    PreloadTask.isCancelled(killed).set(true);
                    pending.remove(killed);
                    tasks.remove(string);
                }
            }
        }
        killed = new PreloadTask(Uri.parse(string), i);
        // evict the lowest-priority tasks until there is room
        while (pending.size() >= capacity) {
            // Example with capacity 2 and pending seqs {3, 4}: the loop polls seq 3, cancels it
            // and stops at size 1, leaving room for the new task.
            PreloadTask first = pending.pollFirst();
            PreloadTask.isCancelled(first).set(true);
            // An evicted task that already succeeded keeps its URL marked as finished; otherwise
            // the URL is forgotten.
            if (PreloadTask.isSuccess(first).get()) {
                tasks.put(PreloadTask.getUri(first).toString(), finishedTask);
            } else {
                tasks.remove(PreloadTask.getUri(first).toString());
            }
        }
        pending.add(killed);
        tasks.put(string, killed);
        // With the worker busy, the task waits in the priority queue; otherwise it starts right
        // away.
        executor.execute(killed);
    }

    /**
     * Runnable that pre-caches one uri. Its flags are set on the worker thread and read by enqueue
     * on the caller's thread, hence the AtomicBoolean fields.
     */
    final class PreloadTask implements Runnable, VideoPlayerManager.CacheCallback, Comparable<PreloadTask> {
        public Uri uri;
        public AtomicBoolean running;
        public AtomicBoolean cancelled;
        public AtomicBoolean success;
        public int seq;

        public static int getSeq(PreloadTask task) {
            return task.seq;
        }

        public static Uri getUri(PreloadTask task) {
            return task.uri;
        }

        public static AtomicBoolean isRunning(PreloadTask task) {
            return task.running;
        }

        public static AtomicBoolean isCancelled(PreloadTask task) {
            return task.cancelled;
        }

        public static AtomicBoolean isSuccess(PreloadTask task) {
            return task.success;
        }

        /**
         * Builds the sentinel: null uri and seq 0. It is never added to pending or handed to the
         * executor.
         */
        public PreloadTask() {
            if (PatchProxy.isSupport(new Object[]{PreloadManager.this}, this, changeQuickRedirect, 7425437)) {
                PatchProxy.accessDispatch(new Object[]{PreloadManager.this}, this, changeQuickRedirect, 7425437);
                return;
            }
            cancelled = new AtomicBoolean(false);
            running = new AtomicBoolean(false);
            success = new AtomicBoolean(false);
            uri = null;
            seq = 0;
        }

        public PreloadTask(Uri uri, int priority) {
            if (PatchProxy.isSupport(new Object[]{PreloadManager.this, uri, priority}, this, changeQuickRedirect, 16752160)) {
                PatchProxy.accessDispatch(new Object[]{PreloadManager.this, uri, priority}, this, changeQuickRedirect, 16752160);
                return;
            }
            cancelled = new AtomicBoolean(false);
            running = new AtomicBoolean(false);
            success = new AtomicBoolean(false);
            this.uri = uri;
            // Example: counter at 4 and priority 3 give seq 7, and the counter moves to 5.
            seq = nextSequence(PreloadManager.this) + priority;
        }

        @Override
        public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        }

        @Override
        public final int compareTo(PreloadTask another) {
            return compareSeq(another);
        }

        // higher sequence runs first
        private int compareSeq(PreloadTask preloadTask) {
            // Example: this seq 7 against another seq 5 gives -2, so this task sorts ahead in the
            // executor queue.
            return preloadTask.seq - seq;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13291833)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13291833);
                return;
            }
            // Tasks cancelled while waiting, whether replaced or evicted, exit here without
            // caching.
            if (cancelled.get()) {
                return;
            }
            // Set before preCache so that a repeated load of this URL does not replace the task
            // while it runs.
            running.set(true);
            // preCache occupies the single worker until it returns. The result lets a later load
            // or eviction mark the URL as finished.
            boolean result = VideoPlayerManager.preCache(uri, this);
            success.set(result);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static int nextSequence(PreloadManager preloadManager) {
        // Post-increment: returns the current value, then advances it, so the first task gets 0
        // plus its priority.
        return preloadManager.sequence++;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
