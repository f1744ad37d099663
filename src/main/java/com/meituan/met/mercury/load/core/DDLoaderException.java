package com.meituan.met.mercury.load.core;

import com.meituan.met.mercury.load.bean.DDLoadPhaseData;

/**
 * A failed load or download: the loader's error code, and the resource it concerns when known.
 */
public class DDLoaderException extends Exception {
    public final short errCode;
    public String resourceName;
    public String version;
    public DDLoadPhaseData loadPhaseData;

    public DDLoaderException(short errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public DDLoaderException(short errCode, String message, String resourceName, String version) {
        this(errCode, message);
        this.resourceName = resourceName;
        this.version = version;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getVersion() {
        return version;
    }

    /** The timings of the load that failed, as the metrics listener took them. */
    public void setLoadPhaseData(DDLoadPhaseData loadPhaseData) {
        this.loadPhaseData = loadPhaseData;
    }

    public DDLoadPhaseData getLoadPhaseData() {
        return loadPhaseData;
    }
}
