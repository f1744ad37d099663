/*
 * Static helpers that turn verification events into monitoring reports. Each public method first
 * checks a redirect hook. It then filters out events it should not send, builds a JSON extra
 * carrying the request code plus any event-specific fields, and hands a name, an integer code, a
 * duration and that extra to CatMonitorUtil. The constants supply those names and codes, and
 * callers choose which name to pass. No state is shared between calls apart from the static
 * redirect field, so the methods may be called in any order. Several code constants share the
 * value 700, so that value alone does not tell which group a report belongs to.
 */
package com.meituan.android.yoda.monitor.report;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用上报，包含单独的接口上报、流程节点上报等
 */
public class CommonReport {

    /**
     * Checked at the start of every method in this class; when PatchProxy reports a replacement
     * for the method's id, the arguments are dispatched there and the rest of the method does not
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request outcome codes; 700 is also the success value in the callback, page-launch and
     * business groups below.
     */
    public static final int REQ_SUC = 700;
    public static final int REQ_NET_ERROR = 10024;
    public static final int REQ_NO_RESPONSE = 10025;

    public static final int VERIFY_CALLBACK_SUC = 700;
    public static final int VERIFY_CALLBACK_ERR = 711;
    public static final int VERIFY_CALLBACK_CANCEL = 712;
    public static final int THIRD_AUTH_CALLBACK_SUC = 722;
    public static final int THIRD_AUTH_CALLBACK_ERR = 723;

    /**
     * Chosen by the four-argument reportCallbackCode: 720 when the callback's request code matches
     * the original one, 721 otherwise.
     */
    public static final int VERIFY_REQ_CODE_SAME = 720;
    public static final int VERIFY_REQ_CODE_DIFF = 721;

    /**
     * Status codes for page launches; reportPageLaunchStatus drops any code at or below zero, so
     * these must stay positive to be sent.
     */
    public static final int PAGE_LAUNCH_SUC = 700;
    public static final int PAGE_LAUNCH_FAIL_SERVER = 703;
    public static final int PAGE_LAUNCH_FAIL_NET = 704;
    public static final int PAGE_LAUNCH_FAIL_H5 = 705;
    public static final int PAGE_LAUNCH_FAIL_CLIENT = 706;
    public static final int PAGE_LAUNCH_FAIL_CLIENT_CAMERA = 707;
    public static final int PAGE_LAUNCH_FAIL_CLIENT_PRIVACY = 708;

    /**
     * BIZ_CODE_SUC is the fixed code used by both reportPageLaunch overloads; BIZ_CODE_NET_SUC is
     * 200 rather than a 7xx value.
     */
    public static final int BIZ_CODE_SUC = 700;
    public static final int BIZ_CODE_CANCEL = 731;
    public static final int BIZ_CODE_WARN = 732;
    public static final int BIZ_CODE_ERR = 726;
    public static final int BIZ_CODE_NET_SUC = 200;

    /**
     * Key names in the JSON extra; REQUEST_CODE is written by every method here that builds an
     * extra, and YodaRaptor reuses it.
     */
    public static final String REQUEST_CODE = "requestCode";
    public static final String ACTION = "action";
    public static final String ERROR_CODE = "errorCode";

    //接口
    public static final String YODA_INFO = "yoda_info";
    /**
     * Request types: reportNetApiRequest maps only YODA_PAGE_DATA, YODA_INFO and YODA_VERIFY to a
     * report name, while YODA_VERIFY_PROTECTED is used directly as the name by
     * reportVerifyProtected.
     */
    public static final String YODA_VERIFY = "yoda_verify";
    public static final String YODA_PAGE_DATA = "yoda_pagedata";
    public static final String YODA_VERIFY_PROTECTED = "yoda_verify_protected";

    /**
     * Event names that callers pass as requestMethod to the launch, callback and page-launch
     * reporters; an empty or null name makes those methods return without reporting.
     */
    public static final String YODA_VERIFY_LAUNCH = "yoda_verify_launch";
    public static final String YODA_VERIFY_CALLBACK = "yoda_verify_callback";
    public static final String YODA_CALLBACK_CODE = "yoda_callback_code";
    public static final String YODA_AUTH_VERIFY_LAUNCH = "yoda_auth_verify_page_launch";
    public static final String YODA_AUTH_VERIFY_LAUNCH_STATUS = "yoda_auth_verify_page_launch_status";

