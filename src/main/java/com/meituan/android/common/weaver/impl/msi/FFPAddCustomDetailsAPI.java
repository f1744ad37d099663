/*
 * Handles the MSI call "ffpAddCustomDetails", which turns a page's custom step details into page
 * step events. addCustomDetails first checks the RemoteConfig feature flag and the request: the
 * timestamp, and a non-empty customDetails map. It then takes a page id from the caller's activity
 * and calls addStep once for each of the BIZ, CONTAINER and FFP layers. addStep pulls that layer's
 * own nested map out of customDetails and weaves it as a PageStepEvent. Every failure goes back
 * through the ApiCallback with ERROR_CODE.
 */
package com.meituan.android.common.weaver.impl.msi;

import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.PageStepEvent;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStepLayer;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.EmptyResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class FFPAddCustomDetailsAPI implements IMsiApi {

    /**
     * The single error code for every onError in this class, including the catch-all at the end of
     * addCustomDetails.
     */
    public static final int ERROR_CODE = 29999;
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "ffpAddCustomDetails", onSerializedThread = true, request = FFPAddCustomDetailsParam.class)
    public void addCustomDetails(FFPAddCustomDetailsParam param, ApiCallback context) {
        if (PatchProxy.isSupport(new Object[]{param, context}, this, changeQuickRedirect, 12195100)) {
            PatchProxy.accessDispatch(new Object[]{param, context}, this, changeQuickRedirect, 12195100);
            return;
        }
        try {
            Logger.getLogger().d("ffpAddCustomDetails:", param, ", context:", context);

            // 功能开关未开启
            if (!RemoteConfig.sConfig.featureAddCustomDetails()) {
                // When the feature is off, the method returns without calling onSuccess or
                // onError, so the caller gets no reply.
                return;
            }

            if (param == null || context == null) {
                // A null context cannot carry an error back, so both null cases also return
                // without a reply.
                return;
            }

            long curTime = FFPUtil.currentTimeMillis();
            // The timestamp must lie in [0, now]. For example, with now = 1000, a timestamp of 0
            // or 1000 passes and 1001 is rejected.
            if (param.timestamp < 0 || param.timestamp > curTime) {
                context.onError(ERROR_CODE, String.format("timestamp is invalid, timestamp: %d, currentTimeMillis: %d", param.timestamp, curTime));
                return;
            }

            // customDetails is declared as Object, so this check guards the unchecked cast below;
            // a null value also fails it.
            if (!(param.customDetails instanceof Map)) {
                context.onError(ERROR_CODE, "customDetails is not map");
                return;
            }

            Map<String, Object> customDetails = (Map<String, Object>) param.customDetails;
            if (customDetails.isEmpty()) {
                context.onError(ERROR_CODE, "customDetails is empty");
                return;
            }

            // One page id, taken from the caller's activity, is shared by all three layers so
            // their events belong to the same page.
            String pageId = FFPUtil.idOfObj(context.getActivity());

            // Each layer reads its own key from customDetails, and a layer whose key is absent is
            // skipped without an error.
            addStep(PageStepLayer.BIZ, param, customDetails, pageId);

            addStep(PageStepLayer.CONTAINER, param, customDetails, pageId);

            addStep(PageStepLayer.FFP, param, customDetails, pageId);

            // Success is reported once all three addStep calls return, even if none of them wove
            // an event.
            context.onSuccess(EmptyResponse.INSTANCE);
        } catch (Throwable e) {
            Logger.getLogger().d("!!!", "catch FFPAddCustomDetailsAPI.addCustomDetails");
            context.onError(ERROR_CODE,"FFPAddCustomDetailsAPI.addCustomDetails");
        }
    }

    /**
     * Weaves one PageStepEvent for the given layer, but only for ONLINE_METRICS requests whose
     * layer map is present and non-empty; otherwise it returns without telling the caller.
     */
    private void addStep(PageStepLayer stepLayer, FFPAddCustomDetailsParam param, Map<String, Object> customDetails, String pageId) {
        if (PatchProxy.isSupport(new Object[]{stepLayer, param, customDetails, pageId}, this, changeQuickRedirect, 8556339)) {
            PatchProxy.accessDispatch(new Object[]{stepLayer, param, customDetails, pageId}, this, changeQuickRedirect, 8556339);
            return;
        }
        // 目前只处理线上指标数据
        if (!"ONLINE_METRICS".equals(param.stepLevel)) {
            // ONLINE_TRACE and OFFLINE_TRACE pass the parameter checker but are dropped here.
            return;
        }

        Object epsStepData = null;

        switch (stepLayer) {
            case BIZ:
                epsStepData = customDetails.get("ffp_biz_step");
                break;
            case CONTAINER:
                epsStepData = customDetails.get("ffp_container_step");
                break;
            case FFP:
                epsStepData = customDetails.get("ffp_sdk_step");
                break;
            default:
                break;
        }

        // A missing key or a value that is not a map skips this layer.
        if (!(epsStepData instanceof Map)) {
            return;
        }

        Map<String, Object> stepData = (Map<String, Object>) epsStepData;

        if (stepData.isEmpty()) {
            return;
        }

        String pagePath = param.pagePath;
        if (!TextUtils.isEmpty(pagePath)) {
            int idx = pagePath.indexOf("//");
            if (idx != -1 && idx + 1 < pagePath.length()) {
                pagePath = pagePath.substring(idx + 1);
            }
        }

        Weaver.getWeaver().weave(PageStepEvent.create(stepLayer, pagePath, pageId, param.timestamp, stepData));
    }

}
