/*
 * Runs one download through the manager's shared HTTP client, writes the body into an app folder
 * picked by media type, and reports each stage through the manager. State leaves PENDING once, for
 * RUNNING, and then ends in one of SUCCESS, FAILED or CANCELED. finish, fail and cancel are
 * synchronized and check the state first, so only the first ending publishes and removes the task.
 * OkHttp runs the callback on its own threads, so state and call are volatile. That way the copy
 * loop sees a cancel, and cancel sees the stored call.
 */
package com.sankuai.movie.knb2.bridge;

import android.content.Context;
import android.os.Environment;

import com.dianping.titans.js.JsHost;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One media download that a page asked for. Its progress reaches the page as
 * "movie.mediaDownloader" events with the taskId and a status: "start", "success" (with the
 * saved file's path), "fail" (with errorCode and errorMsg) or "cancel" (with the reason). A task
 * leaves the manager once it ends.
 */
public final class MediaDownloadTask {
    public enum State {
        PENDING, RUNNING, SUCCESS, FAILED, CANCELED
    }

    public final String taskId;
    public final String url;
    public final String mediaType;
    public final Context context;
    public final WeakReference<JsHost> hostRef;
    public final long createTime;
    /**
     * save reads this without the lock during the copy, while cancel writes it under the lock.
     * Being volatile makes the write visible to the copy loop.
     */
    private volatile State state = State.PENDING;
    private volatile Call call;

    public MediaDownloadTask(String taskId, String url, String mediaType, Context context, WeakReference<JsHost> hostRef) {
        this.taskId = taskId;
        this.url = url;
        this.mediaType = mediaType;
        this.context = context;
        this.hostRef = hostRef;
        this.createTime = System.currentTimeMillis();
    }

    public static boolean isSupportedType(String type) {
        // Only these three exact strings pass. Any other value, null included, gives false.
        return "image".equals(type) || "video".equals(type) || "audio".equals(type);
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public State getState() {
        return this.state;
    }

    public synchronized void start(String sceneToken) {
        // A second call, or a call after cancel or fail, does nothing because the state is no
        // longer PENDING.
        if (this.state != State.PENDING) {
            return;
        }
        this.state = State.RUNNING;
        publish("start", null);
        // The call is stored before it is enqueued, so a cancel from another thread can abort the
        // request.
        this.call = MediaDownloadManager.getHttpClient().newCall(new Request.Builder().url(this.url).build());
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Network errors, HTTP errors and write errors all report code -717. An HTTP 404,
                // for example, sends errorMsg "http 404".
                fail(-717, ExceptionFormatter.describe(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // Try-with-resources closes the body on every path, including the early return
                // after fail.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(-717, "http " + response.code());
                        return;
                    }
                    File file = save(body.byteStream());
                    finish(file);
                } catch (IOException e) {
                    fail(-717, ExceptionFormatter.describe(e));
                }
            }
        });
    }

    private File save(InputStream in) throws IOException {
        // "video" goes to Movies, "audio" to Music, and every other type, images included, to
        // Pictures.
        String dir = "video".equals(this.mediaType) ? Environment.DIRECTORY_MOVIES
                : "audio".equals(this.mediaType) ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_PICTURES;
        File folder = this.context.getExternalFilesDir(dir);
        // getExternalFilesDir gives null when external storage is not available, so the internal
        // files folder is used instead.
        if (folder == null) {
            folder = this.context.getFilesDir();
        }
        String name = this.url.substring(this.url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        File file = new File(folder, this.taskId + "_" + (name.isEmpty() ? "media" : name));
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // The state is checked after every read, so a cancel stops the copy within one
                // 8192-byte buffer. The IOException reaches fail, which returns at once because
                // the state is CANCELED.
                if (this.state != State.RUNNING) {
                    throw new IOException("canceled");
                }
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private synchronized void finish(File file) {
        // A task canceled or failed while the last bytes were being written stays that way and
        // publishes nothing more.
        if (this.state != State.RUNNING) {
            return;
        }
        this.state = State.SUCCESS;
        JSONObject extra = new JSONObject();
        try {
            extra.put("path", file.getAbsolutePath());
        } catch (JSONException ignored) {
        }
        publish("success", extra);
        MediaDownloadManager.getInstance().removeTask(this.taskId);
    }

    public synchronized void fail(int code, String msg) {
        // This is public, so it can also end a task that is still PENDING. An ended task is left
        // alone.
        if (this.state != State.PENDING && this.state != State.RUNNING) {
            return;
        }
        this.state = State.FAILED;
        JSONObject extra = new JSONObject();
        try {
            extra.put("errorCode", code);
            extra.put("errorMsg", msg);
        } catch (JSONException ignored) {
        }
        publish("fail", extra);
        MediaDownloadManager.getInstance().removeTask(this.taskId);
    }

    /**
     * Stops a task that has not ended; false when it already had.
     */
    public synchronized boolean cancel(String reason) {
        if (this.state != State.PENDING && this.state != State.RUNNING) {
            return false;
        }
        this.state = State.CANCELED;
        // Copies the volatile field once, so the null check and the cancel act on the same call.
        // When start has not run yet, there is no request to abort.
        Call c = this.call;
        if (c != null) {
            c.cancel();
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("reason", reason);
        } catch (JSONException ignored) {
        }
        publish("cancel", extra);
        MediaDownloadManager.getInstance().removeTask(this.taskId);
        return true;
    }

    private void publish(String status, JSONObject extra) {
        // The given extra object receives taskId and status itself, so every event carries both
        // next to its own fields.
        JSONObject event = extra == null ? new JSONObject() : extra;
        try {
            event.put("taskId", this.taskId);
            event.put("status", status);
        } catch (JSONException ignored) {
        }
        MediaDownloadManager.getInstance().publishEvent(event);
    }
}