    public static final String YODA_PAGE_LAUNCH = "yoda_page_launch";
    public static final String YODA_PAGE_LAUNCH_STATUS = "yoda_page_launch_status";

    public static final String YODA_MTSI_LAUNCH = "yoda_mtsi_launch";
    public static final String YODA_MTSI_LAUNCH_STATUS = "yoda_mtsi_launch_status";

    public static final String YODA_KNB_POP_LAUNCH = "yoda_knb_pop_launch";
    public static final String YODA_KNB_POP_LAUNCH_STATUS = "yoda_knb_pop_launch_status";

    public static final String YODA_KNB_PAGE_LAUNCH = "yoda_knb_page_launch";
    public static final String YODA_KNB_PAGE_LAUNCH_STATUS = "yoda_knb_page_launch_status";
    public static final String YODA_WEB_PAGE_LAUNCH = "yoda_web_page_launch";
    public static final String YODA_WEB_PAGE_LAUNCH_STATUS = "yoda_web_page_launch_status";

    public static final String YODA_THIRD_PART_LAUNCH = "yoda_third_part_page_launch";
    public static final String YODA_THIRD_PART_LAUNCH_QQ = "yoda_third_part_launch_qq";
    public static final String YODA_THIRD_PART_LAUNCH_WX = "yoda_third_part_launch_wx";
    public static final String YODA_THIRD_PART_LAUNCH_STATUS = "yoda_third_part_page_launch_status";
    public static final String YODA_THIRD_PART_CALLBACK_QQ = "yoda_third_part_callback_qq";
    public static final String YODA_THIRD_PART_CALLBACK_WX = "yoda_third_part_callback_wx";

    public static final String YODA_THIRD_AUTH_CALLBACK = "yoda_third_auth_callback";

    public static final String YODA_FACE_CLICK_AGREEMENT_LINK = "yoda_face_click_agreement_link";
    public static final String YODA_FACE_CLICK_SELECT_AGREEMENT = "yoda_face_click_select_agreement";
    public static final String YODA_FACE_VERIFY_RETRY_ONCE = "yoda_face_verify_retry_once";
    public static final String YODA_FACE_NEXT_VERIFY_PAGE = "yoda_face_next_verify_page";
    public static final String YODA_FACE_GUIDE_LAUNCH = "yoda_face_guide_page_launch";
    public static final String YODA_FACE_GUIDE_LAUNCH_STATUS = "yoda_face_guide_launch_status";
    public static final String YODA_FACE_VERIFY_LAUNCH = "yoda_face_verify_page_launch";
    public static final String YODA_FACE_VERIFY_LAUNCH_STATUS = "yoda_face_verify_launch_status";
    public static final String YODA_VOICE_VERIFY_LAUNCH = "yoda_voice_verify_page_launch";

    /**
     * 接口请求后上报
     */
    public static void reportNetApiRequest(String requestType, int actionCode, int errorCode,
                                           int requestBizCode, int time,
                                           YodaResult response, String requestCode) {
        // If a redirect is registered for this method id, the whole call goes there and nothing
        // below runs; the same guard opens each method in this class.
        if (PatchProxy.isSupport(new Object[]{requestType, actionCode, errorCode, requestBizCode, time, response, requestCode},
                null, changeQuickRedirect, 11614377)) {
            PatchProxy.accessDispatch(new Object[]{requestType, actionCode, errorCode, requestBizCode, time, response, requestCode},
                    null, changeQuickRedirect, 11614377);
            return;
        }
        // Translates the request type into the report name, e.g. YODA_INFO ("yoda_info") becomes
        // "yoda_request_info"; any other type, including null, leaves the name null because equals
        // is called on the constant.
        String requestMethod = null;
        if (YODA_PAGE_DATA.equals(requestType)) {
            requestMethod = "yoda_request_pagedata";
        } else if (YODA_INFO.equals(requestType)) {
            requestMethod = "yoda_request_info";
        } else if (YODA_VERIFY.equals(requestType)) {
            requestMethod = "yoda_request_verify";
        }
        // Unmapped types stop here, so nothing is reported for them.
        if (TextUtils.isEmpty(requestMethod)) {
            return;
        }
        // Unlike the other methods, this passes the action, error and business codes, the response
        // object and the request code straight through instead of building a JSON extra.
        CatMonitorUtil.monitor(requestMethod, actionCode, errorCode, requestBizCode, time, response, requestCode);
    }

