/*
 * Performs one HTTP download on the thread that calls run. It builds a request from the caller's
 * headers, optionally resuming into a temp file with a Range header, and sends it through the
 * connector under the info's id. It then streams the body to disk, records the outcome in the
 * shared info, queues a report and calls the listener. The connector entry is released in a
 * finally block once a request has been attempted. The volatile canceled flag is polled before
 * starting, during the copy loop and before each callback, so cancelling suppresses the success
 * and failure callbacks.
 */
package com.sankuai.meituan.retrofit2.downloader;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.HeaderBuilder;
import com.sankuai.meituan.retrofit2.LoggingInterceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.downloader.exception.DownloadException;
import com.sankuai.meituan.retrofit2.ext.NetConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;

public final class DownloadTask implements Runnable {

    /**
     * Volatile so that a cancel from another thread is seen by the copy loop.
     */
    public volatile boolean canceled = false;

    public Connector connector;

    public DownloadObserver observer;

    public DownloadInfo2 info;

    public DownloadListener2 listener;

    public LoggingInterceptor.Logger logger;

    /**
     * -1 until a response arrives; stays -1 when the connector returns null.
     */
    public int responseCode;

    public DownloadFileManager monitor;

    public DownloadTask(DownloadInfo2 info, Connector connector, DownloadListener2 listener, LoggingInterceptor.Logger logger, DownloadObserver observer, DownloadFileManager monitor) {
        this.responseCode = -1;
        this.info = info;
        this.connector = connector;
        this.listener = listener;
        this.logger = logger;
        this.observer = observer;
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // A task cancelled before it starts does nothing: no timing, no callback and no connector
        // call.
        if (!this.canceled) {
            this.info.downloadRecord.startTime = System.currentTimeMillis();
            log("DownloadTask, start download: " + this.info);
            DownloadRequest request = this.info.request;
            HeaderBuilder headerBuilder = HeaderBuilder.create(request.getHeaders());
            boolean enableBreakpoint = request.enableBreakPoint;

            File tmpFile = request.getFile();
            if (enableBreakpoint) {
                // Resume mode writes to a temp file named after the target. A null result fails
                // fast with -106 before any request is sent.
                tmpFile = this.monitor.getTempFile(this.info.file.getName());
                if (tmpFile == null) {
                    log("DownloadTask, Create breakpoint file failed, code=-106");
                    this.info.status = 5;
                    this.info.error = new DownloadException(-106, "Create breakpoint file failed.");
                    this.reportEvent("RetrofitDownloader", false);
                    if (this.listener != null) {
                        this.listener.onFailure(this.info);
                    }

                    return;
                }

                // The temp file's current size sets the resume offset. For example, 5000 bytes
                // already saved gives Range bytes=5000-, and a missing file gives bytes=0-.
                long savedBytes = 0L;
                if (tmpFile.exists()) {
                    savedBytes = tmpFile.length();
                }
                log("DownloadTask, enableBreakPoint == true, with savedBytes=" + savedBytes);
                headerBuilder.headers().add(new Header("Range", "bytes=" + savedBytes + "-"));
            }

            Request.Builder builder = new Request.Builder()
                    .headers(headerBuilder.headers())
                    .url(request.getUrl());
            // The mtStreaming variant is used only when NetConfig is active and the request
            // carries the ddd or pre_ddd tag.
            if (NetConfig.isActive() && request.getColorTags() != null &&
                    (request.getColorTags().contains("ddd") || request.getColorTags().contains("pre_ddd"))) {
                builder.mtStreaming(true);
            } else {
                builder.streaming(true);
            }

            for (String str : request.getColorTags()) {
                builder.addColorTag(str);
            }
            Request internalRequest = builder.build();
            // Set before the call. If cancellation skips every branch below, the info keeps this
            // status and no callback runs.
            this.info.status = 2;
            try {
                Response<ResponseBody> response = this.connector.execute(this.info.id, internalRequest);
                if (response != null) {
                    this.responseCode = response.code();
                }

                log("DownloadTask, responseCode=" + this.responseCode);
                // When resuming and the server answers 206, the body is appended to the temp file.
                // Otherwise it overwrites the file.
                if (!this.canceled && response != null && response.isSuccessful()) {
                    this.info.totalLength = response.body().contentLength();
                    InputStream in = response.body().source();
                    long downloadedLength = this.writeToFile(tmpFile, new BufferedInputStream(in), enableBreakpoint && this.responseCode == 206);
                    log("DownloadTask writeFileWithClose, writedFileLength:" + downloadedLength + ", downloadInfo.totalLength:" + this.info.totalLength);
                    // A cancel during the copy leaves the partially written file and logs an
                    // interruption instead of reporting.
                    if (!this.canceled) {
                        this.info.status = 3;
                        if (enableBreakpoint && tmpFile.getPath().endsWith(".tmp")) {
                            DownloadUtils.moveFile(tmpFile, this.info.file, this.logger);
                        }

                        if (this.info.downloadRecord != null) {
                            this.info.downloadRecord.downloadTime = System.currentTimeMillis() - this.info.downloadRecord.startTime;
                            this.info.downloadRecord.elapsedTime = System.currentTimeMillis() - this.info.downloadRecord.enqueuedTime;
                        }

                        log("DownloadTask, download completed: " + this.info);
                        this.reportEvent("RetrofitDownloader", true);
                        if (this.listener != null) {
                            this.listener.onSuccess(this.info);
                        }
                    } else {
                        log("DownloadTask, download interrupted: " + this.info);
                    }
                } else if (!this.canceled && (response == null || response.body() == null)) {
                    // A missing reply, or an unsuccessful reply whose body is null, gives -102; an
                    // unsuccessful reply with a body gives -103.
                    this.info.status = 5;
                    this.info.error = new DownloadException(-102, "Download response body is null.");
                } else if (!this.canceled && !response.isSuccessful()) {
                    this.info.status = 5;
                    this.info.error = new DownloadException(-103, "Download response is not successful.");
                }
            } catch (Throwable e) {
                // Any throwable, including IO errors raised while writing, ends in status 5 and is
                // reported from the finally block.
                this.info.status = 5;
                if (e instanceof SocketTimeoutException) {
                    this.info.error = new DownloadException(-108, "Download timeout", e);
                } else {
                    String errString = e.toString();
                    int errCode = 0;

                    try {
                        // For exceptions whose text starts with this package prefix, the
                        // comma-separated text is scanned for InternalErrorCode. For example, a
                        // piece ' InternalErrorCode=-3' yields -3 and so error code -1003.
                        if (errString != null && errString.startsWith("org.chromium.meituan.net.impl.")) {
                            String[] infoList = errString.split(",");
                            if (infoList != null && infoList.length > 0) {
                                for (String str : infoList) {
                                    if (str.trim().startsWith("InternalErrorCode=")) {
                                        errCode = Integer.parseInt(str.substring(str.indexOf(61) + 1));
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    // A malformed code leaves errCode at 0. Only negative codes are shifted by
                    // -1000; zero or positive ones fall back to -109 with the exception text.
                    if (errCode < 0) {
                        this.info.error = new DownloadException(errCode - 1000, errString, e);
                    } else {
                        if (errString == null) {
                            errString = "Download exception";
                        }
                        this.info.error = new DownloadException(-109, errString, e);
                    }
                }
            } finally {
                // Runs on success, failure and exception alike, so release is called for this id
                // whenever a request was attempted.
                this.connector.release(this.info.id);
                // Status 5 is the value every error branch above sets. Timing, the report and
                // onFailure happen here once; onFailure is skipped when cancelled, though the
                // report is still queued.
                if (this.info.status == 5) {
                    log("DownloadTask, download error, " + this.info.toString());
                    if (this.info.downloadRecord != null) {
                        this.info.downloadRecord.downloadTime = System.currentTimeMillis() - this.info.downloadRecord.startTime;
                        this.info.downloadRecord.elapsedTime = System.currentTimeMillis() - this.info.downloadRecord.enqueuedTime;
                    }

                    this.reportEvent("RetrofitDownloader", false);
                    if (!this.canceled && this.listener != null) {
                        this.listener.onFailure(this.info);
                    }
                }

            }

        }
    }

    /**
     * Reporting is skipped entirely without an observer. Otherwise a ReportTask is queued on the
     * shared executor, so run does not wait on it.
     */
    private void reportEvent(String appId, boolean success) {
        if (this.observer != null) {
            DownloadUtils.getExecutor().submit(new ReportTask(this, success, appId));
        }

    }

    void reportResult(boolean success, String appId) {
        try {
            Map<String, Object> params = DownloadUtils.toReportMap(this.info);
            params.put("success", success ? 1 : 0);
            params.put("response_code", this.responseCode);
        } catch (Throwable e) {
        }

    }

    /**
     * Copies the stream in chunks of 1024 times the pool size, 4096 bytes by default, and updates
     * downloadedLength after each chunk. The returned count covers only this session, so on a
     * resumed download it excludes earlier bytes. Both streams are closed even on failure.
     */
    private long writeToFile(File file, InputStream in, boolean append) throws IOException {
        long writedLength = 0L;
        DownloadUtils.ensureParentDirectory(file);
        BufferedOutputStream out = null;

        long result;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file, append));
            int poolSize = 4;
            if (NetConfig.isActive() && NetConfig.getPoolSize() > 0) {
                poolSize = NetConfig.getPoolSize();
            }
            byte[] buffer = new byte[1024 * poolSize];

            // Stopping on cancel still flushes and returns the bytes written so far.
            while (!this.canceled) {
                int length = in.read(buffer);
                if (length == -1) {
                    break;
                }

                out.write(buffer, 0, length);
                writedLength += length;
                this.info.downloadedLength = writedLength;
                if (!this.canceled) {
                    DownloadListener2 listener = this.listener;
                }
            }

            out.flush();
            result = writedLength;
        } finally {
            DownloadUtils.closeQuietly(out);
            DownloadUtils.closeQuietly(in);
        }

        return result;
    }

    private void log(String message) {
        if (this.logger != null) {
            this.logger.log(message);
        }

    }

}
