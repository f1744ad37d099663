/*
 * A worker thread walks the task list in order, while every state change and listener call is
 * posted through one main-thread Handler, so the UI sees them in queue order. start, cancel and
 * stop share the volatile running and stopped flags with that thread. halt sets stopped and marks
 * unfinished tasks cancelled, and the worker then stops before the next task and posts no
 * completion. The listener is read when each posted call runs, not when it is queued.
 */
package com.sankuai.movie.setting.diagnostic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.movie.setting.diagnostic.model.DiagnosticItem;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticResult;
import com.sankuai.movie.setting.diagnostic.model.TaskState;
import com.sankuai.movie.setting.diagnostic.probe.DiagnosticTask;

import java.util.List;

/**
 * Runs the diagnostic tasks one after another on a worker thread. Task states and the listener
 * calls are posted to the main thread; the result is the failure result of the first task that
 * failed, or the normal result when all passed.
 */
public final class DiagnosticRunner {

    public interface CleanRunner {
        void onProgress(int progress);

        void onCancel();

        void onStart();

        void onComplete(DiagnosticResult result);
    }

    private final Context context;
    private final List<DiagnosticTask> tasks;
    /**
     * Bound to the main looper, so posts from the worker run on the UI thread in FIFO order.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CleanRunner listener;
    /**
     * volatile because start and halt write these on the caller's thread while runTasks reads them
     * on the worker.
     */
    private volatile boolean running;
    private volatile boolean stopped;

    public DiagnosticRunner(Context context, List<DiagnosticTask> tasks) {
        this.context = context.getApplicationContext();
        this.tasks = tasks;
    }

    public void setListener(CleanRunner listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Cleared so a runner halted earlier can run again.
        stopped = false;
        post(() -> {
            if (listener != null) {
                listener.onStart();
            }
        });
        // onStart is queued before the thread begins, so it reaches the listener before any state
        // or progress post.
        new Thread(this::runTasks, "diagnostic-runner").start();
    }

    /** Stops the run and tells the listener that it was cancelled. */
    public void cancel() {
        if (halt()) {
            post(() -> {
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
    }

    /** Stops the run without telling the listener. */
    public void stop() {
        halt();
    }

    /**
     * Returns false when no run is live; otherwise each task still without a result, including one
     * mid-run, is marked CANCELLED.
     */
    private boolean halt() {
        if (!running) {
            return false;
        }
        running = false;
        stopped = true;
        for (DiagnosticTask task : tasks) {
            if (task.getResult() == null) {
                setState(task, TaskState.CANCELLED);
            }
        }
        return true;
    }

    private void runTasks() {
        DiagnosticResult failure = null;
        int count = tasks.size();
        for (int i = 0; i < count && !stopped; i++) {
            DiagnosticTask task = tasks.get(i);
            setState(task, TaskState.IN_PROGRESS);
            task.run();
            // A halt during task.run must not overwrite the CANCELLED state that halt queued, so
            // this result is dropped.
            if (stopped) {
                break;
            }
            DiagnosticItem item = task.getResult();
            boolean passed = item != null && item.passed;
            setState(task, passed ? TaskState.COMPLETED : TaskState.FAILED);
            // Only the first failure's group is kept; if tasks 2 and 4 fail, task 2's group is
            // reported, though both rows show FAILED.
            if (!passed && failure == null) {
                failure = task.getGroup();
            }
            // Integer percentage: with 3 tasks the steps are 33, 66, 100.
            int progress = (i + 1) * 100 / count;
            post(() -> {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            });
        }
        if (stopped) {
            return;
        }
        // running is cleared before onComplete is posted, so the listener may call start again
        // from onComplete.
        running = false;
        DiagnosticResult result = failure != null ? failure : DiagnosticTaskFactory.createNormalResult(context);
        post(() -> {
            if (listener != null) {
                listener.onComplete(result);
            }
        });
    }

    private void setState(DiagnosticTask task, TaskState state) {
        post(() -> task.setState(state));
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
