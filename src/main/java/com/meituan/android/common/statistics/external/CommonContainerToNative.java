/*
 * Runs statistics commands that a container sends as a JSON object, and reports each outcome as a
 * JSON object with a numeric "code". parse checks the operation name, the container and the
 * channel first. Page and module operations then go to a Statistics channel writer, while setTag
 * writes each tag entry through TagManager. Every path ends in createErrorResult or
 * createSuccessResult, and any exception thrown along the way becomes EXECUTE_EXCEPTION. Each
 * method first passes its arguments to PatchProxy with the shared changeQuickRedirect field.
 */
package com.meituan.android.common.statistics.external;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.tag.TagManager;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonContainerToNative {
    /**
     * isOpValid checks names against this list, so any other name gets METHOD_NOT_FOUND before any
     * other field of the command is read.
     */
    public static final List<String> VALID_OPS = Arrays.asList("pageView", "pageDisappear", "moduleView", "moduleClick", "order", "setTag");
    /**
     * Every result object built by this class carries its status under this key.
     */
    public static final String CODE = "code";

    /**
     * A failed command gets the code of the first check in parse that it failed, and a command
     * that completes gets 200.
     */
    public static final int SUCCESSFUL = 200;
    public static final int INVALID_PARAMS = 1004;
    public static final int METHOD_NOT_FOUND = 1005;
    public static final int CONTAINER_NOT_FOUND = 1006;
    public static final int CID_NOT_FOUND = 1008;
    public static final int BID_NOT_FOUND = 1009;
    public static final int ORDER_ID_NOT_FOUND = 1010;
    public static final int TAGS_NOT_FOUND = 1011;
    public static final int EXECUTE_EXCEPTION = 1012;

    /**
     * Passed to PatchProxy.isSupport at the top of every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isOpValid(String op) {
        ChangeQuickRedirect changeQuickRedirect = CommonContainerToNative.changeQuickRedirect;
        // When isSupport returns true, the result of accessDispatch is returned instead of the
        // body. The same pattern opens every method below.
        if  (PatchProxy.isSupport(new Object[]{op}, null, changeQuickRedirect, 11093461)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{op}, null, changeQuickRedirect, 11093461);
        }
        // Matching uses String.equals, so "PageView" is rejected just like an empty or null name.
        return !TextUtils.isEmpty(op) && VALID_OPS.contains(op);
    }

    private static boolean isPageEvent(String op) {
        ChangeQuickRedirect changeQuickRedirect = CommonContainerToNative.changeQuickRedirect;
        if  (PatchProxy.isSupport(new Object[]{op}, null, changeQuickRedirect, 12708752)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{op}, null, changeQuickRedirect, 12708752);
        }
        // Page events need only cid, and no bid.
        return "pageView".equals(op) || "pageDisappear".equals(op);
    }

    private static boolean isModuleEvent(String op) {
        ChangeQuickRedirect changeQuickRedirect = CommonContainerToNative.changeQuickRedirect;
        if  (PatchProxy.isSupport(new Object[]{op}, null, changeQuickRedirect, 1147594)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{op}, null, changeQuickRedirect, 1147594);
        }
        // "order" is grouped with the module events, so it also needs a non-empty bid.
        return "moduleClick".equals(op) || "moduleView".equals(op) || "order".equals(op);
    }

    /**
     * 执行容器传来的统计命令 ("mn" 为操作名，如 pageView，moduleView，setTag)，
     * 返回带有 "code" 结果码的 JSONObject.
     */
    public static JSONObject parse(JSONObject params) {
        ChangeQuickRedirect changeQuickRedirect = CommonContainerToNative.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, 2722482)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, 2722482);
        }
        try {
            // A null command gets 1004 without being read.
            if (params == null) {
                return createErrorResult(INVALID_PARAMS);
            }
            // optString returns an empty string for a missing key, so a command without "mn" fails
            // isOpValid and gets 1005.
            String op = params.optString("mn");
            if (!isOpValid(op)) {
                return createErrorResult(METHOD_NOT_FOUND);
            }
            String containerBid = params.optString("container");
            if (TextUtils.isEmpty(containerBid)) {
                return createErrorResult(CONTAINER_NOT_FOUND);
            }
            // A missing or empty "cn" falls back to the delegate's default channel instead of
            // failing.
            String channelName = params.optString("cn");
            if (TextUtils.isEmpty(channelName)) {
                channelName = StatisticsDelegate.getInstance().getDefaultChannelName();
            }
            if (isPageEvent(op) || isModuleEvent(op)) {
                String cid = params.optString("cid");
                if (TextUtils.isEmpty(cid)) {
                    return createErrorResult(CID_NOT_FOUND);
                }
                String bid = null;
                // For page events bid stays null, and only the module writers receive it.
                if (isModuleEvent(op)) {
                    bid = params.optString("bid");
                    if (TextUtils.isEmpty(bid)) {
                        return createErrorResult(BID_NOT_FOUND);
                    }
                }
                Map<String, Object> valLab = null;
                // valLab is accepted as a HashMap or as JSON text. A value of any other type,
                // including a nested JSONObject, leaves valLab null. Malformed text throws
                // JSONException, which the outer catch turns into 1012.
                Object valLabObj = params.opt("valLab");
                if (valLabObj instanceof HashMap) {
                    valLab = (HashMap<String, Object>) valLabObj;
                } else if  (valLabObj instanceof String) {
                    valLab = JsonUtil.jsonObjectToMap(new JSONObject((String) valLabObj));
                }
                // Passed as the first argument of every writer, and it is an empty string when the
                // key is absent.
                String pageStartTime = params.optString("pageInfoKey");
                switch (op) {
                    case "pageView":
                        Statistics.getChannel(channelName).writePageView(pageStartTime, cid, valLab);
                        break;
                    case "pageDisappear":
                        Statistics.getChannel(channelName).writePageDisappear(pageStartTime, cid, valLab);
                        break;
                    case "moduleView":
                        Statistics.getChannel(channelName).writeModelView(pageStartTime, bid, valLab, cid);
                        break;
                    case "moduleClick":
                        Statistics.getChannel(channelName).writeModelClick(pageStartTime, bid, valLab, cid);
                        break;
                    case "order":
                        // This is checked after cid and bid. For example, valLab
                        // "{\"order_id\":\"7\"}" passes, while a null valLab or one without that
                        // key gets 1010 and nothing is written.
                        if (valLab == null || !valLab.containsKey("order_id")) {
                            return createErrorResult(ORDER_ID_NOT_FOUND);
                        }
                        Statistics.getChannel(channelName).writeBizOrder(pageStartTime, bid, valLab, cid);
                        break;
                    default:
                        return createErrorResult(METHOD_NOT_FOUND);
                }
            } else if ("setTag".equals(op)) {
                Map<String, Object> tags = null;
                // Tags are converted by the same HashMap-or-JSON-text rule as valLab.
                Object tagsObj = params.opt("tags");
                if (tagsObj instanceof HashMap) {
                    tags = (HashMap<String, Object>) tagsObj;
                } else if  (tagsObj instanceof String) {
                    tags = JsonUtil.jsonObjectToMap(new JSONObject((String) tagsObj));
                }
                // A missing, unconvertible or empty tag map gets 1011 before any tag is written.
                if (tags == null || tags.isEmpty()) {
                    return createErrorResult(TAGS_NOT_FOUND);
                }

                // An entry whose value is neither a JSONObject nor a Map is skipped without an
                // error, and the command still counts as successful.
                for (Map.Entry<String, Object> entry : tags.entrySet()) {
                    String tagName = entry.getKey();
                    Object tagValue = entry.getValue();
                    if (tagValue instanceof JSONObject) {
                        TagManager.getInstance().writeTag(tagName, (JSONObject) tagValue);
                    } else if(tagValue instanceof Map) {
                        TagManager.getInstance().writeTag(tagName, (Map<String, Object>) tagValue);
                    }
                }
            } else {
                return createErrorResult(METHOD_NOT_FOUND);
            }
            // This is reached only after the chosen writer or the tag loop has returned normally.
            return createSuccessResult();
        } catch (Exception e) {
            return createErrorResult(EXECUTE_EXCEPTION);
        }
    }

    private static JSONObject createErrorResult(int code) {
        ChangeQuickRedirect changeQuickRedirect = CommonContainerToNative.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 9374642)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 9374642);
        }
        // Builds a fresh object holding only the code. A JSONException from put is ignored, so the
        // object is returned either way.
        JSONObject errorObject = new JSONObject();
        try {
            errorObject.put(CODE, code);
        } catch (JSONException e) {
        }
        return errorObject;
    }

    private static JSONObject createSuccessResult() {
        ChangeQuickRedirect changeQuickRedirect = CommonContainerToNative.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7610988)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7610988);
        }
        // Builds the same shape as an error result, with the code set to SUCCESSFUL (200).
        JSONObject successObject = new JSONObject();
        try {
            successObject.put(CODE, SUCCESSFUL);
        } catch (JSONException e) {
        }
        return successObject;
    }
}
