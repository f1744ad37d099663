/*
 * Examines mapi responses for risk-verification challenges and, when one is found, runs a Yoda
 * confirmation while holding the request. accepts reports bad responses and selected HTTP status
 * codes, then uses parseYodaInfo to read the challenge from a 452 JSON body or, for other
 * statuses, from a body flagged by the sec-yoda-check header. For a 418, or a 452 passing the
 * switch and retry checks, it starts YodaConfirm with a listener from createYodaListener and
 * stores it under its requestCode. The listener retries the request on success and fails the
 * original callback on cancel or error.
 */
package com.meituan.android.risk.mapi.interceptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dianping.dataservice.NetworkCallback;
import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.config.MapiSwitch;
import com.dianping.dataservice.mapi.interceptor.InterceptorManager;
import com.dianping.net.http.Header;
import com.meituan.android.common.dfingerprint.DFPConfigs;
import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.risk.mapi.bean.MtsiInfo;
import com.meituan.android.risk.mapi.metrics.RiskReporter;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class YodaInterceptHandler implements InterceptorManager.InterceptCondition {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps requestCode to its listener; an entry is put after interceptConfirm starts and removed
     * by whichever listener callback runs, and a repeated requestCode replaces the older listener.
     */
    public HashMap<String, YodaResponseListener> yodaListeners;
    /**
     * Main-looper handler on which a successful confirmation re-executes the request.
     */
    public Handler mainHandler;
    public int timeoutMs;
    public Context context;

    public YodaInterceptHandler(Context appContext) {
        Object[] args = {appContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2752322)) {
            PatchProxy.accessDispatch(args, this, redirect, 2752322);
            return;
        }
        this.timeoutMs = 1000;
        this.context = appContext;
        this.yodaListeners = new HashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        MapiSwitch.getInstance();
    }

    /**
     * Returns true when this handler takes over the response, by starting a confirmation or by
     * failing the callback itself, and false to leave the response to normal handling.
     */
    @Override
    public final boolean accepts(final MApiService service, final MApiRequestBase request, final NetworkCallback callback, final MApiMessage msg) {
        Object[] args = {service, request, callback, msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11245716)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 11245716)).booleanValue();
        } else if (msg == null) {
            RiskReporter.reportWithUrl("risk_response_bad", 900, 0, request == null ? "" : request.getUrl(), 100);
            return false;
        } else {
            // Missing headers, or a status of 400 or more with no message, are only reported;
            // parsing still goes on.
            if (msg.getHeaders() == null || (msg.getStatusCode() >= 400 && msg.getMsg() == null)) {
                RiskReporter.reportWithUrl("risk_response_bad", 900, 0, request == null ? "" : request.getUrl(), 100);
            }
            reportHttpErrorCode(msg, request == null ? "" : request.getUrl());
            MtsiInfo info = parseYodaInfo(msg);
            // parseYodaInfo returns null only when MtsiInfo.parseMtsiInfo does, so this counts
            // flagged bodies that could not be parsed.
            if (info == null) {
                RiskReporter.report("risk_parse_mtsi_fail", 900, 0, 100);
                return false;
            } else if (452 == info.httpCode && MapiSwitch.getInstance().isEnabled() && request.isRetryable()) {
                if (info.isShouldOpenYodaOld()) {
                    YodaResponseListener listener = createYodaListener(service, request, callback, msg);
                    YodaConfirm.interceptConfirm(this.context, info.requestCode, listener);
                    this.yodaListeners.put(info.requestCode, listener);
                } else {
                    RiskReporter.report("risk_parse_mtsi_fail", 900, 0, 100);
                    // When the challenge cannot be opened the original message goes to onFailure
                    // and true is still returned, so the response is consumed here.
                    callback.onFailure(request, msg);
                }
                return true;
            } else if (418 != info.httpCode) {
                return false;
            } else {
                if (info.isShouldOpenYodaNew()) {
                    YodaResponseListener listener = createYodaListener(service, request, callback, msg);
                    YodaConfirm.interceptConfirm(this.context, info.requestCode, listener);
                    this.yodaListeners.put(info.requestCode, listener);
                } else {
                    RiskReporter.report("risk_parse_mtsi_fail", 900, 0, 100);
                    callback.onFailure(request, msg);
                }
                return true;
            }
        }
    }

    /**
     * Maps 302 to 1302, 414 to 1414, 418 to 1418, 431 to 1431 and 403 by its headers; any other
     * status leaves errorCode at 0 and nothing is reported.
     */
    private void reportHttpErrorCode(MApiMessage mApiMessage, String url) {
        Object[] args = {mApiMessage, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4820293)) {
            PatchProxy.accessDispatch(args, this, redirect, 4820293);
        } else if (mApiMessage != null) {
            int errorCode = 0;
            int statusCode = mApiMessage.getStatusCode();
            if (statusCode == 302) {
                errorCode = 1302;
            } else if (statusCode != 403) {
                if (statusCode == 414) {
                    errorCode = 1414;
                } else if (statusCode == 418) {
                    errorCode = 1418;
                } else if (statusCode == 431) {
                    errorCode = 1431;
                }
            } else {
                // 403: the last forbidden-type header decides the code, 14031 if none matches
                errorCode = 14031;
                // An exception while reading headers keeps the 14031 set above.
                try {
                    List<Header> headers = mApiMessage.getHeaders();
                    if (headers != null) {
                        int forbiddenCode = 14031;
                        for (Header header : headers) {
                            if (header != null) {
                                // Only these two exact spellings match; a 403 carrying
                                // X-UFE-Forbidden and then X-Forbid-Reason yields 14030.
                                if ("x-ufe-forbidden".equals(header.getName()) || "X-UFE-Forbidden".equals(header.getName())) {
                                    forbiddenCode = 1403;
                                } else if ("x-forbid-reason".equals(header.getName()) || "X-Forbid-Reason".equals(header.getName())) {
                                    forbiddenCode = 14030;
                                }
                            }
                        }
                        errorCode = forbiddenCode;
                    }
                } catch (Exception ignored) {
                }
            }
            if (errorCode != 0) {
                RiskReporter.reportWithUrl("risk_http_error_code", errorCode, 0, url, 100);
            }
        }
    }

    /**
     * For 452 the JSON body supplies customData.requestCode and the top-level code; a parse
     * failure leaves them at their defaults but still returns the object with httpCode set. Other
     * statuses return that bare object unless the response is flagged for Yoda, in which case
     * MtsiInfo.parseMtsiInfo builds it from the body.
     */
    private MtsiInfo parseYodaInfo(MApiMessage mApiMessage) {
        Object[] args = {mApiMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5403918)) {
            return (MtsiInfo) PatchProxy.accessDispatch(args, this, redirect, 5403918);
        }
        MtsiInfo mtsiInfo = new MtsiInfo();
        mtsiInfo.httpCode = mApiMessage.getStatusCode();
        if (452 == mtsiInfo.httpCode) {
            try {
                JSONObject json = new JSONObject(mApiMessage.getMsg().getContent());
                mtsiInfo.requestCode = json.getJSONObject("customData").optString("requestCode");
                mtsiInfo.yodaCode = json.getInt("code");
            } catch (JSONException | RuntimeException e) {
            }
        } else {
            // An exception here returns whatever mtsiInfo holds at that point.
            try {
                List<Header> headers = mApiMessage.getHeaders();
                // Starts empty rather than null so the equalsIgnoreCase test below works when the
                // header is absent; with repeated headers the last one wins.
                String yodaCheck = "";
                String contentType = null;
                if (headers != null) {
                    for (Header header : headers) {
                        if (header != null) {
                            if (header.getName().equalsIgnoreCase("sec-yoda-check")) {
                                yodaCheck = header.getValue();
                            }
                            if (header.getName().equalsIgnoreCase("Content-Type")) {
                                contentType = header.getValue();
                            }
                        }
                    }
                }
                if (yodaCheck.equalsIgnoreCase("true")) {
                    // The body is parsed when Content-Type is missing or empty, or contains the
                    // JSON content type that DFPConfigs returns.
                    if (TextUtils.isEmpty(contentType) || contentType.contains(DFPConfigs.getContentType(ContentType.application_json))) {
                        mtsiInfo = MtsiInfo.parseMtsiInfo(mApiMessage.getMsg().getContent());
                        if (mtsiInfo != null) {
                            // Copied onto the freshly parsed object so the 418 test in accepts
                            // sees the real status.
                            mtsiInfo.httpCode = mApiMessage.getStatusCode();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return mtsiInfo;
    }

    /**
     * The listener keeps the original service, request, callback and message so it can retry or
     * fail that same request later.
     */
    private YodaResponseListener createYodaListener(final MApiService service, final MApiRequestBase request, final NetworkCallback callback, final MApiMessage msg) {
        Object[] args = {service, request, callback, msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15670938)) {
            return (YodaResponseListener) PatchProxy.accessDispatch(args, this, redirect, 15670938);
        }
        return new YodaResponseListener() {
            @Override
            public final void onYodaResponse(String requestCode, String responseCode) {
                if (YodaInterceptHandler.this.mainHandler != null) {
                    // On success the same request runs again through service.exec with the
                    // original callback, posted to the main looper 1000 ms later.
                    YodaInterceptHandler.this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (service != null) {
                                service.exec(request, callback);
                            }
                        }
                    }, 1000);
                }
                // Each listener callback removes its requestCode entry, so a finished confirmation
                // leaves nothing in the map.
                if (YodaInterceptHandler.this.yodaListeners != null) {
                    YodaInterceptHandler.this.yodaListeners.remove(requestCode);
                }
            }

            @Override
            public final void onCancel(String requestCode) {
                if (callback != null) {
                    // Cancel and error both report the original challenge message as the failure.
                    callback.onFailure(request, msg);
                }
                if (YodaInterceptHandler.this.yodaListeners != null) {
                    YodaInterceptHandler.this.yodaListeners.remove(requestCode);
                }
            }

            @Override
            public final void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                if (callback != null) {
                    callback.onFailure(request, msg);
                }
                if (YodaInterceptHandler.this.yodaListeners != null) {
                    YodaInterceptHandler.this.yodaListeners.remove(requestCode);
                }
            }
        };
    }
}
