/*
 * Declares callbacks for resource loading at three levels. The first covers a BaseLoadRequest as a
 * whole: retry, the chosen DDLoadStrategy, success or failure with the affected
 * ResourceNameVersion list, and finish. The second covers single DDResource results. The third
 * covers each DownloadTask from start through progress to success, failure, error, timeout, skip
 * or cancel. buildMonitorData turns an outcome flag and an exception into DDMonitorData, and
 * onRequestStart is deprecated.
 */
package com.meituan.met.mercury.load.core;

import com.meituan.met.mercury.load.bean.DDDMonitorData;
import com.meituan.met.mercury.load.bean.ResourceNameVersion;
import com.meituan.met.mercury.load.repository.BaseLoadRequest;
import com.meituan.met.mercury.load.repository.task.DownloadTask;

import java.util.List;

public interface LoadListener {
    DDDMonitorData buildMonitorData(boolean success, Exception exception);

    void onLoadFailed(BaseLoadRequest request, List<ResourceNameVersion> resources, Exception exception, String message);

    void onLoadStrategy(DDLoadStrategy strategy);

    void onLoadSucceeded(BaseLoadRequest request, List<ResourceNameVersion> resources, String message);

    void onRequestFinished(BaseLoadRequest request);

    void onRequestRetry(BaseLoadRequest request);

    @Deprecated
    void onRequestStart(BaseLoadRequest request);

    void onResourceReady(DDResource resource);

    void onResourcesLoaded(BaseLoadRequest request, List<DDResource> resources);

    void onTaskCancel(DownloadTask task);

    void onTaskError(DownloadTask task, int code, String message);

    void onTaskFailure(DownloadTask task);

    void onTaskFinish(DownloadTask task);

    void onTaskProgress(DownloadTask task, long bytes, boolean completed);

    void onTaskRetry(DownloadTask task);

    void onTaskSkipped(DownloadTask task);

    void onTaskStart(DownloadTask task);

    void onTaskSuccess(DownloadTask task);

    void onTaskTimeout(DownloadTask task);

    void onTaskUpdate(DownloadTask task, long bytes, boolean completed);
}
