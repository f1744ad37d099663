package com.meituan.met.mercury.load.repository.task;

import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.LoadListener;
import com.meituan.met.mercury.load.repository.BaseLoadRequest;

import java.util.Map;

/**
 * One download of a resource's file, as the load's listener sees it: the resource (business,
 * name, version), its kind ("full", "diff", "br", "xzip", "preload..."), the bytes fetched and
 * the bundle's size, and the load's params (extra report values, source urgency).
 */
public abstract class DownloadTask {
    public final LoadListener loadListener;
    public final DDLoadParams loadParams;
    public String business;
    public String resourceName;
    public String resourceVersion;
    public String taskType = "full";
    public long downloadedLength;
    public long bundleSize;

    public DownloadTask(LoadListener loadListener, DDLoadParams loadParams) {
        this.loadListener = loadListener;
        this.loadParams = loadParams;
    }

    public abstract void execute();

    public LoadListener getListener() {
        return loadListener;
    }

    public String getBusiness() {
        return business;
    }

    public String getName() {
        return resourceName;
    }

    public String getVersion() {
        return resourceVersion;
    }

    public String getTaskType() {
        return taskType;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public long getBundleSize() {
        return bundleSize;
    }

    /** The load's extra report values (the params' own map), null when it has none. */
    public Map<String, String> getExtraParams() {
        return loadParams != null ? loadParams.extraReportParams : null;
    }

    public DDLoadParams.SrcUrgency getSrcUrgency() {
        return loadParams != null && loadParams.srcUrgency != null ? loadParams.srcUrgency : BaseLoadRequest.DEFAULT_SRC_URGENCY;
    }
}
