/*
 * Runs one load for one request and passes its outcome to every waiting callback and to a single
 * listener. run walks a chain of Checker fetchers, disk first and network second, and the chosen
 * fetcher later reports back through onSuccess or onError, possibly on another thread. The done,
 * failed, file, error and callbacks fields are shared state guarded by the job's monitor. A
 * callback added before completion is queued, and one added after completion is answered at once
 * from the stored result.
 */
package com.sankuai.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LoadJob implements Checker.Callback2, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<LoadCallback<File>> callbacks;
    public boolean done;
    public Exception error;
    public boolean failed;
    public File file;
    public Checker fetcher;
    public LoadListener<File> listener;
    public LoadRequest request;

    public interface LoadCallback<T> {
        void onError(Exception e);

        void onSuccess(T t);
    }

    public interface LoadListener<T> {
        void onLoadFinished(LoadJob loadJob);

        void onLoadSuccess(LoadJob loadJob, T t);
    }

    public final LoadRequest getRequest() {
        return this.request;
    }

    @Override
    public final void onSuccess(Object obj) {
        notifySuccess((File) obj);
    }

    public LoadJob(LoadRequest loadRequest, LoadListener<File> loadListener) {
        // When PatchProxy.isSupport is true, the call goes to accessDispatch and the rest of the
        // body, including field setup, is skipped; each guarded method below has the same shape.
        if (PatchProxy.isSupport(new Object[]{loadRequest, loadListener}, this, changeQuickRedirect, 13819536)) {
            PatchProxy.accessDispatch(new Object[]{loadRequest, loadListener}, this, changeQuickRedirect, 13819536);
            return;
        }
        this.callbacks = new ArrayList<>();
        this.done = false;
        this.failed = false;
        this.request = loadRequest;
        this.listener = loadListener;
    }

    public final synchronized void addCallback(LoadCallback<File> loadCallback) {
        if (PatchProxy.isSupport(new Object[]{loadCallback}, this, changeQuickRedirect, 7033406)) {
            PatchProxy.accessDispatch(new Object[]{loadCallback}, this, changeQuickRedirect, 7033406);
        } else if (this.done) {
            loadCallback.onSuccess(this.file);
        } else if (this.failed) {
            loadCallback.onError(this.error);
        } else {
            this.callbacks.add(loadCallback);
        }
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3119363)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3119363);
            return;
        }
        // Try each fetcher in turn until one accepts the request.
        Checker checker;
        // Each round asks createFetcher for the next fetcher and stops when check returns true; a
        // true from NetworkFetcher only means the call was queued, so run can return while the
        // download is still in flight.
        do {
            this.fetcher = createFetcher();
            checker = this.fetcher;
            if (checker == null) {
                break;
            }
        } while (!checker.check(this.request));
        // Reached only when createFetcher ran out, that is, when a NetworkFetcher's check returned
        // false.
        if (this.fetcher == null) {
            onError(new IllegalStateException("没有可用fetcher"));
        }
    }

    // Disk cache first, then the network; null once both were tried.
    private Checker createFetcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3766159)) {
            return (Checker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3766159);
        }
        Checker checker = this.fetcher;
        if (checker == null) {
            return new LocalFetcher(this);
        }
        if (checker instanceof LocalFetcher) {
            // The network fetcher reports to the LocalFetcher rather than to this job, so
            // downloaded bytes are written to disk first and the job receives the cached File.
            return new NetworkFetcher((Checker.Callback2) this.fetcher);
        }
        return null;
    }

    @Override
    public final synchronized void onError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 13061829)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 13061829);
            return;
        }
        this.failed = true;
        this.error = e;
        for (LoadCallback<File> loadCallback : this.callbacks) {
            loadCallback.onError(this.error);
        }
        this.listener.onLoadFinished(this);
    }

    private synchronized void notifySuccess(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, 8676330)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, 8676330);
            return;
        }
        this.done = true;
        this.file = file;
        for (LoadCallback<File> loadCallback : this.callbacks) {
            loadCallback.onSuccess(this.file);
        }
        // onLoadSuccess precedes onLoadFinished, so LoadManager stores the file in its memory map
        // before dropping the job from pendingLoads; a failed job gets only onLoadFinished.
        this.listener.onLoadSuccess(this, this.file);
        this.listener.onLoadFinished(this);
    }
}