    /**
     * 拉起流程上报
     */
    public static void reportLaunch(String requestMethod, int monitorBizCode, long time, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestMethod, monitorBizCode, time, requestCode}, null, changeQuickRedirect, 13896600)) {
            PatchProxy.accessDispatch(new Object[]{requestMethod, monitorBizCode, time, requestCode}, null, changeQuickRedirect, 13896600);
            return;
        }
        // An empty or null name is dropped; the business code is not range-checked here, unlike in
        // reportVerifyCallback.
        if (TextUtils.isEmpty(requestMethod)) {
            return;
        }
        JsonObject extra = new JsonObject();
        extra.addProperty(REQUEST_CODE, requestCode);
        // The long duration is narrowed to int with a plain cast before reporting, as in every
        // method below.
        CatMonitorUtil.monitor(requestMethod, monitorBizCode, (int)time, extra);
    }

    /**
     * 业务方回调上报
     */
    public static void reportVerifyCallback(String requestMethod, int monitorBizCode, long time, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestMethod, monitorBizCode, time, requestCode}, null, changeQuickRedirect, 4554764)) {
            PatchProxy.accessDispatch(new Object[]{requestMethod, monitorBizCode, time, requestCode}, null, changeQuickRedirect, 4554764);
            return;
        }
        // Codes of zero or less are treated as absent and nothing is reported, so a caller with no
        // outcome code can pass 0.
        if (TextUtils.isEmpty(requestMethod) || monitorBizCode <= 0) {
            return;
        }
        JsonObject extra = new JsonObject();
        extra.addProperty(REQUEST_CODE, requestCode);
        CatMonitorUtil.monitor(requestMethod, monitorBizCode, (int)time, extra);
    }

    /**
     * 二次验证页面拉起上报
     */
    public static void reportPageLaunch(String requestMethod, long time, int actionCode, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestMethod, time, actionCode, requestCode}, null, changeQuickRedirect, 8683371)) {
            PatchProxy.accessDispatch(new Object[]{requestMethod, time, actionCode, requestCode}, null, changeQuickRedirect, 8683371);
            return;
        }
        if (TextUtils.isEmpty(requestMethod)) {
            return;
        }
        // The outcome code is always BIZ_CODE_SUC; the caller's actionCode travels only as the
        // "type" field.
        JsonObject extra = new JsonObject();
        extra.addProperty(REQUEST_CODE, requestCode);
        extra.addProperty("type", actionCode);
        CatMonitorUtil.monitor(requestMethod, BIZ_CODE_SUC, (int)time, extra);
    }

    /**
     * 二次验证页面拉起上报
     */
    public static void reportPageLaunch(String requestMethod, long time, int actionCode, String requestCode, HashMap<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{requestMethod, time, actionCode, requestCode, params}, null, changeQuickRedirect, 9331446)) {
            PatchProxy.accessDispatch(new Object[]{requestMethod, time, actionCode, requestCode, params}, null, changeQuickRedirect, 9331446);
            return;
        }
        if (TextUtils.isEmpty(requestMethod)) {
            return;
        }
        // Caller params are copied first, so a param named "requestCode" or "type" is overwritten
        // by the two fixed fields added after the loop, because addProperty replaces an existing
        // key.
        JsonObject extra = new JsonObject();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> it : params.entrySet()) {
                if (it != null) {
                    extra.addProperty(it.getKey(), it.getValue());
                }
            }
        }
        extra.addProperty(REQUEST_CODE, requestCode);
        extra.addProperty("type", actionCode);
        CatMonitorUtil.monitor(requestMethod, BIZ_CODE_SUC, (int)time, extra);
    }

    /**
     * 二次验证页面拉起上报
     */
    public static void reportPageLaunchStatus(String requestMethod, int launchCode, long time, int actionCode, String requestCode, HashMap<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{requestMethod, launchCode, time, actionCode, requestCode, params}, null, changeQuickRedirect, 5449290)) {
            PatchProxy.accessDispatch(new Object[]{requestMethod, launchCode, time, actionCode, requestCode, params}, null, changeQuickRedirect, 5449290);
            return;
        }
        // Unlike reportPageLaunch, the caller's launchCode becomes the reported code, e.g.
        // PAGE_LAUNCH_FAIL_NET (704); a value of 0 or less drops the report.
        if (TextUtils.isEmpty(requestMethod) || launchCode <= 0) {
            return;
        }
        JsonObject extra = new JsonObject();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> it : params.entrySet()) {
                if (it != null) {
                    extra.addProperty(it.getKey(), it.getValue());
                }
            }
        }
        // Added after the params for the same reason as in reportPageLaunch, so these two keys win
        // over any caller entry with the same name.
        extra.addProperty(REQUEST_CODE, requestCode);
        extra.addProperty("type", actionCode);
        CatMonitorUtil.monitor(requestMethod, launchCode, (int)time, extra);
    }

    /**
     * 回调code上报
     */
    public static void reportCallbackCode(String requestMethod, long time, String requestCode, String callbackRequestCode) {
        if (PatchProxy.isSupport(new Object[]{requestMethod, time, requestCode, callbackRequestCode}, null, changeQuickRedirect, 8026379)) {
            PatchProxy.accessDispatch(new Object[]{requestMethod, time, requestCode, callbackRequestCode}, null, changeQuickRedirect, 8026379);
            return;
        }
        // The match code comes from comparing the two request codes: ("abc", "abc") gives 720 and
        // ("abc", "xyz") gives 721. An empty or null requestCode always gives 721, even if the
        // callback code is also empty.
        int actionCode;
        if (!TextUtils.isEmpty(requestCode) && requestCode.equals(callbackRequestCode)) {
            actionCode = VERIFY_REQ_CODE_SAME;
        } else {
            actionCode = VERIFY_REQ_CODE_DIFF;
        }
        if (TextUtils.isEmpty(requestMethod)) {
            return;
        }
        JsonObject extra = new JsonObject();
        extra.addProperty(REQUEST_CODE, requestCode);
        // Both codes are sent so the report shows which pair was compared.
        extra.addProperty("callback_requestCode", callbackRequestCode);
        CatMonitorUtil.monitor(requestMethod, actionCode, (int)time, extra);
    }

    /**
     * Same report as the four-argument overload, but the caller supplies the code instead of
     * having it derived from the comparison, and a code of 0 or less suppresses the report.
     */
    public static void reportCallbackCode(String requestMethod, int monitorBizCode, long time, String requestCode, String callbackRequestCode) {
        if (PatchProxy.isSupport(new Object[]{requestMethod, monitorBizCode, time, requestCode, callbackRequestCode}, null, changeQuickRedirect, 8571926)) {
            PatchProxy.accessDispatch(new Object[]{requestMethod, monitorBizCode, time, requestCode, callbackRequestCode}, null, changeQuickRedirect, 8571926);
            return;
        }
        if (TextUtils.isEmpty(requestMethod) || monitorBizCode <= 0) {
            return;
        }
        JsonObject extra = new JsonObject();
        extra.addProperty(REQUEST_CODE, requestCode);
        extra.addProperty("callback_requestCode", callbackRequestCode);
        CatMonitorUtil.monitor(requestMethod, monitorBizCode, (int)time, extra);
    }

    /**
     * Reports under the fixed name YODA_VERIFY_PROTECTED with code 0 and duration 10, carrying the
     * previous and current request codes.
     */
    public static void reportVerifyProtected(String preRequestCode, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{preRequestCode, requestCode}, null, changeQuickRedirect, 13650963)) {
            PatchProxy.accessDispatch(new Object[]{preRequestCode, requestCode}, null, changeQuickRedirect, 13650963);
            return;
        }
        JsonObject extra = new JsonObject();
        // Null or empty codes are written as "" so both keys are always present in the extra.
        extra.addProperty("preRequestCode", TextUtils.isEmpty(preRequestCode) ? "" : preRequestCode);
        extra.addProperty(REQUEST_CODE, TextUtils.isEmpty(requestCode) ? "" : requestCode);
        CatMonitorUtil.monitor(YODA_VERIFY_PROTECTED, 0, 10, extra);
    }
}
