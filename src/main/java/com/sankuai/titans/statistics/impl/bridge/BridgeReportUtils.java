/*
 * Checks whether a bridge call follows the protocol and, when it does not, files a
 * BridgeParamsException through the bridge report service. A call is valid when method, callbackId
 * and args are all non-empty and args is wrapped in braces. A separate path sends raw bridge info
 * to the statistics service.
 */
package com.sankuai.titans.statistics.impl.bridge;

import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.titans.protocol.services.statisticInfo.BridgeInfo;
import com.sankuai.titans.protocol.utils.ServiceManagerUtil;
import com.sankuai.titans.statistics.impl.TitansStatisticsUtil;

public class BridgeReportUtils {

    /**
     * 校验URL桥协议是否正确
     * *
     */
    private static boolean checkBridgeProtocolValid(String url) {
        // Any parse failure counts as invalid, so a malformed URL gets reported instead of thrown.
        try {
            Uri uri = Uri.parse(url);
            String method = uri.getQueryParameter("method");
            String callbackId = uri.getQueryParameter("callbackId");
            String args = uri.getQueryParameter("args");
            return checkBridgeProtocolValid(method, args, callbackId);
        } catch (Exception e) {

        }
        return false;
    }

    //校验bridge协议方法
    private static boolean checkBridgeProtocolValid(String method, String args, String callbackId) {
        try {
            // Only the first and last characters are checked, with no JSON parsing: "{}" passes,
            // while "[1]" and "{a" fail. Note the parameter order is method, args, callbackId.
            if (TextUtils.isEmpty(method)
                    || TextUtils.isEmpty(callbackId)
                    || TextUtils.isEmpty(args)
                    || !args.startsWith("{")
                    || !args.endsWith("}")
                           ) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    //上报信息
    public static void reportInvalidProtocol(String method, String args, String callbackId, String source) {
        if (!checkBridgeProtocolValid(method, args, callbackId)) {
            // For example, method "a", callbackId "" and args "{}" give
            // "method:a,callbackId:,args:{}".
            String invalidMessage = "method:" + method + ",callbackId:" + callbackId + ",args:" + args;
            reportValidInfo(invalidMessage, source);
        }
    }


    /**
     * 检查桥协议，以及上报到统计后台
     * *
     */
    public static void reportInvalidProtocol(String bridgeUrl, String source) {
        // The whole URL becomes the report message, not the parsed fields.
        if (!checkBridgeProtocolValid(bridgeUrl)) {
            //不符合规范上报协议
            reportValidInfo(bridgeUrl, source);

        }
    }

    //上报信息
    private static void reportValidInfo(String invalidMessage, String source) {
        BridgeExceptionInfo bridgeParamsExceptionInfo = BridgeExceptionInfo.bridgeParamsException(invalidMessage, source);
        TitansStatisticsUtil.bridgeReportService().bridgeException(bridgeParamsExceptionInfo);
    }

    /**
     * 上报不符合桥标准的请求
     * *
     */
    public static void reportInvalidBridgeCall(String pageUrl, String bridgeUrl, String extStr) {
        // Method, callbackId and param are sent empty, the source as TITANS, and extStr goes in
        // the container name. Exceptions are swallowed, so callers never see a reporting failure.
        try {
            // 监控信息上报
            BridgeInfo heraCallBridgeInfo = new BridgeInfo();
            heraCallBridgeInfo.setMethod("");
            heraCallBridgeInfo.setSource("TITANS");
            heraCallBridgeInfo
                    .setPageUrl(pageUrl)
                    .setCallbackId("")
                    .setParam("")
                    .setOriginalMessage(bridgeUrl)
                    .setContainerName(extStr);

            ServiceManagerUtil.getStatisticsService().reportBridgeInfo(heraCallBridgeInfo);
        } catch (Exception e) {
        }
    }
}
