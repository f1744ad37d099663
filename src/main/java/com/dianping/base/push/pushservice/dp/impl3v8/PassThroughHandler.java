package com.dianping.base.push.pushservice.dp.impl3v8;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Hands a pass-through push message to the app: a broadcast within the app's own package whose
 * "message" extra is the message's JSON, as the app's pass-through receiver reads it.
 */
public final class PassThroughHandler {
    public static final String ACTION_RECEIVE_PASS_THROUGH_MESSAGE = "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE";

    private PassThroughHandler() {
    }

    public static void handle(Context context, JSONObject json) {
        Intent intent = new Intent(ACTION_RECEIVE_PASS_THROUGH_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", json.toString());
        context.sendBroadcast(intent);
    }
}
