/*
 * Handles messages delivered through the push SDK's PushService. The content of each app message
 * is parsed as JSON and tagged with channel 6. The message is then rejected as expired or
 * duplicate, or else handed to PassThroughHandler or MessageDispatcher, and the outcome is
 * reported through PushStatReporter. Command messages are only forwarded to the superclass. As in
 * every method here, a supporting patch redirect replaces the body.
 */
package com.dianping.base.push.pushservice.oppo;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.e.AppMessage;
import com.coloros.mcssdk.e.CommandMessage;
import com.dianping.base.push.pushservice.MessageDispatcher;
import com.dianping.base.push.pushservice.PushLogger;
import com.dianping.base.push.pushservice.PushStatBuilder;
import com.dianping.base.push.pushservice.PushStatReporter;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.dianping.base.push.pushservice.util.TimeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class OPPOPushService extends PushService {

    // Robust hotfix redirect; when a patch supports a method, the call is dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void a(Context context, AppMessage message) {
        Object[] args = {context, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "da4a4d254110446060a2e0114b50c78d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "da4a4d254110446060a2e0114b50c78d");
            return;
        }
        super.a(context, message);
        String content = message.getContent();
        PushLogger.debug("OPPOPushService", "onMessage called, getContent = " + content);
        JSONObject json = null;
        // Result codes: 100 failed, 101 handled, 102 duplicate, 103 expired
        int status = 100;
        try {
            json = new JSONObject(content);
            // getString throws when "pushmsgid" is missing, so such a message is never handled and
            // is reported with status 100.
            String msgId = json.getString("pushmsgid");
            // A missing "expired" field yields 0, which the check below treats as no expiry.
            long expired = json.optLong("expired", 0L);
            // The channel is written before any handling, so downstream handlers and reportResult
            // see 6. If parsing fails before this point, reportResult falls back to type 8 or to
            // the pushchannel already in the content.
            json.put("pushchannel", 6);
            // Expiry is checked before duplication. For example, expired 1000 with now 1200 gives
            // 103 even for an id seen before, and expired equal to now also counts as expired.
            if (expired != 0 && expired <= TimeHelper.now(context)) {
                status = 103;
            } else if (MessageDispatcher.getInstance(context).isDuplicate(msgId)) {
                status = 102;
            } else {
                // Only pass-through messages (passthrough == 1) have their id marked here, so a
                // redelivery of the same pushmsgid is caught by isDuplicate.
                if (json.optInt("passthrough", 0) == 1) {
                    PassThroughHandler.handle(context, json);
                    MessageDispatcher.getInstance(context).markReceived(msgId);
                } else {
                    MessageDispatcher.getInstance(context).dispatch(json);
                }
                // Status 101 is reached only if handling returned normally. An exception from
                // PassThroughHandler or dispatch leaves status at 100.
                status = 101;
            }
        } catch (Exception e) {
            PushLogger.error("OPPOPushService", e.toString());
        }
        reportResult(context, status, json);
    }

    private void reportResult(Context context, int status, JSONObject json) {
        Object[] args = {context, Integer.valueOf(status), json};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "54882f8dd59c20df16e604112799e96b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "54882f8dd59c20df16e604112799e96b");
            return;
        }
        // The report carries groupid and pushmsgid, defaulting to empty strings, plus type from
        // pushchannel, defaulting to 8. It is sent even when some fields could not be filled.
        JSONObject report = new JSONObject();
        try {
            report.put("groupid", json.optString("groupid", ""));
            report.put("pushmsgid", json.optString("pushmsgid", ""));
            report.put("type", json.optInt("pushchannel", 8));
        } catch (Exception e) {
            PushLogger.error("OPPOPushService", e.toString());
        }
        PushStatReporter.getInstance(context).report(PushStatBuilder.build(context, status, report));
    }

    @Override
    public final void a(Context context, CommandMessage message) {
        Object[] args = {context, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a1f9e8ff5ee64c493efcc5e83d862773", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a1f9e8ff5ee64c493efcc5e83d862773");
        } else {
            // The superclass receives the application context instead of the context passed in.
            super.a(context.getApplicationContext(), message);
        }
    }
}
