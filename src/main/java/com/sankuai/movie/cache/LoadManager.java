/*
 * Hands out File results for load requests, answering from an in-memory map of weak references
 * when it can and otherwise attaching the caller to a running LoadJob. pendingLoads holds one job
 * per request key, so concurrent requests for a key share one job. As each job's listener, it
 * stores the file on success and removes the job once finished. Both maps are synchronized
 * wrappers, and compound steps also lock this manager.
 */
package com.sankuai.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class LoadManager implements LoadJob.LoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak values: an entry yields a File only while something else still holds it, and stale
     * entries are dropped on lookup.
     */
    public Map<String, WeakReference<File>> fileReferences;
    public Map<String, LoadJob> pendingLoads;

    private synchronized void putCache(LoadJob loadJob, File file) {
        if (PatchProxy.isSupport(new Object[]{loadJob, file}, this, changeQuickRedirect, 5873438)) {
            PatchProxy.accessDispatch(new Object[]{loadJob, file}, this, changeQuickRedirect, 5873438);
            return;
        }
        this.fileReferences.put(loadJob.getRequest().key, new WeakReference<>(file));
    }

    @Override
    public final void onLoadSuccess(LoadJob loadJob, Object obj) {
        putCache(loadJob, (File) obj);
    }

    public LoadManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16064237)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16064237);
            return;
        }
        this.fileReferences = Collections.synchronizedMap(new WeakHashMap<>());
        this.pendingLoads = Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Clearing pendingLoads does not stop running jobs; a later startLoad for the same key creates
     * a second job.
     */
    public final synchronized void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5338142)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5338142);
            return;
        }
        this.fileReferences.clear();
        this.pendingLoads.clear();
    }

    public final ResultFuture<File> startLoad(LoadRequest loadRequest, Executor executor) {
        if (PatchProxy.isSupport(new Object[]{loadRequest, executor}, this, changeQuickRedirect, 3869848)) {
            return (ResultFuture) PatchProxy.accessDispatch(new Object[]{loadRequest, executor}, this, changeQuickRedirect, 3869848);
        }
        StringBuilder sb = new StringBuilder("startLoad:");
        sb.append(loadRequest.url);
        ResultFuture<File> resultFuture = new ResultFuture<>();
        File cachedFile = getCachedFile(loadRequest);
        if (cachedFile != null) {
            resultFuture.onSuccess(cachedFile);
            return resultFuture;
        }
        // Requests with the same key share one running job.
        boolean isNewJob;
        LoadJob loadJob;
        // Lookup and insert share one lock: with two startLoad calls for key "k" before the first
        // finishes, the first creates and executes the job and the second only adds its future.
        synchronized (this) {
            loadJob = this.pendingLoads.get(loadRequest.key);
            if (loadJob == null) {
                loadJob = new LoadJob(loadRequest, this);
                this.pendingLoads.put(loadRequest.key, loadJob);
                isNewJob = true;
            } else {
                isNewJob = false;
            }
        }
        // Only the caller that created the job submits it, and addCallback runs after the manager
        // lock is released; if the job already finished, addCallback answers the future at once.
        if (isNewJob) {
            executor.execute(loadJob);
        }
        loadJob.addCallback(resultFuture);
        return resultFuture;
    }

    @Override
    public final synchronized void onLoadFinished(LoadJob loadJob) {
        if (PatchProxy.isSupport(new Object[]{loadJob}, this, changeQuickRedirect, 10920571)) {
            PatchProxy.accessDispatch(new Object[]{loadJob}, this, changeQuickRedirect, 10920571);
            return;
        }
        LoadRequest request = loadJob.getRequest();
        // The entry is removed only if it is still this job, so a job finishing after clear() and
        // a fresh startLoad for its key leaves the newer job registered.
        if (this.pendingLoads.get(request.key) == loadJob) {
            this.pendingLoads.remove(request.key);
        }
    }

    private File getCachedFile(LoadRequest loadRequest) {
        if (PatchProxy.isSupport(new Object[]{loadRequest}, this, changeQuickRedirect, 6267884)) {
            return (File) PatchProxy.accessDispatch(new Object[]{loadRequest}, this, changeQuickRedirect, 6267884);
        } else if (loadRequest.forceRefresh) {
            return null;
        } else {
            synchronized (this) {
                File file = null;
                if (this.fileReferences.containsKey(loadRequest.key)) {
                    WeakReference<File> weakReference = this.fileReferences.get(loadRequest.key);
                    if (weakReference != null) {
                        file = weakReference.get();
                    }
                    // The file must still exist on disk; a collected reference or a deleted file
                    // removes the entry and returns null, so startLoad goes on to a job.
                    if (file != null && file.exists()) {
                        return file;
                    }
                    this.fileReferences.remove(loadRequest.key);
                }
                return null;
            }
        }
    }
}
