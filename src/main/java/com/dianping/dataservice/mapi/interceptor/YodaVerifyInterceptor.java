/*
 * Decides whether a failed MApi response is a verification challenge and, if so, takes over the
 * callback. With risk enabled in MapiConfig, YodaInterceptHandler makes that decision. Otherwise a
 * 452 status (only when pop is enabled and the request is retryable) or a 418 status is parsed as
 * JSON. A 406 code in it opens YodaConfirm with the customData requestCode, and the listener from
 * createYodaListener either re-executes the request on success or reports the original failure.
 * Returning true tells the caller the callback is handled here.
 */
package com.dianping.dataservice.mapi.interceptor;

import android.content.Context;

import com.dianping.dataservice.NetworkCallback;
import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.config.MapiConfig;
import com.meituan.android.risk.mapi.interceptor.YodaInterceptHandler;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class YodaVerifyInterceptor implements InterceptorManager.InterceptCondition {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Used only when risk is enabled; created with the same Context.
     */
    public InterceptorManager.InterceptCondition riskHandler;

    public YodaVerifyInterceptor(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8270536)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8270536);
            return;
        }
        this.context = context;
        this.riskHandler = new YodaInterceptHandler(context);
    }

    @Override
    public final boolean accepts(MApiService service, MApiRequestBase request, NetworkCallback callback, MApiMessage message) {
        Object[] objArr = {service, request, callback, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16460100)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16460100)).booleanValue();
        } else if (MapiConfig.getInstance().isRiskEnabled()) {
            return this.riskHandler.accepts(service, request, callback, message);
        } else {
            String requestCode;
            // Example: status 452 with pop disabled skips this branch and, since it is not 418,
            // returns false, leaving the caller to handle the message.
            if (message.getStatusCode() == 452 && MapiConfig.getInstance().getPopEnabled() && request.isRetryable()) {
                try {
                    JSONObject jsonObj = new JSONObject(message.getMsg().getContent());
                    // optString yields an empty string when requestCode is absent, whereas a
                    // missing customData object or code field throws JSONException and ends in
                    // onFailure.
                    requestCode = jsonObj.getJSONObject("customData").optString("requestCode");
                    // This branch reads the challenge flag from the code field; the 418 branch
                    // reads yodaCode instead.
                    if (jsonObj.getInt("code") == 406) {
                        YodaConfirm.interceptConfirm(this.context, requestCode, createYodaListener(service, request, callback, message));
                    } else {
                        callback.onFailure(request, message);
                    }
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                    callback.onFailure(request, message);
                }
                // True in every outcome of this branch: the callback is answered either here or
                // later by the Yoda listener.
                return true;
            } else if (message.getStatusCode() != 418) {
                return false;
            } else {
                try {
                    JSONObject jsonObj2 = new JSONObject(message.getMsg().getContent());
                    requestCode = jsonObj2.getJSONObject("customData").optString("requestCode");
                    if (jsonObj2.getInt("yodaCode") == 406) {
                        YodaConfirm.interceptConfirm(this.context, requestCode, createYodaListener(service, request, callback, message));
                    } else {
                        callback.onFailure(request, message);
                    }
                } catch (JSONException | RuntimeException e2) {
                    e2.printStackTrace();
                    callback.onFailure(request, message);
                }
                return true;
            }
        }
    }

    private YodaResponseListener createYodaListener(MApiService service, MApiRequestBase request, NetworkCallback callback, MApiMessage message) {
        Object[] objArr = {service, request, callback, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13316990)) {
            return (YodaResponseListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13316990);
        }
        return new YodaResponseListener() {
            @Override
            public final void onYodaResponse(String requestCode, String result) {
                // A successful verification resubmits the same request with the same callback
                // through the service, so the callback answers from that new attempt.
                service.exec(request, callback);
            }

            @Override
            public final void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                // Errors and cancellation both report the message that triggered verification.
                callback.onFailure(request, message);
            }

            @Override
            public final void onCancel(String requestCode) {
                callback.onFailure(request, message);
            }
        };
    }
}
