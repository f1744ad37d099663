/*
 * Keeps a process-wide registry of media download tasks capped at three entries, and holds a
 * shared OkHttpClient and a main-thread Handler. getInstance returns the one manager that
 * InstanceHolder builds lazily. createTask first cancels tasks older than 30 minutes, then
 * registers a new task under a random UUID, which getTask and removeTask use as the key.
 * publishEvent, post, postDelayed and cancel all go through mainHandler, so events reach
 * PublishCenter and runnables run on the main thread whichever thread calls them.
 */
package com.sankuai.movie.knb2.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public final class MediaDownloadManager {
    /**
     * One client for the whole process, built once in the static block below and returned by
     * getHttpClient.
     */
    public static final OkHttpClient httpClient;
    /**
     * Bound to the main Looper, so anything posted through it runs on the UI thread whatever the
     * caller's thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registered tasks keyed by the UUID string that createTask generates. A ConcurrentHashMap
     * lets lookups, removals and the loops over values run from different threads without
     * ConcurrentModificationException.
     */
    public ConcurrentHashMap<String, MediaDownloadTask> tasks;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor wrapper gets the builder before the timeouts are set, so whatever it
        // installs is part of the built client.
        new com.meituan.metrics.traffic.okhttp3.OkHttp3Interceptor().onWrapper(builder);
        // Connecting times out after 15 s and each read or write after 60 s. callTimeout 0 puts no
        // limit on a whole call, so a long download is cut off only when the connection stalls.
        // Failed connections are retried, and redirects are followed, including ones that switch
        // between HTTP and HTTPS.
        httpClient = builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).callTimeout(0, TimeUnit.SECONDS).retryOnConnectionFailure(true).followRedirects(true).followSslRedirects(true).build();
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private MediaDownloadManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                this,
                changeQuickRedirect2,
                15193768)) {
            PatchProxy.accessDispatch(
                    objArr,
                    this,
                    changeQuickRedirect2,
                    15193768);
            return;
        }
        this.tasks = new ConcurrentHashMap<>();
    }

    public static MediaDownloadManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                null,
                changeQuickRedirect2,
                15290990)) {
            return (MediaDownloadManager) PatchProxy.accessDispatch(
                    objArr,
                    null,
                    changeQuickRedirect2,
                    15290990);
        }
        // The first call loads InstanceHolder, which builds the manager. The JVM runs class
        // initialization once, even when several threads reach this line together.
        return InstanceHolder.getInstance();
    }

    /**
     * Returns a new registered task built from str, str2, context and jsHost. Returns null when
     * three or more tasks remain after the stale pass.
     */
    public final MediaDownloadTask createTask(
            String str, String str2, Context context, JsHost jsHost) {
        Object[] objArr = {str, str2, context, jsHost};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 14417950)) {
            return (MediaDownloadTask) PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 14417950);
        }
        removeStaleTasks();
        // The cap counts every entry still in tasks after removeStaleTasks has run. With three
        // held, a fourth call returns null and registers nothing.
        if (this.tasks.size() >= 3) {
            return null;
        }
        String uuid = UUID.randomUUID().toString();
        // jsHost is held only through a WeakReference, so the task does not keep the host
        // reachable. A null jsHost stays null.
        MediaDownloadTask mediaDownloadTask = new MediaDownloadTask(
                uuid,
                str,
                str2,
                context,
                jsHost != null ? new WeakReference(jsHost) : null);
        // The UUID becomes the id that a caller later passes to getTask or removeTask.
        this.tasks.put(uuid, mediaDownloadTask);
        return mediaDownloadTask;
    }

    public final MediaDownloadTask getTask(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect2, 11418629)) {
            return (MediaDownloadTask) PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 11418629);
        } else if (TextUtils.isEmpty(str)) {
            // Needed before the lookup because ConcurrentHashMap.get throws NullPointerException
            // for a null key. An empty id also returns null.
            return null;
        } else {
            return this.tasks.get(str);
        }
    }

    // Counts the tasks for which cancel("user") succeeds.
    public final int countUserTasks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                this,
                changeQuickRedirect2,
                9334909)) {
            return ((Integer) PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 9334909)).intValue();
        }
        int i = 0;
        // The count is taken by calling cancel("user") on every held task, so each task is
        // cancelled rather than just inspected.
        for (MediaDownloadTask mediaDownloadTask : this.tasks.values()) {
            if (mediaDownloadTask.cancel("user")) {
                i++;
            }
        }
        return i;
    }

    public final void removeTask(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                this,
                changeQuickRedirect2,
                6658216)) {
            PatchProxy.accessDispatch(
                    objArr,
                    this,
                    changeQuickRedirect2,
                    6658216);
        } else {
            // str must not be null, because ConcurrentHashMap.remove throws NullPointerException
            // for a null key. An id not in the map is ignored.
            this.tasks.remove(str);
        }
    }

    public final void publishEvent(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                this,
                changeQuickRedirect2,
                13246637)) {
            PatchProxy.accessDispatch(
                    objArr,
                    this,
                    changeQuickRedirect2,
                    13246637);
            return;
        }
        // Publishing moves to the main thread. The Runnable captures the same jSONObject
        // reference, so changes made to it before the post runs are what subscribers receive.
        mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Subscribers get the object under the channel name "movie.mediaDownloader".
                PublishCenter.getInstance()
                        .publish(
                                "movie.mediaDownloader",
                                jSONObject);
            }
        });
    }

    public static void post(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                null,
                changeQuickRedirect2,
                10768823)) {
            PatchProxy.accessDispatch(
                    objArr,
                    null,
                    changeQuickRedirect2,
                    10768823);
        } else {
            // Runs once on the main thread, after anything already queued there.
            mainHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long j) {
        Object[] objArr = {runnable, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                null,
                changeQuickRedirect2,
                15587064)) {
            PatchProxy.accessDispatch(
                    objArr,
                    null,
                    changeQuickRedirect2,
                    15587064);
        } else {
            // The runnable runs on the main thread j ms after posting. cancel(Runnable)
            // removes it while it is still pending.
            mainHandler.postDelayed(runnable, j);
        }
    }

    public static void cancel(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                null,
                changeQuickRedirect2,
                9479151)) {
            PatchProxy.accessDispatch(
                    objArr,
                    null,
                    changeQuickRedirect2,
                    9479151);
        } else {
            // Drops every pending post of this exact Runnable instance, delayed or not. A run that
            // has already started is not stopped.
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Unlike the other methods here, this makes no PatchProxy check and returns the client from
     * the static block directly.
     */
    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    private void removeStaleTasks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                this,
                changeQuickRedirect2,
                15027752)) {
            PatchProxy.accessDispatch(
                    objArr,
                    this,
                    changeQuickRedirect2,
                    15027752);
            return;
        }
        // Tasks older than 30 minutes are cancelled as stale.
        long currentTimeMillis = System.currentTimeMillis() - 1800000;
        for (MediaDownloadTask mediaDownloadTask : this.tasks.values()) {
            if (mediaDownloadTask.getCreateTime() < currentTimeMillis) {
                // Every call rechecks all entries, so an old task that is still in the map gets
                // cancel("stale") again on each createTask.
                mediaDownloadTask.cancel("stale");
            }
        }
    }

    /**
     * Holder whose instance field is initialized only when getInstance first touches this class.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final MediaDownloadManager instance = new MediaDownloadManager();

        public static MediaDownloadManager getInstance() {
            return instance;
        }
    }
}
