/*
 * Default downloader. download checks for a duplicate id and the allowed network type, and
 * short-circuits when the target file already has content. It then registers a task under the
 * request id, runs it on the calling thread and removes the entry afterwards. Failures before the
 * task runs go straight to the listener; a network mismatch also queues a report on the shared
 * executor.
 */
package com.sankuai.meituan.retrofit2.downloader;

import android.content.Context;

import com.sankuai.meituan.retrofit2.LoggingInterceptor;
import com.sankuai.meituan.retrofit2.downloader.exception.DownloadException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The default download implement
 */
public final class RetrofitDownloader implements Downloader {

    public Connector connector;

    public DownloadObserver observer;

    public DownloadFileManager monitor;

    public LoggingInterceptor.Logger logger;

    public Context context;
    public NetworkType networkType;
    /**
     * Static, so one lock is shared by every instance, while each instance has its own tasks map.
     */
    public static final Object lock = new Object();
    /**
     * Maps a request id to its task from just before task.run until it returns.
     */
    public Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<Integer, DownloadTask>();


    public RetrofitDownloader(Context context, Connector connector, NetworkType strategy, LoggingInterceptor.Logger logger, DownloadObserver observer) {
        this.context = context;
        this.connector = connector;
        this.networkType = strategy;
        this.logger = logger;
        this.observer = observer;
        this.monitor = new DownloadFileManager(context, logger);
        this.monitor.start2();
    }

    @Override
    public final void download(DownloadRequest request, DownloadListener2 listener) {
        DownloadInfo2 info = prepareDownload(request, listener);
        if (info != null) {
            info.downloadRecord.enqueuedTime = System.currentTimeMillis();
            // An existing non-empty file counts as done: status 6 and onSuccess, with no network
            // work. An empty file is downloaded again, and forceDownload deletes the file first.
            if (info.file.exists()) {
                if (request.forceDownload) {
                    info.file.delete();
                } else if (info.file.length() > 0L) {
                    log("downloadInfo.file exists, fileLength:" + info.file.length() + ", path: " + info.file.getPath());
                    info.downloadedLength = info.file.length();
                    info.status = 6;
                    if (listener != null) {
                        listener.onSuccess(info);
                    }
                    return;
                }
            }

            info.status = 1;
            DownloadTask task = new DownloadTask(info, connector, listener, logger, observer, monitor);
            // tasks is keyed by request id. A second download() for the same url and target file
            // while this one runs is rejected with -105.
            synchronized (lock) {
                if (tasks.containsKey(request.getId())) {
                    log("the request has already added");
                    if (listener != null) {
                        info.error = new DownloadException(-105, "Repeated download request, url:" + request.getUrl());
                        listener.onFailure(info);
                    }
                    return;
                }
                tasks.put(request.getId(), task);
            }
            // Runs synchronously, so download blocks the caller until the transfer ends or fails.
            task.run();
            if (tasks.containsKey(request.getId())) {
                tasks.remove(request.getId());
            }
        }
    }

    /**
     * Returns null after notifying the listener when the id is in use or the network type is not
     * allowed; otherwise returns the info to download.
     */
    private DownloadInfo2 prepareDownload(DownloadRequest request, DownloadListener2 listener) {

        DownloadInfo2 info = DownloadUtils.createTask(request);
        log("prepare download, url:" + request.getUrl());
        if (tasks.containsKey(request.getId())) {
            log("the request has already added");
            if (listener != null) {
                info.error = new DownloadException(-105, "Repeated download request, url:" + request.getUrl());
                listener.onFailure(info);
            }
            return null;
        } else {
            NetworkType usedNetworkType;
            // The request's setting wins; otherwise the downloader's policy applies, with
            // GLOBAL_OFF mapped to ALL. For example, a request with no type and a GLOBAL_OFF
            // policy allows any network.
            if (request.networkType != null) {
                usedNetworkType = request.networkType;
            } else if (this.networkType != NetworkType.GLOBAL_OFF) {
                usedNetworkType = this.networkType;
            } else {
                usedNetworkType = NetworkType.ALL;
            }

            boolean isNeworkTypeOk = NetworkUtils.isNetworkTypeAllowed(this.context, usedNetworkType);
            log("networkType=" + usedNetworkType + ", isNeworkTypeOk=" + isNeworkTypeOk);
            if (!isNeworkTypeOk) {
                info.error = new DownloadException(-101, "Network not match, networkType=" + usedNetworkType);
                // The report runs on the executor, while the listener is called on the current
                // thread.
                com.sankuai.meituan.retrofit2.downloader.DownloadUtils.getExecutor().submit(new NetworkMismatchTask(this, info));
                if (listener != null) {
                    listener.onFailure(info);
                }

                return null;
            } else {
                return info;
            }
        }
    }

    /**
     * Builds the report map only when an observer is set and swallows any error while doing so.
     */
    void recordFailure(DownloadInfo2 info) {
        try {
            if (this.observer != null) {
                DownloadUtils.toReportMap(info).put("success", 0);
            }
        } catch (Throwable ex) {
        }

    }

    private void log(String message) {
        if (this.logger != null) {
            this.logger.log(message);
        }

    }
}
