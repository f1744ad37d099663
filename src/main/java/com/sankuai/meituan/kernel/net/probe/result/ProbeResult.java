/*
 * Base for probe results: an error code, a target and a timestamp, serialised by one shared Gson
 * instance under the keys errCode, target and time.
 */
package com.sankuai.meituan.kernel.net.probe.result;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public abstract class ProbeResult {
    public static final Gson gson = new Gson();

    @SerializedName("errCode")
    public int errorCode;
    @SerializedName("target")
    public String target;
    @SerializedName("time")
    public long timestamp;

    public ProbeResult() {
    }

    public ProbeResult(int errCode, String target) {
        errorCode = errCode;
        this.target = target;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getTarget() {
        return target;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Gson serialises the runtime subclass, so subclass fields are included in the output.
     */
    public final String toJson() {
        return gson.toJson(this);
    }
}
