/*
 * Handles the broadcast sent when a push notification is tapped: it unwraps the activity intent
 * carried in the "realIntent" extra, launches it, then reports a click statistic. The statistic
 * comes from the "jsonMsg" extra, which is reduced to a small JSON body and passed with type 201
 * to PushStatBuilder and then to the PushStatReporter singleton. Each method first asks PatchProxy
 * whether a patch is installed in patchRedirect and, if so, hands the call to it instead of
 * running its own body.
 */
package com.dianping.base.push.pushservice;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * notification点击事件接收器
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect patchRedirect;

    public NotificationClickReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d72701672e4670462028a1ccb9892e54", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d72701672e4670462028a1ccb9892e54", new Class[0], Void.TYPE);
        }
    }

    @TargetApi(11)
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, patchRedirect, false, "f36391e5b68459078aa0cf9c8d081bf2", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, patchRedirect, false, "f36391e5b68459078aa0cf9c8d081bf2", new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        // A broadcast without the wrapped intent is dropped silently, and no statistic is sent.
        Intent realIntent = (Intent) intent.getParcelableExtra("realIntent");
        if (realIntent == null) {
            return;
        }
        try {
            context.startActivity(realIntent);
            // Reached only if startActivity returned normally; if the launch throws, the catch
            // below logs it and no click is reported.
            reportClickStat(context, 201, intent.getStringExtra("jsonMsg"));
        } catch (Throwable th) {
            PushLogger.error(NotificationClickReceiver.class.getSimpleName(), th.toString());
        }
    }

    private void reportClickStat(Context context, int type, String msg) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type), msg}, this, patchRedirect, false, "a553a4c7f72f390f99a33942c28da4b3", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(type), msg}, this, patchRedirect, false, "a553a4c7f72f390f99a33942c28da4b3", new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The body is created before parsing, so a null or malformed msg still yields a report
        // carrying whichever fields were put before the failure.
        JSONObject body = new JSONObject();
        try {
            JSONObject json = new JSONObject(msg);
            body.put("groupid", json.optString("groupid", ""));
            body.put("pushmsgid", json.optString("pushmsgid", ""));
            // Missing fields default to empty strings and channel 1, and the channel is stored
            // under the key "type".
            body.put("type", json.optInt("pushchannel", 1));
        } catch (Exception e) {
            PushLogger.error(NotificationClickReceiver.class.getSimpleName(), e.toString());
        }
        String stat = PushStatBuilder.build(context, type, body);
        PushStatReporter.getInstance(context).report(stat);
    }
}
