/*
 * Gson target for a report reply; status stays -1 when the reply has no "status" field.
 */
package com.meituan.android.common.kitefly;

import com.google.gson.annotations.SerializedName;

public class ReportResponse {
    @SerializedName("status")
    public int status;

    public ReportResponse() {
        this.status = -1;
    }
}
