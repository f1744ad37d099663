package com.meituan.passport.oauthlogin.handler.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.passport.oauthlogin.handler.api.OauthBaseHandler;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OauthMsgBroadcastReceiver extends BroadcastReceiver {

    public OauthBaseHandler handler;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OauthMsgBroadcastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 900499)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 900499);
            return;
        }
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        int resultCode = intent.getIntExtra("key_result_code", 0);
        int requestCode = intent.getIntExtra("key_result_request_code", 0);
        switch (action) {
            case "com.meituan.passport.action.oauth.msg.callback":
                if (handler == null) {
                    return;
                }
                PassportLogger.logWarn("OauthMsgBroadcastReceiver.onReceive",
                        "resultCode = " + resultCode, "requestCode = " + requestCode);
                if (requestCode == 10000
                        || requestCode == 11
                        || requestCode == 10001) {
                    handler.onActivityResult(requestCode, resultCode, intent);
                }
                break;
        }
    }
}
