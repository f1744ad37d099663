package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.babel.network.LogUploader;
import com.meituan.android.common.kitefly.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One report stream of the older log reporter: the logs it is given are written as one request of
 * its channel (with the tracker's token, device and place, see {@link LogCreater}) and posted,
 * gzipped, by the log uploader, each batch on a worker thread of its own. A log without a type gets
 * the reporter's type.
 */
public class BabelReporter {
    /** Sends every stream's logs to the test channel (and marks their os as a test's). */
    public static volatile boolean isDebug;

    /** Hears whether a report reached the log server. */
    public interface ReportCallback {
        void done(boolean success);
    }

    private final LogCreater creater;
    private final LogUploader uploader;
    private final String type;

    private BabelReporter(Builder builder) {
        String deviceId = builder.envTracker != null ? builder.envTracker.obtainDeviceId() : null;
        this.creater = new LogCreater(builder.context, builder.envTracker, deviceId, builder.channel);
        this.uploader = new LogUploader();
        this.type = builder.type;
    }

    public void report(Log log, ReportCallback callback) {
        report(Collections.singletonList(log), callback);
    }

    public void report(List<Log> logs) {
        report(logs, null);
    }

    private void report(List<Log> logs, final ReportCallback callback) {
        if (logs == null || logs.isEmpty()) {
            if (callback != null) {
                callback.done(false);
            }
            return;
        }
        final List<Log> batch = new ArrayList<>();
        for (Log log : logs) {
            if (log == null) {
                continue;
            }
            if (log.type == null) {
                log.type = type;
            }
            batch.add(log);
        }
        Thread thread = new Thread(() -> {
            boolean success = false;
            try {
                success = uploader.triggerNetOpt(creater.populateLog(batch));
            } catch (Throwable ignored) {
                // the batch is dropped, as a failed upload is
            }
            if (callback != null) {
                callback.done(success);
            }
        }, "babel-reporter");
        thread.setDaemon(true);
        thread.start();
    }

    public static class Builder {
        private final Context context;
        private EnvTracker envTracker;
        private String channel;
        private String type;

        public Builder(Context context) {
            this.context = context != null ? context.getApplicationContext() : null;
        }

        /** Gives the token, device and place that each request carries. */
        public Builder envTracker(EnvTracker envTracker) {
            this.envTracker = envTracker;
            return this;
        }

        /** The channel (request category) of the stream; the default one when none is given. */
        public Builder switchChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /** The type of the stream's logs that name none. */
        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public BabelReporter build() {
            return new BabelReporter(this);
        }
    }
}
