/*
 * Handles a push data message by parsing its JSON content and classifying it as expired, duplicate
 * or fresh. Fresh messages either go to PassThroughHandler, after which their id is recorded with
 * MessageDispatcher, or are handed to MessageDispatcher.dispatch. Every call then ends in
 * sendPushResult, which builds a small stat object from the message and sends it through
 * PushStatBuilder and PushStatReporter.
 */
package com.dianping.oppopush;

import android.content.Context;

import com.dianping.base.push.pushservice.MessageDispatcher;
import com.dianping.base.push.pushservice.PushLogger;
import com.dianping.base.push.pushservice.PushStatBuilder;
import com.dianping.base.push.pushservice.PushStatReporter;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.dianping.base.push.pushservice.util.TimeHelper;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class OPPOPushService extends CompatibleDataMessageCallbackService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void processMessage(Context context, DataMessage message) {
        Object[] os = {context, message};
        ChangeQuickRedirect changeQuickRedirect = OPPOPushService.changeQuickRedirect;
        // When a patch is loaded into changeQuickRedirect, the call is routed to the patch and the
        // body below is skipped.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13529279)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13529279);
            return;
        }
        super.processMessage(context, message);
        String content = message.getContent();
        PushLogger.debug("OPPOPushService", "onMessage called, " + "getContent = " + content);
        // Starts at 100 and keeps that value if parsing or any later step throws, so a report with
        // code 100 still goes out for a failed message.
        int pushResultCode = 100;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
            String pushmsgid = jsonObject.getString("pushmsgid");
            // An absent or zero expired value means the message never expires; otherwise a value
            // at or before TimeHelper.now sets code 103, and the message is neither dispatched nor
            // recorded.
            long expired = jsonObject.optLong("expired", 0);
            // Added before dispatch so handlers and the stat report both carry the channel tag.
            jsonObject.put("pushchannel", 8);
            if (expired != 0L && expired <= TimeHelper.now(context)) {
                pushResultCode = 103;
            } else if (MessageDispatcher.getInstance(context).isDuplicate(pushmsgid)) {
                pushResultCode = 102;
            } else {
                //透传，使用自定义的方式处理
                if (jsonObject.optInt("passthrough", 0) == 1) {
                    PassThroughHandler.handle(context, jsonObject);
                    // Records the id with the same dispatcher whose isDuplicate check runs above.
                    MessageDispatcher.getInstance(context).markReceived(pushmsgid);
                } else {
                    MessageDispatcher.getInstance(context).dispatch(jsonObject);
                }
                pushResultCode = 101;
            }
        } catch (Exception exception) {
            PushLogger.error("OPPOPushService", exception.toString());
        }
        // Runs after success and failure alike, so each processed message produces exactly one
        // report.
        sendPushResult(context, pushResultCode, jsonObject);
    }

    private void sendPushResult(Context context, int pushResultCode, JSONObject jsonObject) {
        Object[] os = {context, pushResultCode, jsonObject};
        ChangeQuickRedirect changeQuickRedirect = OPPOPushService.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13378496)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13378496);
            return;
        }
        JSONObject jsonObjectLog = new JSONObject();
        try {
            // If parsing failed, jsonObject is null and this line throws; the catch below logs it,
            // and the report is still sent with an empty log object.
            jsonObjectLog.put("groupid", jsonObject.optString("groupid", ""));
            jsonObjectLog.put("pushmsgid", jsonObject.optString("pushmsgid", ""));
            //type为渠道，OPPO:8
            jsonObjectLog.put("type", jsonObject.optInt("pushchannel", 8));
        } catch (Exception exception) {
            PushLogger.error("OPPOPushService", "sendStatisticsLog", exception);
        }
        // The result code and the groupid, pushmsgid and type fields are combined into the string
        // that the reporter sends.
        String jsonstr = PushStatBuilder.build(context, pushResultCode, jsonObjectLog);
        PushStatReporter.getInstance(context).report(jsonstr);
    }
}
