package com.meituan.android.common.aidata.async.tasks;

/**
 * One step of the engine's work under a key: {@link #run()} marks it started and runs its work
 * ({@link #execute()}), which ends, at once or later, by handing its result or failure to
 * {@link #notify(Object, Exception)}; {@link #getResult()} then gives the result.
 */
public abstract class DependencyTask<K, V> implements Runnable {
    public final K key;
    /** Whether the work ends on the thread that runs the task (as the task's maker says). */
    public final boolean isSync;
    public volatile boolean isStart;
    private volatile V result;

    public DependencyTask(K key, boolean isSync) {
        this.key = key;
        this.isSync = isSync;
    }

    @Override
    public void run() {
        isStart = true;
        try {
            execute();
        } catch (Exception e) {
            notify(null, e);
        }
    }

    /**
     * The task's work; it calls {@link #notify(Object, Exception)} when it has its result.
     */
    public abstract void execute() throws Exception;

    /**
     * The work's end: its result (null on failure) and the failure, if any.
     */
    public void notify(V result, Exception e) {
        this.result = result;
    }

    public V getResult() {
        return result;
    }
}
