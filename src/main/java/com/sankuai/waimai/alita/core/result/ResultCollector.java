/*
 * Collects the answers of several tasks under their keys and reports them all once, when the last
 * one is in. Each call to callbackFor adds a pending item and returns a callback bound to that
 * item. The first answer on each callback fills its item and lowers the pending count. The answer
 * that brings the count to zero copies the map and hands it to onResults. Hand out every callback
 * before any task can answer: a task answering while it is the only one drops the count to zero
 * and reports just its own item.
 */
package com.sankuai.waimai.alita.core.result;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Gathers the results of several tasks by key: each task answers through the callback it got
 * from callbackFor, and once every callback has answered, onResults gets all items on the
 * executor (or on the answering thread without one).
 */
public abstract class ResultCollector<K, D, E extends Exception> {
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_SUCCESS = 2;

    public static class ResultItem<D> {
        public int status = STATUS_PENDING;
        public D data;
        public Exception error;
    }

    private final Executor executor;
    private final Map<K, ResultItem<D>> items = new LinkedHashMap<>();
    private int pending;
    private boolean reported;

    public ResultCollector(Executor executor) {
        this.executor = executor;
    }

    public synchronized ResultCallback<D, E> callbackFor(final K key) {
        final ResultItem<D> item = new ResultItem<>();
        // A repeated key replaces the earlier item in the map, but both callbacks still count
        // toward pending, so the report waits for both while holding only the later one.
        items.put(key, item);
        pending++;
        return new ResultCallback<D, E>() {
            @Override
            public void onSuccess(D data) {
                finish(item, STATUS_SUCCESS, data, null);
            }

            @Override
            public void onError(E error) {
                finish(item, STATUS_FAILED, null, error);
            }
        };
    }

    public abstract void onResults(Map<K, ResultItem<D>> results);

    private void finish(ResultItem<D> item, int status, D data, Exception error) {
        final Map<K, ResultItem<D>> results;
        synchronized (this) {
            // Only the first answer of a callback counts; a later onSuccess or onError on it is
            // ignored, so pending is never lowered twice for one task.
            if (item.status != STATUS_PENDING) {
                return;
            }
            item.status = status;
            item.data = data;
            item.error = error;
            pending--;
            // reported makes the report happen once, even if new callbacks are handed out and
            // answered afterwards.
            if (pending > 0 || reported) {
                return;
            }
            reported = true;
            // Copied under the lock, so onResults sees a fixed map, in the order the keys were
            // added.
            results = new LinkedHashMap<>(items);
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                onResults(results);
            }
        };
        // Runs outside the lock, so an onResults run inline on the answering thread does not block
        // other callbacks.
        if (executor != null) {
            executor.execute(report);
        } else {
            report.run();
        }
    }
}
