/*
 * Takes a metrics payload of any JSON shape, turns it into text, parses that text as an array and
 * hands it to the log reporter, then reports success.
 */
package com.meituan.msi.api.report;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.util.LogReportUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportMSIMetricsApi implements IMsiApi {

    @MsiApiMethod(name = "reportMSIMetrics", request = ReportMSIMetricsParam.class, scope = "private")
    public void reportMSIMetrics(ReportMSIMetricsParam param, ApiCallback callback) {
        String metrics = buildMetricsJson(param);

        try {
            // Only array text parses here: an object payload such as {"a":1} throws and the error
            // is ignored, so nothing is reported, while an empty payload passes null to the
            // reporter.
            JSONArray metricsLogJsonArray = !TextUtils.isEmpty(metrics) ? new JSONArray(metrics) : null;
            LogReportUtils.reportLogs(metricsLogJsonArray, callback);
        } catch (JSONException e) {
            // ignore error
        }

        // This line is reached whether or not parsing succeeded.
        callback.onSuccess(null);
    }

    private String buildMetricsJson(ReportMSIMetricsParam param) {
        JsonElement jsonElement = param.metrics;
        if (jsonElement == null || jsonElement.isJsonNull()) {
            return "";
        } else if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            return ((jsonObject == null) ? "" : jsonObject.toString());
        } else if (jsonElement.isJsonArray()) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            return ((jsonArray == null) ? "" : jsonArray.toString());
        } else if (jsonElement.isJsonPrimitive()) {
            // A string primitive is returned as its contents, so a string holding array text like
            // "[1,2]" is still parsed as an array.
            return jsonElement.getAsString();
        } else {
            return "";
        }
    }

}
