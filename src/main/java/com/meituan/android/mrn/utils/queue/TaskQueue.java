/*
 * Runs named tasks one at a time, taking them from a priority queue. enqueue rejects a task whose
 * name matches a running or pending task, stamps it with a strictly increasing order, adds it to
 * pending and tries to start the next task. startNext moves the head of pending into running and
 * hands it to run, whose callback calls finish or fail; both remove the task and call startNext
 * again, so the chain advances without a scheduler thread. The public entry points synchronize on
 * the queue, pending is also locked on its own monitor, and running is a CopyOnWriteArrayList.
 */
package com.meituan.android.mrn.utils.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于优先级的任务队列
 */
public abstract class TaskQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * PriorityQueue is not thread-safe, so every access below holds its monitor.
     */
    public PriorityQueue<Task> pending;
    /**
     * Holds at most one task, since startNext only adds when it is empty; copy-on-write lets
     * findTask iterate it without a lock.
     */
    public List<Task> running;
    public boolean paused;
    private long lastOrder;

    public TaskQueue() {
        // Every method first asks PatchProxy whether a redirect is registered for it; if so, the
        // call is dispatched there and the body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14864651)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14864651);
            return;
        }
        this.pending = new PriorityQueue<>();
        this.running = new CopyOnWriteArrayList<>();
        this.paused = false;
    }

    private Task findTask(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 16685707)) {
            return (Task) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 16685707);
        }
        // A null name never matches, so unnamed tasks are never treated as duplicates.
        if (str == null) {
            return null;
        }
        for (Task task : this.running) {
            if (str.equals(task.getName())) {
                return task;
            }
        }
        synchronized (this.pending) {
            for (Task task2 : this.pending) {
                if (str.equals(task2.getName())) {
                    return task2;
                }
            }
            return null;
        }
    }

    public final synchronized void enqueue(Task task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 14538387)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 14538387);
            return;
        }
        Task findTask = findTask(task.getName());
        if (findTask != null) {
            // The new task is marked FAILED and dropped without its fail callback; the existing
            // task is left untouched.
            rejectDuplicate(task, findTask);
            return;
        }
        // Orders stay distinct and increasing even if the clock stalls or goes back: three
        // enqueues at time 1000 get 1000, 1001 and 1002.
        long order = Math.max(now(), this.lastOrder + 1);
        this.lastOrder = order;
        task.setOrder(order);
        task.setSource(TaskState.IN_QUEUE);
        synchronized (this.pending) {
            this.pending.offer(task);
        }
        dispatch(task);
    }

    public void setEnqueueTime(Task task, long j) {
        if (PatchProxy.isSupport(new Object[]{task, new Long(j)}, this, changeQuickRedirect, 14999469)) {
            PatchProxy.accessDispatch(new Object[]{task, new Long(j)}, this, changeQuickRedirect, 14999469);
            return;
        }
        throw new UnsupportedOperationException("Not implemented");
    }

    private long now() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 877634)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 877634)).longValue();
        }
        return System.currentTimeMillis();
    }

    private void dispatch(Task task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 6806669)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 6806669);
        } else {
            // Starts whatever task heads pending, which need not be the task just enqueued.
            startNext();
        }
    }

    public final synchronized void finish(Task task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 2542802)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 2542802);
            return;
        }
        task.setSource(TaskState.FINISHED);
        // The task must leave running before startNext, because canStartNext requires running to
        // be empty.
        this.running.remove(task);
        startNext();
    }

    private void startNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9371658)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9371658);
            return;
        }
        if (!canStartNext()) {
            return;
        }
        Task pollNext = pollNext();
        if (pollNext != null) {
            if (pollNext.getSource() == TaskState.EXECUTING) {
                throw new IllegalStateException(String.format("The task %s is already executed.", pollNext));
            }
            pollNext.setSource(TaskState.EXECUTING);
            // The task is added before run so that a callback firing synchronously can remove it;
            // that nested finish or fail re-enters this thread's monitor.
            this.running.add(pollNext);
            run(pollNext);
        }
    }

    // Only one task runs at a time, and only while the queue is not paused.
    private boolean canStartNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7833655)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7833655)).booleanValue();
        }
        return !this.paused && this.running.isEmpty();
    }

    public final synchronized void fail(Task task, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{task, th}, this, changeQuickRedirect, 5983464)) {
            PatchProxy.accessDispatch(new Object[]{task, th}, this, changeQuickRedirect, 5983464);
            return;
        }
        // The finally block marks the task, frees the slot and starts the next task even if
        // task.fail throws; that exception still propagates afterwards.
        try {
            task.fail(th);
        } finally {
            task.setSource(TaskState.FAILED);
            this.running.remove(task);
            startNext();
        }
    }

    private void rejectDuplicate(Task task, Task task2) {
        if (PatchProxy.isSupport(new Object[]{task, task2}, this, changeQuickRedirect, 2820077)) {
            PatchProxy.accessDispatch(new Object[]{task, task2}, this, changeQuickRedirect, 2820077);
            return;
        }
        task.setSource(TaskState.FAILED);
    }

    public void run(final Task task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 8648841)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 8648841);
            return;
        }
        // finish and fail are synchronized, so callbacks from other threads wait for the queue
        // lock.
        task.runWithCallback(new TaskCallback() {
            @Override
            public final void onComplete() {
                TaskQueue.this.finish(task);
            }

            @Override
            public final void onError(Throwable th) {
                TaskQueue.this.fail(task, th);
            }
        });
    }

    private Task pollNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3686338)) {
            return (Task) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3686338);
        }
        synchronized (this.pending) {
            return this.pending.poll();
        }
    }
}
