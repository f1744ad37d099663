/*
 * Records how one hooked API call ended. The status starts as none, and the first of the succeed
 * or fail methods to run sets a JSON result, a Gson result or an error message. If startStep ran
 * first, each finisher also stores the elapsed milliseconds in the step info.
 */
package com.meituan.android.mrn.msi;

import com.google.gson.JsonObject;

import org.json.JSONObject;

final public class ApiInvocation {

    /**
     * Stays at STATUS_NONE (-1) until a finisher runs, and isSuccess is true only when it is
     * STATUS_SUCCEED (0).
     */
    public int status = STATUS_NONE;
    private static final int STATUS_NONE = -1;
    private static final int STATUS_SUCCEED = 0;
    private static final int STATUS_FAILED = 1;

    public JSONObject jsonResult;
    public JsonObject gsonResult;
    public MRNApiHookNode hookNode;
    public String errorMsg = null;
    public MRNMsiApiStepInfo stepInfo = null;

    public ApiInvocation(MRNApiHookNode hookNode) {
        this.hookNode = hookNode;
    }

    public final boolean isSuccess() {
        return status == STATUS_SUCCEED;
    }

    /**
     * Needs a non-null hookNode. Call it before a finisher, or stepInfo stays null and no cost is
     * recorded. Finishers subtract startTime from System.currentTimeMillis, so a start of 1000 and
     * a finish at 1250 gives a cost of 250.
     */
    public final void startStep(long startTime) {
        stepInfo = new MRNMsiApiStepInfo(hookNode.name, hookNode.scope);
        stepInfo.startTime = startTime;
    }

    public final void succeedWithJson(JSONObject jsonResult) {
        this.jsonResult = jsonResult;
        this.status = STATUS_SUCCEED;
        if (stepInfo != null) {
            stepInfo.cost = System.currentTimeMillis() - stepInfo.startTime;
        }
    }

    public final void succeedWithGson(JsonObject gsonResult) {
        this.gsonResult = gsonResult;
        this.status = STATUS_SUCCEED;
        if (stepInfo != null) {
            stepInfo.cost = System.currentTimeMillis() - stepInfo.startTime;
        }
    }

    /**
     * Only sets the failure fields and does not clear a result stored earlier.
     */
    public final void failWithMessage(String errorMsg) {
        this.status = STATUS_FAILED;
        this.errorMsg = errorMsg;
        if (stepInfo != null) {
            stepInfo.cost = System.currentTimeMillis() - stepInfo.startTime;
        }
    }

    public final JsonObject getGsonResult() {
        return gsonResult;
    }

    public final MRNMsiApiStepInfo getStepInfo() {
        return stepInfo;
    }
}
